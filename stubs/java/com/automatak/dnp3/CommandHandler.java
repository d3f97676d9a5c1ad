/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import com.automatak.dnp3.enums.CommandStatus;
import com.automatak.dnp3.enums.OperateType;

/**
 * Called by the outstation for each request: start, one call a control, end.
 */
public interface CommandHandler {
    void start();

    void end();

    CommandStatus selectCROB(ControlRelayOutputBlock command, int index);

    CommandStatus selectAOI32(AnalogOutputInt32 command, int index);

    CommandStatus selectAOI16(AnalogOutputInt16 command, int index);

    CommandStatus selectAOF32(AnalogOutputFloat32 command, int index);

    CommandStatus selectAOD64(AnalogOutputDouble64 command, int index);

    CommandStatus operateCROB(ControlRelayOutputBlock command, int index, OperateType opType);

    CommandStatus operateAOI32(AnalogOutputInt32 command, int index, OperateType opType);

    CommandStatus operateAOI16(AnalogOutputInt16 command, int index, OperateType opType);

    CommandStatus operateAOF32(AnalogOutputFloat32 command, int index, OperateType opType);

    CommandStatus operateAOD64(AnalogOutputDouble64 command, int index, OperateType opType);
}
