/*
 * Holds DNP3 channel settings (IP address, adapter, port) and derives the key from the type,
 * address and port.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class DNP3ChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.DNP3;

    /**
     * Not set here; getKey computes its value instead of reading this field.
     */
    public String key;

    public String[] faults; //DNP3 Faults

    public String ipAddress;
    public String adapter;
    public int port;

    public DNP3ChannelConfiguration(String ipAddress, String adapter, int port) {
        this.ipAddress = ipAddress;
        this.adapter = adapter;
        this.port = port;
    }

    @Override
    public String getKey() {
        return (_type.toString() + ipAddress + port).toLowerCase();
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getAdapter() {
        return adapter;
    }

    public int getPort() {
        return port;
    }
}
