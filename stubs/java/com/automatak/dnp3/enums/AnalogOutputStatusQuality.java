/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3.enums;

public enum AnalogOutputStatusQuality {
    ONLINE(0x01);

    private final int id;

    AnalogOutputStatusQuality(int id) {
        this.id = id;
    }

    public int toType() {
        return id;
    }
}
