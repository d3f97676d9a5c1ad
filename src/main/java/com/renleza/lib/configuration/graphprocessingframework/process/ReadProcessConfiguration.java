/*
 * Process configuration for a READ step: a read action name, a log level and a dependentRead flag,
 * all stored as given. The READ tag makes NodeProcessConfigurationDeserializer choose this class.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class ReadProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.READ;
    final String key;
    final String readAction;
    final String logLevel;
    /**
     * If the JSON omits dependentRead, Gson leaves the field at the boolean default of false.
     */
    final boolean dependentRead;

    public ReadProcessConfiguration(String key, String readAction, String logLevel, boolean dependentRead) {
        this.key = key;
        this.readAction = readAction;
        this.logLevel = logLevel;
        this.dependentRead = dependentRead;
    }

    @Override
    public String getLogLevel() {
        return logLevel;
    }

    public boolean isDependentRead() {
        return dependentRead;
    }

    public String getReadAction() {
        return readAction;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
