/*
 * Process configuration with no settings beyond its key and log level. The INIT_SYSTEM_VARIABLES
 * tag alone selects it, and NodeProcessConfigurationDeserializer maps that "_type" value to this
 * class.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class InitSystemVariableProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.INIT_SYSTEM_VARIABLES;
    final String key;
    final String logLevel;

    public InitSystemVariableProcessConfiguration (String key, String logLevel){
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
