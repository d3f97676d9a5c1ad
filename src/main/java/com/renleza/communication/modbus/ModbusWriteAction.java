/*
 * Holds one Modbus write, meaning a function, a starting offset, integer values and a unit id, and
 * runs it later against any ModbusConnection. Every constructor except the configuration one ends
 * in the five-argument one, with unit id 0 and a null key when these are left out. Single values
 * become one-element arrays, and forms that take only an offset start with an empty array.
 * setValues can replace the values before execute passes the fields to writeMessage.
 */
package com.renleza.communication.modbus;

import com.renleza.communication.IWriteAction;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;

public class ModbusWriteAction implements IWriteAction<ModbusConnection> {

    private int offset;
    private int[] values;
    private ModbusWriteFunction writeFunction;
    private final int unitId;
    private final String characterizationKey;

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int[] values, int unitId,
            String characterizationKey) {
        this.offset = offset;
        this.values = values;
        this.writeFunction = writeFunction;
        this.unitId = unitId;
        this.characterizationKey = characterizationKey;
    }

    public ModbusWriteAction(ModbusWriteActionConfiguration config) {
        this.offset = config.offset;
        this.values = config.values;
        // Enum.valueOf needs the exact constant name, such as "HOLDING", and throws
        // IllegalArgumentException on any other string.
        this.writeFunction = ModbusWriteFunction.valueOf(config.writeFunction);
        this.unitId = config.unitId;
        
        // The configuration supplies no characterization key.
        this.characterizationKey = null;
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int[] values,
            String characterizationKey) {
        this(writeFunction, offset, values, 0, characterizationKey);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int[] values) {
        this(writeFunction, offset, values, 0, null);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int[] values,
            int unitId) {
        this(writeFunction, offset, values, unitId, null);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int value,
            String characterizationKey) {
        this(writeFunction, offset, new int[] {value}, characterizationKey);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int value,
            int unitId) {
        this(writeFunction, offset, new int[] {value}, unitId, null);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int value) {
        this(writeFunction, offset, new int[] {value}, null);
    }

    /**
     * No values are given here; setValues can fill them in before execute.
     */
    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset) {
        this(writeFunction, offset, new int[] {}, null);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset,
            String characterizationKey) {
        this(writeFunction, offset, new int[] {}, characterizationKey);
    }

    public ModbusWriteAction(ModbusWriteFunction writeFunction, int offset, int value,
            int unitId, String characterizationKey) {
        this(writeFunction, offset, new int[] {value}, unitId, characterizationKey);
    }

    @Override
    public void setValues(double[] values) {
        int[] intValues = new int[values.length];

        for (int i = 0; i < values.length; i++) {
            // The cast truncates toward zero (2.9 becomes 2, -1.7 becomes -1), clamps values
            // beyond the int range to Integer.MIN_VALUE or MAX_VALUE, and turns NaN into 0.
            intValues[i] = (int) values[i];
        }
        this.values = intValues;
    }

    @Override
    public void execute(ModbusConnection connection) throws Exception {
        // With the TCP subclasses, a persistent connection needs init first, while a
        // non-persistent one opens and closes its socket within this call.
        connection.writeMessage(writeFunction, offset, values, unitId);
    }

    @Override
    public void executeMock() {
        return;
    }

}
