/*
 * Holds a set-point value and the time it was last set, each in its own atomic holder.
 */
package com.renleza.api.subsystems.v1;

import com.google.common.util.concurrent.AtomicDouble;

import java.util.concurrent.atomic.AtomicLong;

public class ParameterSetPoint {

    private AtomicLong timestamp;
    private AtomicDouble value;

    public ParameterSetPoint(long timestamp, double value) {
        this.value = new AtomicDouble(value);
        this.timestamp = new AtomicLong(timestamp);
    }


    public double getValue() {
        return value.get();
    }

    public long getTimestamp() {
        return timestamp.get();
    }

    /**
     * Stamps the wall-clock time in milliseconds; the value and the timestamp are set in two
     * separate steps, not as one atomic unit.
     */
    public void setValue(double value) {
        this.value.set(value);
        this.timestamp.set(System.currentTimeMillis());
    }
}
