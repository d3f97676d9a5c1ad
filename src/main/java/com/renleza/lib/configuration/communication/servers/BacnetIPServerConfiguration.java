/*
 * Holds the settings for a BACnet/IP server (broadcast address, network prefix and device id, all
 * set by the constructor) and derives a key string from them.
 */
package com.renleza.lib.configuration.communication.servers;

import com.renleza.lib.configuration.communication.IServerConfiguration;

public class BacnetIPServerConfiguration implements IServerConfiguration {

    public final TYPE _type = TYPE.BACNET_IP;
    String key;
    int deviceId;
    String broadcastAddress;
    int networkPrefix;

    public BacnetIPServerConfiguration(String broadcastAddress, int networkPrefix, int deviceId) {
        this.broadcastAddress = broadcastAddress;
        this.deviceId = deviceId;
        this.networkPrefix = networkPrefix;
        // The key is built from the three values assigned above, so those assignments must come
        // first; getKey recomputes the string on every call rather than reading this field.
        this.key = getKey();
    }

    @Override
    public TYPE getType() {
        return this._type;
    }

    @Override
    public String getKey() {
        // For broadcast address B, prefix 24 and device 7 this returns bacnet_ip_server::B::24::7.
        return "bacnet_ip_server" + "::" + broadcastAddress + "::" + networkPrefix + "::" + deviceId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getBroadcastAddress() {
        return broadcastAddress;
    }

    public int getNetworkPrefix() {
        return networkPrefix;
    }
}
