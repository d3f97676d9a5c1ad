/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.npdu.ip;

import com.serotonin.bacnet4j.type.constructed.Address;

import java.net.InetSocketAddress;

public class IpNetworkUtils {
    public static Address toAddress(InetSocketAddress address) {
        return new Address(address.getHostString(), address.getPort());
    }
}
