/*
 * Process configuration that names a set of parameter keys and a maximum time since the last
 * reading, alongside the usual key and log level. The time is held as a long, with no unit fixed
 * in this class. The READ_FROM_STORAGE tag routes JSON here.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class ReadFromStorageProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.READ_FROM_STORAGE;
    final String key;
    final String[] parametersKey;
    final String logLevel;
    /**
     * Private and not final, but only the constructor assigns it.
     */
    private long maxTimeSinceLastReading;

    public ReadFromStorageProcessConfiguration(String key, String[] parametersKey, long maxTimeSinceLastReading, String logLevel) {
        this.key = key;
        this.parametersKey = parametersKey;
        this.logLevel = logLevel;
        this.maxTimeSinceLastReading = maxTimeSinceLastReading;
    }

    @Override
    public String getLogLevel() {
        return logLevel;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    public String[] getParametersKey() {
        return parametersKey;
    }

    public long getMaxTimeSinceLastReading() {return maxTimeSinceLastReading;}
}
