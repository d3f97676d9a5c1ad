/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.npdu.ip;

public class IpNetworkBuilder {
    public IpNetworkBuilder withBroadcast(String broadcastAddress, int networkPrefix) {
        return this;
    }

    public IpNetwork build() {
        return new IpNetwork();
    }
}
