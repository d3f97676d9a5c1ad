/*
 * Process configuration with only a key and a log level. The SAVE_TO_STORE tag in "_type" makes
 * NodeProcessConfigurationDeserializer build this class.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class SaveToStoreProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.SAVE_TO_STORE;
    final String key;
    final String logLevel;

    public SaveToStoreProcessConfiguration(String key, String logLevel){
        this.key = key;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel(){
        return logLevel;
    }

    @Override
    public String getKey(){
        return key;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
