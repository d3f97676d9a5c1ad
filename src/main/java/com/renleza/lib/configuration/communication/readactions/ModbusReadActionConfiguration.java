/*
 * Immutable settings for a Modbus read: the read function name, the starting offset, the register
 * count and the unit id, tagged MODBUS_READ.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class ModbusReadActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.MODBUS_READ;
    public final int offset;
    public final int registers;
    public final String readFunction;
    public final int unitId;

    /**
     * The parameter order (function, offset, registers, unit) differs from the order of the
     * fields, so callers must follow this signature and not the field layout.
     */
    public ModbusReadActionConfiguration(String readFunction, int offset, int registers, int unitId) {
        this.offset = offset;
        this.registers = registers;
        this.readFunction = readFunction;
        this.unitId = unitId;
    }

    public TYPE getType() {
        return _type;
    }

}
