/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.type.primitive;

public class Real {
    private final float value;

    public Real(float value) {
        this.value = value;
    }

    public float floatValue() {
        return value;
    }
}
