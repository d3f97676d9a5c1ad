/*
 * Fault rule of type COMMUNICATION that names a channel by channelKey together with an
 * elapsedTimeCheck value. All fields are final and public; getType and getKey expose the type and
 * key.
 */
package com.renleza.lib.configuration.fault;

public class CommunicationChannelFaultRuleConfiguration implements IFaultRuleConfiguration {
    public final TYPE _type = TYPE.COMMUNICATION;
    public final String channelKey;
    /**
     * Stored as given, with no range check, so zero or negative values are accepted.
     */
    public final long elapsedTimeCheck;
    public final String name;
    public final String info;
    public final String key;

    /**
     * This short constructor sets name and info to empty strings rather than null.
     */
    public CommunicationChannelFaultRuleConfiguration(String key, String channelKey, long elapsedTimeCheck) {
        this.key = key;
        this.name = "";
        this.info = "";
        this.channelKey = channelKey;
        this.elapsedTimeCheck = elapsedTimeCheck;
    }

    public CommunicationChannelFaultRuleConfiguration(String key, String name, String info, String channelKey, long elapsedTimeCheck) {
        this.key = key;
        this.name = name;
        this.info = info;
        this.channelKey = channelKey;
        this.elapsedTimeCheck = elapsedTimeCheck;
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    @Override
    public String getKey() {
        return key;
    }
}
