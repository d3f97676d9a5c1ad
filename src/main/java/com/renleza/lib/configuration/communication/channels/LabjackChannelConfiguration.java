/*
 * Holds the Labjack channel settings and a library path, and uses a fixed channel key.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class LabjackChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.LABJACK;

    public String key; //Labjack U6 Connection

    public String[] faults; //Labjack U6 Faults

    /**
     * Default path; it stays until it is reassigned.
     */
    public String libPath = "/opt/heila/dio/u6";

    /**
     * Returns a constant whatever the key field holds.
     */
    @Override
    public String getKey() {
        return "labjack_u6";
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
