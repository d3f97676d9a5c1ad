/*
 * Process configuration that wraps one advanced calculation configuration from another package,
 * together with a key and a log level. The VARIABLE_ASSIGNMENT tag routes JSON here.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

import com.renleza.lib.configuration.assetrequest.calculation.IAdvancedCalculationConfiguration;

public class VariableAssignmentProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.VARIABLE_ASSIGNMENT;
    final String key;
    /**
     * Declared by interface type. When read from JSON, its concrete class is decided by whatever
     * the Gson context holds for IAdvancedCalculationConfiguration, not by this class.
     */
    final IAdvancedCalculationConfiguration advancedCalculationConfiguration;
    final String logLevel;

    public VariableAssignmentProcessConfiguration(String key,
                                                  IAdvancedCalculationConfiguration advancedCalculationConfiguration,
                                                  String logLevel) {
        this.key = key;
        this.advancedCalculationConfiguration = advancedCalculationConfiguration;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel() {
        return logLevel;
    }

    @Override
    public String getKey() {
        return key;
    }

    public IAdvancedCalculationConfiguration getAdvancedCalculationConfiguration() {
        return advancedCalculationConfiguration;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
