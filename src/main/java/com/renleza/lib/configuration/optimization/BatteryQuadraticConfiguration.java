/*
 * Carries the parameters of a quadratic battery cost function: a bid range from minBid to maxBid,
 * a nominal power, the key under which the state of charge is read, a desired state of charge, and
 * a set of coefficients for whatever evaluates the cost. Values are set once in the constructor
 * and only read back through getters. getType() returns _type, which starts as BATTERY_QUADRATIC.
 * CostFunctionConfigurationDeserializer picks this class only when the JSON "_type" is
 * BATTERY_QUADRATIC, so a value read from JSON matches it.
 */
package com.renleza.lib.configuration.optimization;

public class BatteryQuadraticConfiguration implements ICostFunctionConfiguration {
    private TYPE _type = TYPE.BATTERY_QUADRATIC;

    private double minBid;
    private double maxBid;
    private double nominalPower;
    private String stateOfChargeKey;
    private double ai;
    private double ni;
    private double k1;
    private double YMax;
    private double bi;
    private double k2;
    private double desiredSOC;
    private double k3;
    private double l1;
    private double l2;
    private double KYcycle;

    /**
     * Arguments run minBid, maxBid, then stateOfChargeKey before nominalPower, an order that
     * differs from the field list. Most parameters are doubles, so swapping two of them still
     * compiles, and callers must match positions exactly.
     */
    public BatteryQuadraticConfiguration(double minBid,
                                         double maxBid,
                                         String stateOfChargeKey,
                                         double nominalPower,
                                         double ai,
                                         double ni,
                                         double k1,
                                         double YMax,
                                         double bi,
                                         double k2,
                                         double desiredSOC,
                                         double k3,
                                         double l1,
                                         double l2,
                                         double KYcycle) {
        this.nominalPower = nominalPower;
        this.stateOfChargeKey = stateOfChargeKey;
        this.maxBid = maxBid;
        this.minBid = minBid;
        this.ai = ai;
        this.ni = ni;
        this.k1 = k1;
        this.YMax = YMax;
        this.bi = bi;
        this.k2 = k2;
        this.desiredSOC = desiredSOC;
        this.k3 = k3;
        this.l1 = l1;
        this.l2 = l2;
        this.KYcycle = KYcycle;
    }

    public double getMinBid() {
        return minBid;
    }

    public double getMaxBid() {
        return maxBid;
    }

    public double getNominalPower() {
        return nominalPower;
    }

    public String getStateOfChargeKey() {
        return stateOfChargeKey;
    }

    public double getAi() {
        return ai;
    }

    public double getNi() {
        return ni;
    }

    public double getK1() {
        return k1;
    }

    public double getYMax() {
        return YMax;
    }

    public double getBi() {
        return bi;
    }

    public double getK2() {
        return k2;
    }

    public double getDesiredSOC() {
        return desiredSOC;
    }

    public double getK3() {
        return k3;
    }

    public double getL1() {
        return l1;
    }

    public double getL2() {
        return l2;
    }

    public double getKYcycle() {
        return KYcycle;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
