/*
 * Holds eight optional bounds, a minimum and a maximum each for real power, reactive power,
 * voltage and frequency. They are set once in the constructor and read back through the getters.
 * Values are kept exactly as passed, with no check that a minimum lies below its maximum.
 */
package com.renleza.lib.configuration.subsystem;

/**
 * Class which defines the limits for setpoints like Real power etc.
 * Actually used for optimization sub systems to map them to performance metrics.
 */
public class SetPointLimitsConfiguration {
    /**
     * Boxed Double fields let a bound be null, and any caller that unboxes a null limit into a
     * double gets a NullPointerException. Being package-private, these fields can also be read or
     * reassigned by other classes in this package without going through the getters.
     */
    Double realPowerMinLimit;
    Double realPowerMaxLimit;
    Double reactivePowerMinLimit;
    Double reactivePowerMaxLimit;
    Double voltageMinLimit;
    Double voltageMaxLimit;
    Double frequencyMinLimit;
    Double frequencyMaxLimit;

    public SetPointLimitsConfiguration(Double realPowerMinLimit, Double realPowerMaxLimit,
                                       Double reactivePowerMinLimit, Double reactivePowerMaxLimit,
                                       Double voltageMinLimit, Double voltageMaxLimit,
                                       Double frequencyMinLimit, Double frequencyMaxLimit) {
        this.realPowerMinLimit = realPowerMinLimit;
        this.realPowerMaxLimit = realPowerMaxLimit;
        this.reactivePowerMinLimit = reactivePowerMinLimit;
        this.reactivePowerMaxLimit = reactivePowerMaxLimit;
        this.voltageMinLimit = voltageMinLimit;
        this.voltageMaxLimit = voltageMaxLimit;
        this.frequencyMinLimit = frequencyMinLimit;
        this.frequencyMaxLimit = frequencyMaxLimit;
    }

    public Double getRealPowerMaxLimit() {
        return realPowerMaxLimit;
    }

    public Double getRealPowerMinLimit() {
        return realPowerMinLimit;
    }

    public Double getReactivePowerMaxLimit() {
        return reactivePowerMaxLimit;
    }

    public Double getReactivePowerMinLimit() {
        return reactivePowerMinLimit;
    }

    public Double getVoltageMaxLimit() {
        return voltageMaxLimit;
    }

    public Double getVoltageMinLimit() {
        return voltageMinLimit;
    }

    public Double getFrequencyMaxLimit() {
        return frequencyMaxLimit;
    }

    public Double getFrequencyMinLimit() {
        return frequencyMinLimit;
    }
}
