/*
 * Holds a median calculation's settings: the reading key, one dependent key, and an upper and
 * lower limit, all set in the constructor and only read afterwards.
 */
package com.renleza.lib.configuration.assetrequest.calculation;

public class MedianCalculationConfiguration implements IAdvancedCalculationConfiguration {

    public final TYPE _type = TYPE.MEDIAN_CALCULATION;
    private String parameterReadingKey;
    private String dependentKey;
    /**
     * No order between highLimit and lowLimit is checked here, so a low limit above the high one
     * is stored as given.
     */
    private double highLimit;
    private double lowLimit;

    public MedianCalculationConfiguration(String parameterReadingKey, String dependentKey, double highLimit, double lowLimit) {
        this.parameterReadingKey = parameterReadingKey;
        this.dependentKey = dependentKey;
        this.highLimit = highLimit;
        this.lowLimit = lowLimit;
    }

    public String getParameterReadingKey() {
        return parameterReadingKey;
    }

    public String getDependentKey() {
        return dependentKey;
    }

    public double getHighLimit() {
        return highLimit;
    }

    public double getLowLimit() {
        return lowLimit;
    }

    public TYPE getType() {
        return _type;
    }
}
