/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import java.util.LinkedHashMap;
import java.util.Map;

public class OutstationChangeSet {
    final Map<Integer, AnalogOutputStatus> analogOutputStatus = new LinkedHashMap<>();
    final Map<Integer, BinaryOutputStatus> binaryOutputStatus = new LinkedHashMap<>();

    public void update(AnalogOutputStatus value, int index) {
        analogOutputStatus.put(index, value);
    }

    public void update(BinaryOutputStatus value, int index) {
        binaryOutputStatus.put(index, value);
    }
}
