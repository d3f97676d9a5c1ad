/*
 * Holds a watt-counting calculation's settings, which mirror the coloumb-counting ones field for
 * field: a state-of-charge key, dependent input keys, battery capacity, starting charge and charge
 * and discharge efficiencies, set once in the constructor.
 */
package com.renleza.lib.configuration.assetrequest.calculation;

public class WattCountingConfiguration implements IAdvancedCalculationConfiguration {

  /**
   * Serialized with the other fields, it provides the "_type" member that the calculation
   * deserializer switches on.
   */
  public final TYPE _type = TYPE.WATT_COUNTING;
  private final String stateOfChargeKey;
  private String[] dependentKeys;
  private double totalBatteryCapacity;
  private double initialStateOfCharge;
  private double chargeEfficiency;
  private double dischargeEfficiency;

  public WattCountingConfiguration(String stateOfChargeKey, String[] dependentKeys,
      double totalBatteryCapacity, double initialStateOfCharge, double chargeEfficiency, double dischargeEfficiency) {
    this.stateOfChargeKey = stateOfChargeKey;
    this.dependentKeys = dependentKeys;
    this.totalBatteryCapacity = totalBatteryCapacity;
    this.initialStateOfCharge = initialStateOfCharge;
    this.chargeEfficiency = chargeEfficiency;
    this.dischargeEfficiency = dischargeEfficiency;
  }

  public String getStateOfChargeKey() {
    return stateOfChargeKey;
  }

  public TYPE getType() {
    return _type;
  }

  /**
   * Returns the first dependent key; an empty or null array fails here, not at construction.
   */
  public String getWattKey() {
    return dependentKeys[0];
  }

  public double getTotalBatteryCapacity() {
    return totalBatteryCapacity;
  }

  public double getInitialStateOfCharge() {
    return initialStateOfCharge;
  }

  public double getChargeEfficiency() {
    return chargeEfficiency;
  }

  public double getDischargeEfficiency() {
    return dischargeEfficiency;
  }
}
