/*
 * Turns control commands that reach the outstation into staged status updates, then checks each
 * finished request for a recognised optimization, step size or parameter message. Select and
 * operate accept relay blocks and float or double analog outputs, and reject 16- and 32-bit
 * integer analog outputs. Each accepted operate writes into the shared change store. end() then
 * applies that batch to the outstation database and uses the batch's analog values to pick which
 * message handler, if any, receives them.
 */
package com.renleza.communication.dnp3.upstream;

import com.automatak.dnp3.AnalogOutputDouble64;
import com.automatak.dnp3.AnalogOutputFloat32;
import com.automatak.dnp3.AnalogOutputInt16;
import com.automatak.dnp3.AnalogOutputInt32;
import com.automatak.dnp3.AnalogOutputStatus;
import com.automatak.dnp3.BinaryOutputStatus;
import com.automatak.dnp3.CommandHandler;
import com.automatak.dnp3.ControlRelayOutputBlock;
import com.automatak.dnp3.enums.AnalogOutputStatusQuality;
import com.automatak.dnp3.enums.BinaryQuality;
import com.automatak.dnp3.enums.CommandStatus;
import com.automatak.dnp3.enums.ControlCode;
import com.automatak.dnp3.enums.OperateType;
import com.renleza.communication.dnp3.DNP3MessageKeyStore;
import com.renleza.communication.dnp3.upstream.optimization.DNP3OptimizationMessageHandler;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles command messages received on outstation by storing them in outstationChangeState within given OCStore
 */
public class OutstationCommandHandler implements CommandHandler {

    private static final Logger LOGGER = LogManager.getLogger(OutstationCommandHandler.class);
    private final CommandStatus successStatus = CommandStatus.SUCCESS;
    private final CommandStatus notSupportedStatus = CommandStatus.NOT_SUPPORTED;
    private DNP3OptimizationMessageHandler dnp3OptimizationMessageHandler;
    private OutstationChangeStore outstationChangeStore;

    public OutstationCommandHandler(OutstationChangeStore outstationChangeStore) {
        this.outstationChangeStore = outstationChangeStore;
        dnp3OptimizationMessageHandler = new DNP3OptimizationMessageHandler();
    }

    @Override
    public void start() {

    }

    /**
     * applies the collected changes and passes an optimization, step size or parameter message on to its handler
     */
    @Override
    public void end() {
        // The state must be read before applyAndClearChanges, which replaces the store's state
        // with an empty one. This reference keeps the values received in this request for the
        // checks below.
        OutstationChangeState changeState = outstationChangeStore.getState();
        outstationChangeStore.applyAndClearChanges();

        // The checks run in order and at most one handler runs. Each check needs the lowest
        // received index to equal that message's offset and the value at that index to equal its
        // key. The array then starts at the offset: indices offset to offset+2 give a length-3
        // array with the key at position 0, and any gaps stay 0.0.
        if (changeState.isOptimizationChange()) {
            double[] values = changeState.getAnalogValuesAsArray(DNP3MessageKeyStore.getOptimizationMessageOffset());
            LOGGER.info(Arrays.toString(values));
            // Only exceptions from this handler are caught and logged here; those from the step
            // size and parameter handlers pass out of end().
            try {
                dnp3OptimizationMessageHandler.handleOptimizationMessage(values);
            } catch (Exception e) {
                LOGGER.error(e);
            }
        } else if (changeState.isStepSizeChange()) {
            double[] values = changeState.getAnalogValuesAsArray(DNP3MessageKeyStore.getStepSizeMessageOffset());
            LOGGER.info(Arrays.toString(values));
            dnp3OptimizationMessageHandler.handleStepSizeMessage(values);
        } else if (changeState.isParameterMessage()) {
            double[] values = changeState.getAnalogValuesAsArray(DNP3MessageKeyStore.getParameterMessageOffset());
            LOGGER.info(Arrays.toString(values));
            dnp3OptimizationMessageHandler.handleCustomMessage(values);
        }
    }

    /**
     * accepts the selection of a control relay output block
     *
     * @param command ControlRelayOutputBlock
     * @param index   int
     * @return CommandStatus
     */
    @Override
    public CommandStatus selectCROB(ControlRelayOutputBlock command, int index) {
        // Selects succeed for exactly the types that operate can stage: relay blocks and float or
        // double analog outputs.
        return successStatus;
    }

    @Override
    public CommandStatus selectAOI32(AnalogOutputInt32 command, int index) {
        // Integer analog outputs are refused at both select and operate.
        return notSupportedStatus;
    }

    @Override
    public CommandStatus selectAOI16(AnalogOutputInt16 command, int index) {
        return notSupportedStatus;
    }

    @Override
    public CommandStatus selectAOF32(AnalogOutputFloat32 command, int index) {
        return successStatus;
    }

    @Override
    public CommandStatus selectAOD64(AnalogOutputDouble64 command, int index) {
        return successStatus;
    }


    /**
     * can process explicit pair of message values (index, value) on the outstation and react accordingly
     * -> the command creates a BinaryOutputStatus update (on for LATCH_ON) to be put into change request set
     *
     * @param command  ControlRelayOutputBlock
     * @param index    the index (position, location, key, name) of the message
     * @param opType   OperateType not yet used
     * @return CommandStatus
     */
    @Override
    public CommandStatus operateCROB(ControlRelayOutputBlock command, int index, OperateType opType) {
        // Only LATCH_ON gives true; any other control code, pulses included, stages false. The
        // operate type is ignored, and the value reaches the database only when end() applies the
        // batch.
        BinaryOutputStatus updateVal = new BinaryOutputStatus(command.function == ControlCode.LATCH_ON, (byte) BinaryQuality.ONLINE.toType(), System.currentTimeMillis());
        outstationChangeStore.update(updateVal, index);
        return successStatus;
    }

    @Override
    public CommandStatus operateAOI32(AnalogOutputInt32 command, int index, OperateType opType) {
        return notSupportedStatus;
    }

    @Override
    public CommandStatus operateAOI16(AnalogOutputInt16 command, int index, OperateType opType) {
        return notSupportedStatus;
    }

    @Override
    public CommandStatus operateAOF32(AnalogOutputFloat32 command, int index, OperateType opType) {
        // The float value is widened to double, so from here on it is stored and passed along like
        // a value from the double path.
        AnalogOutputStatus updateVal = new AnalogOutputStatus(command.value, (byte) AnalogOutputStatusQuality.ONLINE.toType(), System.currentTimeMillis());
        outstationChangeStore.update(updateVal, index);
        return successStatus;
    }

    @Override
    public CommandStatus operateAOD64(AnalogOutputDouble64 command, int index, OperateType opType) {
        AnalogOutputStatus updateVal = new AnalogOutputStatus(command.value, (byte) AnalogOutputStatusQuality.ONLINE.toType(), System.currentTimeMillis());
        outstationChangeStore.update(updateVal, index);
        return successStatus;
    }
}
