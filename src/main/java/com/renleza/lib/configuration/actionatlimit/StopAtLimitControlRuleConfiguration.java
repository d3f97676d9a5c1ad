package com.renleza.lib.configuration.actionatlimit;

/**
 * Configuration of a stop-at-limit control rule.
 */
public class StopAtLimitControlRuleConfiguration implements IControlRuleConfiguration {
  /**
   * Must stay STOP_AT_LIMIT for ControlRuleDeserializer.
   */
  public final TYPE _type = TYPE.STOP_AT_LIMIT;

  /** Key of the rule. */
  public final String key;
  /** Key of the parameter compared with the limits. */
  public final String parameterKey;
  /** High limit. */
  public final double highLimit;
  /** Low limit. */
  public final double lowLimit;

  /**
   * @param key          Key of the rule.
   * @param parameterKey Key of the parameter compared with the limits.
   * @param highLimit    High limit.
   * @param lowLimit     Low limit.
   */
  public StopAtLimitControlRuleConfiguration(String key, String parameterKey, double highLimit, double lowLimit) {
    // highLimit comes before lowLimit and both are doubles, so swapped arguments still compile.
    // The limits are stored without being compared.
    this.key = key;
    this.parameterKey = parameterKey;
    this.highLimit = highLimit;
    this.lowLimit = lowLimit;
  }

  @Override
  public TYPE getType() {
    return _type;
  }
}
