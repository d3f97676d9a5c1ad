/*
 * Holds 28 strings, one for each electrical quantity, such as real power, per-phase current,
 * line-to-line and line-to-neutral voltage, energy and state of charge. It sends them across D-Bus
 * as one struct. The constructor fills every field in @Position order and turns each null argument
 * into an empty string. The Struct base class then marshals the fields in that same order. Most
 * keys are final, but acrossKey, stateOfChargeKey and stateOfHealthKey can be replaced through
 * setters, which store the value exactly as given.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class VirtualMidValueObject extends Struct {
    /**
     * Positions run from 0 to 27 and match the constructor's parameter order one for one.
     * Renumbering, inserting or removing a field changes the struct layout on the wire for both
     * sender and receiver.
     */
    @Position(0)
    public final String realPowerKey;

    @Position(1)
    public final String reactivePowerKey;

    @Position(2)
    public final String voltageKey;

    @Position(3)
    public final String currentKey;

    @Position(4)
    public final String frequencyKey;

    @Position(5)
    public final String currentPhaseAKey;

    @Position(6)
    public final String currentPhaseBKey;

    @Position(7)
    public final String currentPhaseCKey;

    @Position(8)
    public final String lineLineVoltageABKey;

    @Position(9)
    public final String lineLineVoltageBCKey;

    @Position(10)
    public final String lineLineVoltageCAKey;

    @Position(11)
    public final String lineNeutralVoltageANKey;

    @Position(12)
    public final String lineNeutralVoltageBNKey;

    @Position(13)
    public final String lineNeutralVoltageCNKey;

    @Position(14)
    public final String powerFactorKey;

    @Position(15)
    public final String totalEnergyKey;

    @Position(16)
    public final String temperatureKey;

    @Position(17)
    public final String realPowerANKey;

    @Position(18)
    public final String realPowerBNKey;

    @Position(19)
    public final String realPowerCNKey;

    @Position(20)
    public final String reactivePowerANKey;

    @Position(21)
    public final String reactivePowerBNKey;

    @Position(22)
    public final String reactivePowerCNKey;

    @Position(23)
    public final String apparentPowerKey;

    /**
     * This field is not final, unlike every key at positions 0 to 23 and at 25, so setAcrossKey
     * can replace it after construction.
     */
    @Position(24)
    public String acrossKey;

    /**
     * This field is final, so unlike acrossKey just before it, it keeps the constructor value for
     * the life of the object.
     */
    @Position(25)
    public final String throughKey;

    /**
     * Both state keys can also be set later through their setters.
     */
    @Position(26)
    public String stateOfChargeKey;

    @Position(27)
    public String stateOfHealthKey;

    /**
     * Takes 28 keys in the same order as positions 0 to 27, which lets D-Bus rebuild the struct
     * on the receiving side. Every argument is a String, so two swapped arguments still compile
     * and land in the wrong slot on the bus.
     */
    public VirtualMidValueObject(String realPowerKey,
                                 String reactivePowerKey,
                                 String voltageKey,
                                 String currentKey,
                                 String frequencyKey,
                                 String currentPhaseAKey,
                                 String currentPhaseBKey,
                                 String currentPhaseCKey,
                                 String lineLineVoltageABKey,
                                 String lineLineVoltageBCKey,
                                 String lineLineVoltageCAKey,
                                 String lineNeutralVoltageANKey,
                                 String lineNeutralVoltageBNKey,
                                 String lineNeutralVoltageCNKey,
                                 String powerFactorKey,
                                 String totalEnergyKey,
                                 String temperatureKey,
                                 String realPowerANKey,
                                 String realPowerBNKey,
                                 String realPowerCNKey,
                                 String reactivePowerANKey,
                                 String reactivePowerBNKey,
                                 String reactivePowerCNKey,
                                 String apparentPowerKey,
                                 String acrossKey,
                                 String throughKey,
                                 String stateOfChargeKey,
                                 String stateOfHealthKey) {
        // D-Bus has no null string, so each null argument is stored as "". For example, passing
        // null for realPowerKey leaves realPowerKey as "", and getRealPowerKey then returns ""
        // rather than null.
        this.realPowerKey = realPowerKey == null ? "" : realPowerKey;
        this.reactivePowerKey = reactivePowerKey == null ? "" : reactivePowerKey;
        this.voltageKey = voltageKey == null ? "" : voltageKey;
        this.currentKey = currentKey == null ? "" : currentKey;
        this.frequencyKey = frequencyKey == null ? "" : frequencyKey;
        this.currentPhaseAKey = currentPhaseAKey == null ? "" : currentPhaseAKey;
        this.currentPhaseBKey = currentPhaseBKey == null ? "" : currentPhaseBKey;
        this.currentPhaseCKey = currentPhaseCKey == null ? "" : currentPhaseCKey;
        this.lineLineVoltageABKey = lineLineVoltageABKey == null ? "" : lineLineVoltageABKey;
        this.lineLineVoltageBCKey = lineLineVoltageBCKey == null ? "" : lineLineVoltageBCKey;
        this.lineLineVoltageCAKey = lineLineVoltageCAKey == null ? "" : lineLineVoltageCAKey;
        this.lineNeutralVoltageANKey = lineNeutralVoltageANKey == null ? "" : lineNeutralVoltageANKey;
        this.lineNeutralVoltageBNKey = lineNeutralVoltageBNKey == null ? "" : lineNeutralVoltageBNKey;
        this.lineNeutralVoltageCNKey = lineNeutralVoltageCNKey == null ? "" : lineNeutralVoltageCNKey;
        this.powerFactorKey = powerFactorKey == null ? "" : powerFactorKey;
        this.totalEnergyKey = totalEnergyKey == null ? "" : totalEnergyKey;
        this.temperatureKey = temperatureKey == null ? "" : temperatureKey;
        this.realPowerANKey = realPowerANKey == null ? "" : realPowerANKey;
        this.realPowerBNKey = realPowerBNKey == null ? "" : realPowerBNKey;
        this.realPowerCNKey = realPowerCNKey == null ? "" : realPowerCNKey;
        this.reactivePowerANKey = reactivePowerANKey == null ? "" : reactivePowerANKey;
        this.reactivePowerBNKey = reactivePowerBNKey == null ? "" : reactivePowerBNKey;
        this.reactivePowerCNKey = reactivePowerCNKey == null ? "" : reactivePowerCNKey;
        this.apparentPowerKey = apparentPowerKey == null ? "" : apparentPowerKey;
        // The three mutable keys get the same null-to-empty substitution here, but only at
        // construction. Values given to their setters later bypass it.
        this.acrossKey = acrossKey == null ? "" : acrossKey;
        this.throughKey = throughKey == null ? "" : throughKey;
        this.stateOfChargeKey = stateOfChargeKey == null ? "" : stateOfChargeKey;
        this.stateOfHealthKey = stateOfHealthKey == null ? "" : stateOfHealthKey;
    }

    /**
     * Stores the argument unchanged, with no null-to-empty conversion, so getStateOfChargeKey
     * returns exactly what was last passed here, including null.
     */
    public void setStateOfChargeKey(String stateOfChargeKey) {
        this.stateOfChargeKey = stateOfChargeKey;
    }

    public String getStateOfChargeKey() {
        return stateOfChargeKey;
    }

    /**
     * Behaves like setStateOfChargeKey: the value is stored as given, null included, and
     * marshalled from then on at position 27.
     */
    public void setStateOfHealthKey(String stateOfHealthKey) {
        this.stateOfHealthKey = stateOfHealthKey;
    }

    public String getStateOfHealthKey() {
        return stateOfHealthKey;
    }

    /**
     * Replaces the key at position 24. A struct already marshalled onto the bus keeps the earlier
     * value; only later sends carry the new one.
     */
    public void setAcrossKey(String acrossKey) {
        this.acrossKey = acrossKey;
    }

    /**
     * For the final fields, each getter returns either the constructor argument or "" when that
     * argument was null.
     */
    public String getRealPowerKey() {
        return realPowerKey;
    }

    public String getReactivePowerKey() {
        return reactivePowerKey;
    }

    public String getVoltageKey() {
        return voltageKey;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public String getFrequencyKey() {
        return frequencyKey;
    }

    public String getCurrentPhaseAKey() {
        return currentPhaseAKey;
    }

    public String getCurrentPhaseBKey() {
        return currentPhaseBKey;
    }

    public String getCurrentPhaseCKey() {
        return currentPhaseCKey;
    }

    public String getLineLineVoltageABKey() {
        return lineLineVoltageABKey;
    }

    public String getLineLineVoltageBCKey() {
        return lineLineVoltageBCKey;
    }

    public String getLineLineVoltageCAKey() {
        return lineLineVoltageCAKey;
    }

    public String getLineNeutralVoltageANKey() {
        return lineNeutralVoltageANKey;
    }

    public String getLineNeutralVoltageBNKey() {
        return lineNeutralVoltageBNKey;
    }

    public String getLineNeutralVoltageCNKey() {
        return lineNeutralVoltageCNKey;
    }

    public String getPowerFactorKey() {
        return powerFactorKey;
    }

    public String getTotalEnergyKey() {
        return totalEnergyKey;
    }

    public String getTemperatureKey() {
        return temperatureKey;
    }

    public String getRealPowerANKey() {
        return realPowerANKey;
    }

    public String getRealPowerBNKey() {
        return realPowerBNKey;
    }

    public String getRealPowerCNKey() {
        return realPowerCNKey;
    }

    public String getReactivePowerANKey() {
        return reactivePowerANKey;
    }

    public String getReactivePowerBNKey() {
        return reactivePowerBNKey;
    }

    public String getReactivePowerCNKey() {
        return reactivePowerCNKey;
    }

    /**
     * Returns whatever setAcrossKey last stored, or the constructor value when the setter has not
     * been called.
     */
    public String getAcrossKey() {
        return acrossKey;
    }

    public String getThroughKey() {
        return throughKey;
    }

    public String getApparentPowerKey() {
        return apparentPowerKey;
    }
}
