/*
 * Optimization configurations expose a TYPE tag and the cost-function configuration they carry.
 */
package com.renleza.lib.configuration.optimization;

public interface IOptimizationConfiguration {
    public enum TYPE {
        DEFAULT,
        OPTIMIZATION_SERVICE
    }

    public TYPE getType();

    public ICostFunctionConfiguration getCostFunctionConfiguration();
}
