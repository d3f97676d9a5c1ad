/*
 * Process configuration that carries a target system status and a log level, both kept as unparsed
 * strings. Its CHANGE_SYSTEM_STATUS tag is the "_type" value for which
 * NodeProcessConfigurationDeserializer builds this class.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class ChangeSystemStatusProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.CHANGE_SYSTEM_STATUS;
    final String key;
    final String systemStatus;
    final String logLevel;

    public ChangeSystemStatusProcessConfiguration(String key, String systemStatus, String logLevel) {
        this.key = key;
        this.systemStatus = systemStatus;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel() {
        return logLevel;
    }

    public String getSystemStatus() {
        return systemStatus;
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
