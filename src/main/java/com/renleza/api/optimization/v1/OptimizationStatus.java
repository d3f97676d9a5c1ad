/*
 * D-Bus struct carrying one timestamped snapshot of an optimization run: a start/stop flag, a set
 * point, two signal arrays of different element types and an error code. The Position annotations
 * fix the wire order, which matches the constructor's argument order.
 */
package com.renleza.api.optimization.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class OptimizationStatus extends Struct {
    @Position(0)
    public final long timestamp;
    @Position(1)
    public final int optimizationStartStop;
    @Position(2)
    public final double optimizationSetPoint;
    /**
     * Elements are float here, while the signal array at position 4 holds doubles.
     */
    @Position(3)
    public final float[] optimizationCentralControllerSignal;
    @Position(4)
    public final double[] optimizationRenleZaSignal;
    @Position(5)
    public final int optimizationError;

    /**
     * Arrays are kept by reference, so later changes a caller makes to them show through the
     * getters.
     */
    public OptimizationStatus(long timestamp, int optimizationStartStop, double optimizationSetPoint,
                              float[] optimizationCentralControllerSignal, double[] optimizationRenleZaSignal,
                              int optimizationError) {
        this.timestamp = timestamp;
        this.optimizationStartStop = optimizationStartStop;
        this.optimizationSetPoint = optimizationSetPoint;
        this.optimizationCentralControllerSignal = optimizationCentralControllerSignal;
        this.optimizationRenleZaSignal = optimizationRenleZaSignal;
        this.optimizationError = optimizationError;
    }

    public int getOptimizationStartStop() {
        return optimizationStartStop;
    }

    public double getOptimizationSetPoint() {
        return optimizationSetPoint;
    }

    public float[] getOptimizationCentralControllerSignal() {
        return optimizationCentralControllerSignal;
    }

    public double[] getOptimizationRenleZaSignal() {
        return optimizationRenleZaSignal;
    }

    public int getOptimizationError() {
        return optimizationError;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
