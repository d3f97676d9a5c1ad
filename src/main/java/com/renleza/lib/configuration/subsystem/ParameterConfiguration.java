package com.renleza.lib.configuration.subsystem;

/**
 * Class to store parameter relevant information for each parameter in a sub system.
 */

public class ParameterConfiguration {
    /**
     * Fields are public, so they can change without the setters, and no code here keeps minValue
     * at or below maxValue.
     */
    public String parameterKey;
    public String parameterName;
    public String unit;
    public double minValue;
    public double maxValue;
    public double displayScaleFactor;
    public double setpointScaleFactor;
    public double setpointIncreaseFactor;

    /**
     * Constructor for ParameterConfiguration which handles only attributes relevant for displaying this parameter in the HMI, NOT for control.
     * @param parameterKey Parameter Key which was defined in the sub system configuration.
     * @param parameterName Verbose name to display for this parameter.
     * @param unit Unit to display for this parameter.
     * @param minValue Minimum value you are allowed to enter.
     * @param maxValue Maximum value you are allowed to enter.
     * @param displayScaleFactor Scale factor which has to be multiplied (multiplication) with the parameter value in order to receive the value which should be displayed in the HMI,
     *                           e.g. the HDP works on kW, but we want to display MW in the HMI.
     */
    public ParameterConfiguration(String parameterKey, String parameterName, String unit, double minValue, double maxValue, double displayScaleFactor) {
        // Display-only variant: a setpoint scale factor of 1 leaves a multiplied set point
        // unchanged, and the setpoint increase factor is 0.
        this(parameterKey, parameterName, unit, minValue, maxValue, displayScaleFactor, 1, 0);
    }

    /**
     * Constructor for ParameterConfiguration.
     * @param parameterKey Parameter Key which was defined in the sub system configuration.
     * @param parameterName Verbose name to display for this parameter.
     * @param unit Unit to display for this parameter.
     * @param minValue Minimum value you are allowed to enter.
     * @param maxValue Maximum value you are allowed to enter.
     * @param displayScaleFactor Scale factor which has to be multiplied (multiplication) with the parameter value in order to receive the value which should be displayed in the HMI,
     *                           e.g. the HDP works on kW, but we want to display MW in the HMI.
     * @param setpointScaleFactor Scale factor which has to be multiplied (multiplication) with the set point value in order to store the value in the HDP store, as well as message to a sub system.
     *                            This represents now the inverse of the displayScaleFactor.
     */
    public ParameterConfiguration(String parameterKey, String parameterName, String unit, double minValue, double maxValue, double displayScaleFactor, double setpointScaleFactor, double setpointIncreaseFactor) {
        this.parameterKey = parameterKey;
        this.parameterName = parameterName;
        this.unit = unit;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.displayScaleFactor = displayScaleFactor;
        // Nothing here ties setpointScaleFactor to displayScaleFactor. The doc above describes
        // them as inverses, e.g. display 0.001 shows 2500 kW as 2.5 MW, and setpoint 1000 turns an
        // entered 2.5 back into 2500.
        this.setpointScaleFactor = setpointScaleFactor;
        this.setpointIncreaseFactor = setpointIncreaseFactor;
    }

    public ParameterConfiguration(String parameterKey, String parameterName) {
        // Minimal form: unit "-", both scale factors 1, increase factor 0, and min and max both 0,
        // so the allowed range is only 0 until setMinValue and setMaxValue are called.
        this(parameterKey,parameterName,"-", 0,0,1,1,0);
    }

    /**
     * Setters return this so calls can be chained after the short constructor, e.g. new
     * ParameterConfiguration(key, name).setUnit("kW").setMaxValue(100).
     */
    public ParameterConfiguration setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public ParameterConfiguration setMinValue(double minValue) {
        this.minValue = minValue;
        return this;
    }

    public ParameterConfiguration setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public ParameterConfiguration setDisplayScaleFactor(double displayScaleFactor) {
        this.displayScaleFactor = displayScaleFactor;
        return this;
    }

    public ParameterConfiguration setSetpointScaleFactor(double setpointScaleFactor) {
        this.setpointScaleFactor = setpointScaleFactor;
        return this;
    }

    public ParameterConfiguration setSetpointIncreaseFactor(double setpointIncreaseFactor) {
        this.setpointIncreaseFactor = setpointIncreaseFactor;
        return this;
    }

    public String getParameterKey() {
        return parameterKey;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getUnit() {
        return unit;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }
}
