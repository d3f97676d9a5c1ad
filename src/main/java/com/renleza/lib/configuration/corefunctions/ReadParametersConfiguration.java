/*
 * Core function configuration of type READ_PARAMETERS, which holds the keys of the read requests.
 */
package com.renleza.lib.configuration.corefunctions;

public class ReadParametersConfiguration implements ICoreFunctionConfiguration {
    private ICoreFunctionConfiguration.TYPE _type = ICoreFunctionConfiguration.TYPE.READ_PARAMETERS;
    private final String[] readRequestsKeys;

    public ReadParametersConfiguration(String[] readRequestsKeys) {
        this.readRequestsKeys = readRequestsKeys;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this configuration.
     */
    public String[] getReadRequestsKeys() {
        return readRequestsKeys;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
