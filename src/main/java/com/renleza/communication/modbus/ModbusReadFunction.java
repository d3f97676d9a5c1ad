package com.renleza.communication.modbus;

/**
 * The implemented Modbus read functions. A read action's configured name must match one of these
 * constants exactly.
 */
public enum ModbusReadFunction {
    COILS,
    INPUT_DISCRETES,
    HOLDINGS,
    INPUT_REGISTERS
}
