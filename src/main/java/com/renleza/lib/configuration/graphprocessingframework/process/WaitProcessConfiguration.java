/*
 * Process configuration for a WAIT step that holds a duration as an int count of milliseconds,
 * read from JSON under the WAIT tag. Because it is an int, the longest duration is
 * Integer.MAX_VALUE, 2147483647 ms, or about 24.8 days.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class WaitProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.WAIT;
    final String key;
    final int milliseconds;
    final String logLevel;

    public WaitProcessConfiguration(String key, int milliseconds, String logLevel){
        this.key = key;
        this.milliseconds = milliseconds;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel(){
        return logLevel;
    }

    public int getMilliseconds() {
        return milliseconds;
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
