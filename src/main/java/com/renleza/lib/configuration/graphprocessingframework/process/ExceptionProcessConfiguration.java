/*
 * Process configuration that holds an exception message and a log level as plain strings. Its
 * EXCEPTION tag is the "_type" value for which NodeProcessConfigurationDeserializer builds this
 * class.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class ExceptionProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.EXCEPTION;
    final String key;
    final String exceptionMessage;
    final String logLevel;

    public ExceptionProcessConfiguration(String key, String exceptionMessage, String logLevel) {
        this.key = key;
        this.exceptionMessage = exceptionMessage;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel() {
        return logLevel;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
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
