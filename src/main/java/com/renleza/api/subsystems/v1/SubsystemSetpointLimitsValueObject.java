/*
 * D-Bus struct of eight set-point limits: a minimum and a maximum each for real power, reactive
 * power, voltage and frequency. The Position annotations lay them out as consecutive min, max
 * pairs from 0 to 7, matching the constructor's argument order.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class SubsystemSetpointLimitsValueObject extends Struct {
    @Position(0)
    public final double realPowerMinLimit;
    @Position(1)
    public final double realPowerMaxLimit;
    @Position(2)
    public final double reactivePowerMinLimit;
    @Position(3)
    public final double reactivePowerMaxLimit;
    @Position(4)
    public final double voltageMinLimit;
    @Position(5)
    public final double voltageMaxLimit;
    @Position(6)
    public final double frequencyMinLimit;
    @Position(7)
    public final double frequencyMaxLimit;

    /**
     * Arguments alternate min then max for each quantity. A swapped pair still compiles because
     * all eight are doubles, and nothing checks that min stays at or below max.
     */
    public SubsystemSetpointLimitsValueObject(double realPowerMinLimit, double realPowerMaxLimit,
                                              double reactivePowerMinLimit, double reactivePowerMaxLimit,
                                              double voltageMinLimit, double voltageMaxLimit,
                                              double frequencyMinLimit, double frequencyMaxLimit) {
        this.realPowerMinLimit = realPowerMinLimit;
        this.realPowerMaxLimit = realPowerMaxLimit;
        this.reactivePowerMinLimit = reactivePowerMinLimit;
        this.reactivePowerMaxLimit = reactivePowerMaxLimit;
        this.voltageMinLimit = voltageMinLimit;
        this.voltageMaxLimit = voltageMaxLimit;
        this.frequencyMinLimit = frequencyMinLimit;
        this.frequencyMaxLimit = frequencyMaxLimit;
    }

    /**
     * Getters list max before min, the reverse of the field and constructor order, so go by the
     * names rather than the order.
     */
    public double getRealPowerMaxLimit() {
        return realPowerMaxLimit;
    }

    public double getRealPowerMinLimit() {
        return realPowerMinLimit;
    }

    public double getReactivePowerMaxLimit() {
        return reactivePowerMaxLimit;
    }

    public double getReactivePowerMinLimit() {
        return reactivePowerMinLimit;
    }

    public double getVoltageMaxLimit() {
        return voltageMaxLimit;
    }

    public double getVoltageMinLimit() {
        return voltageMinLimit;
    }

    public double getFrequencyMaxLimit() {
        return frequencyMaxLimit;
    }

    public double getFrequencyMinLimit() {
        return frequencyMinLimit;
    }
}
