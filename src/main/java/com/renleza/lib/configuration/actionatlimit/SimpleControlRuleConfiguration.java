package com.renleza.lib.configuration.actionatlimit;

import com.renleza.lib.configuration.predicates.IPredicateConfiguration;

/**
 * Configuration of a predicate-based control rule.
 */
public class SimpleControlRuleConfiguration implements IControlRuleConfiguration {
  /**
   * Must stay SIMPLE, because ControlRuleDeserializer maps that "_type" value to this class.
   */
  public final TYPE _type = TYPE.SIMPLE;

  /** Key of the rule. */
  public final String key;
  /** Predicates of the rule. */
  public final IPredicateConfiguration[] predicatesConfiguration;
  /**
   * Optional request key.
   */
  public String requestKey;

  /**
   * Rule with no request key.
   */
  public SimpleControlRuleConfiguration(String key, IPredicateConfiguration[] predicatesConfiguration) {
    // Same as passing null to the three-argument constructor.
    this(key, predicatesConfiguration, null);
  }

  /**
   * @param key                      Key of the rule.
   * @param predicatesConfiguration  Predicates of the rule.
   * @param requestKey               Request key (may be {@code null}).
   */
  public SimpleControlRuleConfiguration(String key,
                                        IPredicateConfiguration[] predicatesConfiguration,
                                        String requestKey) {
    this.key = key;
    this.predicatesConfiguration = predicatesConfiguration;
    // May be null, and it is the only field that can change after construction.
    this.requestKey = requestKey;
  }

  @Override
  public TYPE getType() {
    return _type;
  }
}
