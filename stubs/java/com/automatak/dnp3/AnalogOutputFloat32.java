/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import com.automatak.dnp3.enums.CommandStatus;

public class AnalogOutputFloat32 {
    public final float value;

    public AnalogOutputFloat32(float value, CommandStatus status) {
        this.value = value;
    }
}
