/*
 * Common type for fault rules, giving each rule a TYPE and a key.
 */
package com.renleza.lib.configuration.fault;

public interface IFaultRuleConfiguration {
    TYPE getType();
    String getKey();

    enum TYPE {
        NOTIFICATION("NOTIFICATION"),
        COMMUNICATION("COMMUNICATION"),
        /**
         * The label differs from the constant name, so toString gives "PARAMETER_VALUE" while
         * name() and valueOf use "STANDARD".
         */
        STANDARD("PARAMETER_VALUE"),
        ELAPSED_TIME("ELAPSED_TIME");

        private final String name;

        TYPE(String label) {
            this.name = label;
        }

        public String toString() {
            return this.name;
        }
    }
}
