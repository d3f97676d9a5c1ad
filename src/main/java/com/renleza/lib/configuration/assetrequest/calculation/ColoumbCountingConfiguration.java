/*
 * Holds the fixed settings of a coloumb-counting calculation, set once through the constructor and
 * read back through getters: a state-of-charge key, dependent input keys, battery capacity,
 * starting charge and two efficiencies.
 */
package com.renleza.lib.configuration.assetrequest.calculation;

public class ColoumbCountingConfiguration implements IAdvancedCalculationConfiguration {

  /**
   * Public and serialized with the other fields, this supplies the "_type" member that the
   * calculation deserializer switches on.
   */
  public final TYPE _type = TYPE.COLOUMB_COUNTING;
  private final String stateOfChargeKey;
  private String[] dependentKeys;
  private double totalBatteryCapacity;
  private double initialStateOfCharge;
  private double chargeEfficiency;
  private double dischargeEfficiency;

  public ColoumbCountingConfiguration(String stateOfChargeKey, String[] dependentKeys,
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
   * Only the first dependent key is exposed; an empty or null array fails here rather than at
   * construction.
   */
  public String getCurrentKey() {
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
