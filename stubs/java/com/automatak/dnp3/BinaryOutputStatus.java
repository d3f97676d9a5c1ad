/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

public class BinaryOutputStatus {
    public final boolean value;

    public BinaryOutputStatus(boolean value, byte quality, long timestamp) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
