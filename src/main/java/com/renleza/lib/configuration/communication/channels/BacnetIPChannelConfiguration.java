/*
 * Holds the settings for one BACnet/IP device connection and builds its key from address, port,
 * device id and server key joined by "::".
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

/**
 * bacnet_ip::192.168.2.73::47808::233964::1234-abc-hvac
 */
public class BacnetIPChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.BACNET_IP;

    protected String key; //bacnet_ip::192.168.2.142::47808::1234::1234-BMS-HVAC-A142D1
    String[] faults; //Faults
    String address;
    /**
     * The constructor always overwrites this default.
     */
    int port = 47808;
    int deviceId;
    String serverKey;

    public BacnetIPChannelConfiguration(String address, int port, int deviceId, String serverKey) {
        this.address = address;
        this.port = port;
        this.deviceId = deviceId;
        this.serverKey = serverKey;
        // The key is cached only after all four fields are set; if it ran earlier, the key would
        // contain null or 0 parts.
        this.key = getKey();
    }

    /** Unique identifier for this channel.
     */
    public String getKey () {
        return "bacnet_ip::" + address + "::" + port + "::" + deviceId + "::" + serverKey;
    }

    public TYPE getType() {
        return _type;
    }


    public String[] getFaults() {
        return faults;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getServerKey() {
        return serverKey;
    }
}
