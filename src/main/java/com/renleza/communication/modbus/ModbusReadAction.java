package com.renleza.communication.modbus;

import com.renleza.communication.IReadAction;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A Modbus-based implementation of {@link IReadAction}.
 * This class implements the logic used to read from a Modbus endpoint.
 * One instance of the class represents a single read action.
 * The endpoint-specific information is contained in the passed {@link ModbusConnection}.
 *
 * @see com.renleza.communication.modbus
 */
public class ModbusReadAction implements IReadAction<ModbusConnection> {
    /**
     * The offset of the value to read.
     * Holds the word or bit offset to read from.
     */
    private final int offset;
    /**
     * The number of registers to read.
     * Holds the number of words or bits to read.
     */
    private final int registers;
    /**
     * The function to read from the Modbus endpoint.
     * Holds one of the implemented Modbus read functions.
     */
    private final ModbusReadFunction readFunction;
    /**
     * The slave ID to read from.
     * Holds the slave ID of the device to read from a Modbus serial line.
     */
    private final int unitId;

    /**
     * A constructor which makes an object based on the
     * {@link ModbusReadActionConfiguration parameters} given.
     *
     * @param config The configuration model object which holds the parameters.
     */
    public ModbusReadAction(ModbusReadActionConfiguration config) {
        this.offset = config.offset;
        this.registers = config.registers;
        // The configured name must match a ModbusReadFunction constant exactly. Otherwise valueOf
        // throws IllegalArgumentException and the action is never built.
        this.readFunction = ModbusReadFunction.valueOf(config.readFunction);
        this.unitId = config.unitId;
    }

    /**
     * A constructor which sets the fields based on the given parameters.
     * The slave ID is set to 0.
     *
     * @param readFunction The function to be used to read from Modbus.
     * @param offset       The offset to read data from.
     * @param registers    The number of registers to read.
     */
    public ModbusReadAction(ModbusReadFunction readFunction, int offset, int registers) {
        this.offset = offset;
        this.registers = registers;
        this.readFunction = readFunction;
        this.unitId = 0;
    }

    /**
     * A constructor which sets the fields based on the given parameters.
     * This constructor also sets the slave ID.
     *
     * @param readFunction The function to be used to read from Modbus.
     * @param offset       The offset to read data from.
     * @param registers    The number of registers to read.
     * @param unitId       The slave ID of the device.
     */
    public ModbusReadAction(ModbusReadFunction readFunction, int offset, int registers, int unitId) {
        this.offset = offset;
        this.registers = registers;
        this.readFunction = readFunction;
        this.unitId = unitId;
    }


    /**
     * Makes the {@link ModbusReadAction} to read values from a Modbus endpoint.
     * The method uses the read function read parameters and tries to read the values from the endpoint by using
     * the provided connection.
     *
     * @param connection The connection to use for communication.
     * @return The result values read.
     * @throws Exception Whenever the read action is unsuccessful.
     */
    @Override
    public double[] execute(ModbusConnection connection) throws Exception {
        double[] readings = connection.readMessage(this.readFunction, this.offset, this.registers, this.unitId);

        // Coil and discrete input bits arrive packed into whole bytes, so the result can hold
        // padding bits; only the requested count is kept. For example, with 10 requested and 16
        // returned, the first 10 are kept. If fewer arrive, copyOfRange fills the rest with 0.0.
        if (this.readFunction == ModbusReadFunction.COILS || this.readFunction == ModbusReadFunction.INPUT_DISCRETES) {
            return Arrays.copyOfRange(readings, 0, this.registers);
        } else if (readings.length != this.registers) {
            throw new Exception("the number of Modbus registers read is different thant the number of registers to read");
        } else {
            return readings;
        }
    }

    /**
     * Returns registers random values in [-100, 100) without touching any device. The function,
     * offset and unit ID are ignored.
     */
    @Override
    public double[] executeMock() {
        int n = this.registers;
        double[] results = new double[n];
        for (int i = 0; i < n; i++) {
            results[i] = ThreadLocalRandom.current().nextDouble(-100, 100);
        }
        return results;
    }


    public int getOffset() {
        return this.offset;
    }
}
