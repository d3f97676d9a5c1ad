package com.renleza.lib.configuration.optimization;

/**
 * OptimizationConfigurationDeserializer selects this class for both "_type" values, and _type
 * keeps the one the JSON gave.
 */
public class DefaultOptimizationConfiguration implements IOptimizationConfiguration {
    public TYPE _type = TYPE.DEFAULT;
    public ICostFunctionConfiguration costFunction;

    public DefaultOptimizationConfiguration(ICostFunctionConfiguration costFunction) {
        this.costFunction = costFunction;
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    @Override
    public ICostFunctionConfiguration getCostFunctionConfiguration() {
        return costFunction;
    }
}
