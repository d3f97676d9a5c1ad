package com.renleza.lib.configuration.optimization;

/**
 * OptimizationConfigurationDeserializer selects this class from the "_type" value.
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
