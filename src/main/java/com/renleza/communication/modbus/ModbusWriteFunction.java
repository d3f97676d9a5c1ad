package com.renleza.communication.modbus;

/**
 * The implemented Modbus write functions. A write action's configured name must match one of these
 * constants exactly.
 */
public enum ModbusWriteFunction {
    COIL,
    HOLDING,
    MULTIPLE_COILS,
    MULTIPLE_HOLDINGS
}
