/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

/**
 * Receives the measurements that a scan brings back.
 */
public interface SOEHandler {
    void processBOStatus(Iterable<IndexedValue<BinaryOutputStatus>> values);

    void processAOStatus(Iterable<IndexedValue<AnalogOutputStatus>> values);
}
