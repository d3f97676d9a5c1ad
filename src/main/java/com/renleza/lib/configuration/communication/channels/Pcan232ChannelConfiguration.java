/*
 * Holds PCAN-232 channel settings and a list of extended read actions to poll, with a key that is
 * stored as given.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadExtendedActionConfiguration;

public class Pcan232ChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.PCAN_232;

    public String key;

    public String[] faults; //Faults

    public String port;
    public int bitRate;
    public String serverKey;

    public Pcan232ReadExtendedActionConfiguration[] readPoll;

    /**
     * Returns the stored key field, which this class never assigns, so it is null unless set from
     * outside.
     */
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
