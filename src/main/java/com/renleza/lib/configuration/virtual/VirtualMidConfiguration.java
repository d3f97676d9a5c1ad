/*
 * Holds two string-to-string maps for a virtual MID. Each getter returns the value stored in
 * requiredParams under one fixed literal name. specificParams is kept alongside it, but no method
 * here reads it. Both maps are TreeMaps, so their entries iterate in sorted key order.
 */
package com.renleza.lib.configuration.virtual;

import java.util.TreeMap;

/**
 * Configuration for the Virtual MID.
 */
public class VirtualMidConfiguration {

    /**
     * Public and mutable, so callers can fill or replace either map after construction; a getter
     * sees whatever the map holds at the moment it is called.
     */
    public TreeMap<String, String> requiredParams;
    public TreeMap<String, String> specificParams;

    /**
     * Starts with empty maps, so every getter returns null until entries are put into
     * requiredParams.
     */
    public VirtualMidConfiguration() {
        this.requiredParams = new TreeMap<>();
        this.specificParams = new TreeMap<>();
    }

    /**
     * Stores the given map references directly rather than copying them, so later changes made by
     * the caller show through the getters; a null requiredParams makes every getter throw
     * NullPointerException.
     */
    public VirtualMidConfiguration(TreeMap<String, String> requiredParams, TreeMap<String, String> specificParams) {
        this.requiredParams = requiredParams;
        this.specificParams = specificParams;
    }

    /**
     * Each getter looks up one fixed name; a name absent from the map yields null rather than an
     * exception, so a misspelled entry in the configuration shows up only as that null.
     */
    public String getRealPowerKey() {
        return requiredParams.get("realPowerKey");
    }

    public String getReactivePowerKey() {
        return requiredParams.get("reactivePowerKey");
    }

    public String getVoltageKey() {
        return requiredParams.get("voltageKey");
    }

    public String getCurrentKey() {
        return requiredParams.get("currentKey");
    }

    public String getFrequencyKey() {
        return requiredParams.get("frequencyKey");
    }

    public String getCurrentPhaseAKey() {
        return requiredParams.get("currentPhaseAKey");
    }

    public String getCurrentPhaseBKey() {
        return requiredParams.get("currentPhaseBKey");
    }

    public String getCurrentPhaseCKey() {
        return requiredParams.get("currentPhaseCKey");
    }

    public String getLineLineVoltageABKey() {
        return requiredParams.get("lineLineVoltageABKey");
    }

    public String getLineLineVoltageBCKey() {
        return requiredParams.get("lineLineVoltageBCKey");
    }

    public String getLineLineVoltageCAKey() {
        return requiredParams.get("lineLineVoltageCAKey");
    }

    public String getLineNeutralVoltageANKey() {
        return requiredParams.get("lineNeutralVoltageANKey");
    }

    public String getLineNeutralVoltageBNKey() {
        return requiredParams.get("lineNeutralVoltageBNKey");
    }

    public String getLineNeutralVoltageCNKey() {
        return requiredParams.get("lineNeutralVoltageCNKey");
    }

    public String getPowerFactorKey() {
        return requiredParams.get("powerFactorKey");
    }

    public String getTotalEnergyKey() {
        return requiredParams.get("totalEnergyKey");
    }

    public String getTemperatureKey() {
        return requiredParams.get("temperatureKey");
    }

    public String getRealPowerANKey() {
        return requiredParams.get("realPowerANKey");
    }

    public String getRealPowerBNKey() {
        return requiredParams.get("realPowerBNKey");
    }

    public String getRealPowerCNKey() {
        return requiredParams.get("realPowerCNKey");
    }

    public String getReactivePowerANKey() {
        return requiredParams.get("reactivePowerANKey");
    }

    public String getReactivePowerBNKey() {
        return requiredParams.get("reactivePowerBNKey");
    }

    public String getReactivePowerCNKey() {
        return requiredParams.get("reactivePowerCNKey");
    }

    public String getApparentPowerKey() {
        return requiredParams.get("apparentPowerKey");
    }

    public String getAcrossKey() {
        return requiredParams.get("acrossKey");
    }

    public String getThroughKey() {
        return requiredParams.get("throughKey");
    }

}
