/*
 * Builds DNP3 command headers for the optimization outstation. In each analog message the first
 * entry is a message key from DNP3MessageKeyStore, and prepareMessage numbers all entries with
 * consecutive point indices starting at that message's offset. Dual-variable data uses 32-bit
 * float outputs, step size and parameters use 64-bit doubles, and start/stop uses a single relay
 * block.
 */
package com.renleza.communication.dnp3.downstream;

import com.automatak.dnp3.AnalogOutputDouble64;
import com.automatak.dnp3.AnalogOutputFloat32;
import com.automatak.dnp3.CommandHeader;
import com.automatak.dnp3.CommandHeaders;
import com.automatak.dnp3.ControlRelayOutputBlock;
import com.automatak.dnp3.IndexedValue;
import com.automatak.dnp3.enums.CommandStatus;
import com.automatak.dnp3.enums.ControlCode;
import com.renleza.communication.dnp3.DNP3MessageKeyStore;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class OptimizationMessageBuilder {

    /*
    Optimization inputs
        - upperPower: double[3]
        - lowerPower: double[3]
        - upperVoltage: double[3*n]
        - lowerVoltage: double[3*n]
        - # buses (per phase) = n
    */

    public static CommandHeaders buildDualVariableMessage(double[] upperPower, double[] lowerPower, double[] upperVoltage, double[] lowerVoltage) throws Exception {

        // A null array throws NullPointerException inside the check; a size mismatch throws a
        // plain Exception.
        if (!validateParams(upperPower, lowerPower, upperVoltage, lowerVoltage)) {
            throw new Exception("DNP3 Dual Variable message malformed inputs");
        }

        // Two leading slots hold the message key and n, so filling starts at index 2 and the total
        // grows by 2.
        int iter = 2;
        // With n = 2 buses: 3 + 3 + 6 + 6 + 2 = 20 outputs, sent at indices 200 to 219.
        int totalLength = upperPower.length + lowerPower.length + upperVoltage.length + lowerVoltage.length + iter;

        // Buses per phase, since voltages come three per bus.
        int n = upperVoltage.length/3;


        // Fill list with data
        AnalogOutputFloat32[] optimizationMessage = new AnalogOutputFloat32[totalLength];
        optimizationMessage[0] = new AnalogOutputFloat32(DNP3MessageKeyStore.getOptimizationMessageKey(), CommandStatus.SUCCESS);
        optimizationMessage[1] = new AnalogOutputFloat32(n, CommandStatus.SUCCESS);

        // Blocks follow a fixed order: with n = 2, upper power goes to indices 202–204, lower
        // power to 205–207, upper voltage to 208–213 and lower voltage to 214–219.
        for (int i = 0; i < upperPower.length; i++) {
            optimizationMessage[iter++] = new AnalogOutputFloat32((float) upperPower[i], CommandStatus.SUCCESS);
        }

        for (int i = 0; i < lowerPower.length; i++) {
            optimizationMessage[iter++] = new AnalogOutputFloat32((float) lowerPower[i], CommandStatus.SUCCESS);
        }

        for (int i = 0; i < upperVoltage.length; i++) {
            optimizationMessage[iter++] = new AnalogOutputFloat32((float) upperVoltage[i], CommandStatus.SUCCESS);
        }

        for (int i = 0; i < lowerVoltage.length; i++) {
            optimizationMessage[iter++] = new AnalogOutputFloat32((float) lowerVoltage[i], CommandStatus.SUCCESS);
        }

        return prepareBulkAOMessage(optimizationMessage, DNP3MessageKeyStore.getOptimizationMessageOffset());
    }

    public static CommandHeaders buildStepSizeMessage(float stepSize) {
        AnalogOutputDouble64[] stepSizeMessage = new AnalogOutputDouble64[2];
        // Key 45 goes to index 198 and the value to 199, just below the optimization block that
        // starts at 200.
        stepSizeMessage[0] = new AnalogOutputDouble64(DNP3MessageKeyStore.getStepSizeMessageKey(), CommandStatus.SUCCESS);
        stepSizeMessage[1] = new AnalogOutputDouble64(stepSize, CommandStatus.SUCCESS);

        return prepareBulkAOMessage(stepSizeMessage, DNP3MessageKeyStore.getStepSizeMessageOffset());
    }

    public static CommandHeaders buildParameterMessage(double[] parameters) {
        // One slot more than the parameters, for the key; an empty array yields a message holding
        // only the key at index 0.
        AnalogOutputDouble64[] parameterMessage = new AnalogOutputDouble64[parameters.length + 1];
        parameterMessage[0] = new AnalogOutputDouble64(DNP3MessageKeyStore.getParameterMessageKey(), CommandStatus.SUCCESS);

        for (int i = 0; i < parameters.length; i++) {
            parameterMessage[i + 1] = new AnalogOutputDouble64(parameters[i], CommandStatus.SUCCESS);
        }

        return prepareBulkAOMessage(parameterMessage, DNP3MessageKeyStore.getParameterMessageOffset());
    }

    public static CommandHeaders buildStartStopMessage(boolean start) {
        ControlCode code = start ? ControlCode.LATCH_ON : ControlCode.LATCH_OFF;
        // Count 1 with zero on and off times, addressed to relay index 0, a point space separate
        // from the analog outputs.
        ControlRelayOutputBlock crob = new ControlRelayOutputBlock(code, (short) 1, 0L, 0L, CommandStatus.SUCCESS);
        return CommandHeader.fromSingleCROB(crob, 0);
    }

    /**
     * The overload picked by the array type decides whether the header carries 32-bit float or
     * 64-bit double analog outputs.
     */
    private static CommandHeaders prepareBulkAOMessage(AnalogOutputFloat32[] vals, int offset) {
        return CommandHeader.fromAOFloat32(prepareMessage(vals, offset));
    }

    private static CommandHeaders prepareBulkAOMessage(AnalogOutputDouble64[] vals, int offset) {
        return CommandHeader.fromAODouble64(prepareMessage(vals, offset));
    }

    private static <T> Iterable<IndexedValue<T>> prepareMessage(T[] values, int offset)  {
        // Entry i gets point index i + offset, so offset 198 gives indices 198 and 199 for the
        // step-size pair.
        return IntStream.range(0, values.length)
                .mapToObj((i) -> new IndexedValue<T>(values[i], i+offset))
                .collect(Collectors.toList());
    }

    private static boolean validateParams(double[] upperPower, double[] lowerPower, double[] upperVoltage, double[] lowerVoltage) {
        // Empty voltage arrays pass, giving n = 0 and an eight-value message.
        return (upperPower.length == 3 && lowerPower.length == 3 && upperVoltage.length%3 == 0 && lowerVoltage.length%3 == 0 && upperVoltage.length == lowerVoltage.length);
    }




}
