/*
 * Immutable settings for a generic read built around a pivot. It carries a byte count to read, a
 * pivot position, a pivot byte value and a number of attempts. The constructor sets all four once,
 * and getters expose them with the GENERIC_PIVOT_VALUE_READ tag.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class GenericPivotValueReadActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.GENERIC_PIVOT_VALUE_READ;

    private final int bytesToRead;
    private final int pivotPosition;
    /**
     * This field is a byte, so a caller passing a literal above 127 must cast it, and the cast
     * yields a negative value: (byte) 0xAA becomes -86.
     */
    private final byte pivotValue;
    private final int attempts;

    public GenericPivotValueReadActionConfiguration(int bytesToRead, int pivotPosition, byte pivotValue, int attempts) {
        this.bytesToRead = bytesToRead;
        this.pivotPosition = pivotPosition;
        this.pivotValue = pivotValue;
        this.attempts = attempts;
    }

    public int getBytesToRead() {
        return bytesToRead;
    }

    public int getPivotPosition() {
        return pivotPosition;
    }

    public byte getPivotValue() {
        return pivotValue;
    }

    public int getAttempts() {
        return attempts;
    }

    public TYPE getType() {
        return _type;
    }

}
