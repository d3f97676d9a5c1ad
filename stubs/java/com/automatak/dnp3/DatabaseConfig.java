/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

public class DatabaseConfig {
    public final int numBinaryOutputStatus;
    public final int numAnalogOutputStatus;

    public DatabaseConfig(int numBinary, int numDoubleBinary, int numAnalog, int numCounter, int numFrozenCounter,
                          int numBinaryOutputStatus, int numAnalogOutputStatus) {
        this.numBinaryOutputStatus = numBinaryOutputStatus;
        this.numAnalogOutputStatus = numAnalogOutputStatus;
    }
}
