/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.exception.BACnetException;

/**
 * The answer to a confirmed request. On the in-process network the request is carried out before
 * send returns, so get has nothing left to wait for.
 */
public interface ServiceFuture {
    <T> T get() throws BACnetException;
}
