/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.npdu.ip;

public class IpNetworkBuilder {
    private String broadcastAddress;
    private int networkPrefix;

    public IpNetworkBuilder withBroadcast(String broadcastAddress, int networkPrefix) {
        this.broadcastAddress = broadcastAddress;
        this.networkPrefix = networkPrefix;
        return this;
    }

    public IpNetwork build() {
        return new IpNetwork(broadcastAddress, networkPrefix);
    }
}
