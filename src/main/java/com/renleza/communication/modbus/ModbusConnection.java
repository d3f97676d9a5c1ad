package com.renleza.communication.modbus;

import com.renleza.communication.IConnection;

/**
 * Transport-neutral Modbus access: readMessage returns doubles, and writeMessage takes ints
 * written starting at address. The unit comes last in both.
 */
public abstract class ModbusConnection implements IConnection {

    public abstract double[] readMessage(ModbusReadFunction function, int address, int length, int unit) throws Exception;

    public abstract void writeMessage(ModbusWriteFunction function, int address, int[] values, int unit) throws Exception;
}
