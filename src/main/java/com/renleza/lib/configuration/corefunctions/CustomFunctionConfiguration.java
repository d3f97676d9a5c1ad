/*
 * Core function configuration of type CUSTOM, which holds the id of the core function.
 */
package com.renleza.lib.configuration.corefunctions;

public class CustomFunctionConfiguration implements ICoreFunctionConfiguration {
    /**
     * When Gson builds the object, this field takes the JSON "_type" value, which the deserializer
     * has already matched to CUSTOM.
     */
    private ICoreFunctionConfiguration.TYPE _type = ICoreFunctionConfiguration.TYPE.CUSTOM;
    private final String coreFunctionId;

    public CustomFunctionConfiguration(String coreFunctionId) {
        this.coreFunctionId = coreFunctionId;
    }

    public String getCoreFunctionId() {
        return coreFunctionId;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
