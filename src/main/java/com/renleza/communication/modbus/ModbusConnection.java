package com.renleza.communication.modbus;

import com.renleza.communication.IConnection;

/**
 * Transport-neutral Modbus access: readMessage returns doubles, and writeMessage takes ints
 * written starting at address.
 */
public abstract class ModbusConnection implements IConnection {

    public abstract double[] readMessage(ModbusReadFunction function, int unit, int address, int length) throws Exception;

    public abstract void writeMessage(ModbusWriteFunction function, int unit, int[] values, int address) throws Exception;
}
