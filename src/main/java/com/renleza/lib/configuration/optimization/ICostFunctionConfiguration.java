/*
 * Cost-function configurations expose a TYPE tag, which CostFunctionConfigurationDeserializer
 * reads to choose the class.
 */
package com.renleza.lib.configuration.optimization;

public interface ICostFunctionConfiguration {
    public enum TYPE {
        BATTERY_QUADRATIC
    }

    public TYPE getType();
}
