package com.renleza.lib.configuration.actionatlimit;

/**
 * Configuration of a state-of-charge control rule.
 */
public class StateOfChargeControlRuleConfiguration implements IControlRuleConfiguration {
  /**
   * Must stay STATE_OF_CHARGE for ControlRuleDeserializer.
   */
  public final TYPE _type = TYPE.STATE_OF_CHARGE;

  /** Key of the rule. */
  public final String key;
  /** Key of the state-of-charge value compared with the bounds. */
  public final String stateOfChargeKey;
  /** Upper bound. */
  public final double upperBound;
  /** Lower bound. */
  public final double lowerBound;

  /**
   * @param key               Key of the rule.
   * @param stateOfChargeKey  Key of the state-of-charge value.
   * @param upperBound        Upper bound.
   * @param lowerBound        Lower bound.
   */
  public StateOfChargeControlRuleConfiguration(String key, String stateOfChargeKey, double upperBound, double lowerBound) {
    // upperBound comes before lowerBound and both are doubles, so swapped arguments still compile.
    // The bounds are stored without being compared or range-checked.
    this.key = key;
    this.stateOfChargeKey = stateOfChargeKey;
    this.upperBound = upperBound;
    this.lowerBound = lowerBound;
  }

  @Override
  public TYPE getType() {
    return _type;
  }
}
