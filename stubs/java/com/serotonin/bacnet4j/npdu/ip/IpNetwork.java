/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.npdu.ip;

/** The devices of the in-process network find each other by number, so no address is kept. */
public class IpNetwork {
}
