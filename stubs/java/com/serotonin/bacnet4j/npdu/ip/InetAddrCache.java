/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.npdu.ip;

import java.net.InetSocketAddress;

public class InetAddrCache {
    public static InetSocketAddress get(String host, int port) {
        return InetSocketAddress.createUnresolved(host, port);
    }
}
