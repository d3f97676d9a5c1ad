/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

/**
 * A request header of a scan: an object group and variation.
 */
public class Header {
    public final byte group;
    public final byte variation;

    private Header(byte group, byte variation) {
        this.group = group;
        this.variation = variation;
    }

    public static Header allObjects(byte group, byte variation) {
        return new Header(group, variation);
    }

    /** Class 0 data: all static points. */
    public static Header getIntegrity() {
        return allObjects((byte) 60, (byte) 1);
    }
}
