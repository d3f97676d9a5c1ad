/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3.mock;

import com.automatak.dnp3.AnalogOutputStatus;
import com.automatak.dnp3.BinaryOutputStatus;
import com.automatak.dnp3.IndexedValue;
import com.automatak.dnp3.SOEHandler;

public class PrintingSOEHandler implements SOEHandler {
    private static final PrintingSOEHandler INSTANCE = new PrintingSOEHandler();

    public static SOEHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void processBOStatus(Iterable<IndexedValue<BinaryOutputStatus>> values) {
        values.forEach(value -> System.out.println("BinaryOutputStatus " + value));
    }

    @Override
    public void processAOStatus(Iterable<IndexedValue<AnalogOutputStatus>> values) {
        values.forEach(value -> System.out.println("AnalogOutputStatus " + value));
    }
}
