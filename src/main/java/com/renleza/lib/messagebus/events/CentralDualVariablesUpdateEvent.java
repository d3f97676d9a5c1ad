/*
 * Bundles four double arrays (upper and lower power, upper and lower voltage), each set once in
 * the constructor and returned by its own getter.
 */
package com.renleza.lib.messagebus.events;

public class CentralDualVariablesUpdateEvent
{
    private double[] upperPower;
    private double[] lowerPower;
    private double[] upperVoltage;
    private double[] lowerVoltage;

    /**
     * Stores the four references as passed, with no copy, null check or length check, so the
     * arrays may be null or of unequal length.
     */
    public CentralDualVariablesUpdateEvent(double[] upperPower, double[] lowerPower, double[] upperVoltage, double[] lowerVoltage )
    {
        this.upperPower = upperPower;
        this.lowerPower = lowerPower;
        this.upperVoltage = upperVoltage;
        this.lowerVoltage = lowerVoltage;
    }

    public double[] getUpperPower()
    {
        return upperPower;
    }

    public double[] getLowerPower()
    {
        return lowerPower;
    }

    public double[] getUpperVoltage()
    {
        return upperVoltage;
    }

    public double[] getLowerVoltage()
    {
        return lowerVoltage;
    }
}
