package com.renleza.lib.configuration.actionatlimit;

import com.renleza.lib.configuration.predicates.IPredicateConfiguration;

/**
 * Configuration for a predicate-based control rule with a fixed value.
 */
public class ValueControlRuleConfiguration implements IControlRuleConfiguration {
  /**
   * Must stay VALUE, because ControlRuleDeserializer maps that "_type" value to this class.
   */
  public final TYPE _type = TYPE.VALUE;

  /** Key of the rule. */
  public final String key;
  /** Predicates of the rule. */
  public final IPredicateConfiguration[] predicatesConfiguration;
  /**
   * Optional request key.
   */
  public String requestKey;
  /** Value of the rule. */
  public double value;

  /**
   * @param key                      Key of the rule.
   * @param predicatesConfiguration  Predicates of the rule.
   * @param requestKey               Request key (may be {@code null}).
   * @param value                    Value of the rule.
   */
  public ValueControlRuleConfiguration(String key,
                                       IPredicateConfiguration[] predicatesConfiguration,
                                       String requestKey,
                                       double value) {
    this.key = key;
    this.predicatesConfiguration = predicatesConfiguration;
    // requestKey may be null. requestKey and value are the only fields that can change after
    // construction.
    this.requestKey = requestKey;
    this.value = value;
  }

  @Override
  public TYPE getType() {
    return _type;
  }
}
