/*
 * Shared type for the three core function configurations, told apart by TYPE.
 */
package com.renleza.lib.configuration.corefunctions;

public interface ICoreFunctionConfiguration {
    TYPE getType();

    enum TYPE {
        CUSTOM,
        READ_PARAMETERS,
        EXECUTION_GRAPH
    }
}
