/*
 * Process configuration that holds a counter start value, a limit, a change factor, a list of
 * write action keys, a critical flag and a log level. The WRITE_COUNTER tag routes JSON here. The
 * values are only stored and returned, and nothing in this class relates counter, limit and
 * changeFactor to one another.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class WriteCounterProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.WRITE_COUNTER;
    final String key;
    /**
     * counter, changeFactor, writeActionKeys and the private limit are not final, yet no method of
     * this class assigns them after the constructor.
     */
    int counter;
    int changeFactor;
    String[] writeActionKeys;
    private int limit;
    final boolean isCritical;
    final String logLevel;

    /**
     * The argument order puts limit before changeFactor, which differs from the field order.
     */
    public WriteCounterProcessConfiguration(String key, String[] writeActionKeys, int counter, int limit, int changeFactor, boolean isCritical, String logLevel){
        this.key = key;
        this.counter = counter;
        this.limit = limit;
        this.changeFactor = changeFactor;
        this.writeActionKeys = writeActionKeys;
        this.isCritical = isCritical;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel(){
        return logLevel;
    }

    public int getCounter() {
        return counter;
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    @Override
    public String getKey(){
        return key;
    }

    public int getChangeFactor() {
        return changeFactor;
    }

    public String[] getWriteActionKeys() {
        return writeActionKeys;
    }

    public boolean isCritical() {
        return isCritical;
    }

    public int getLimit() {
        return limit;
    }
}
