package com.renleza.lib.configuration.actionatlimit;

import com.renleza.lib.configuration.predicates.IPredicateConfiguration;

/**
 * Configuration for an action-at-limit rule bound to a core function.
 */
public class CoreFunctionActionAtLimitRuleConfiguration implements IControlRuleConfiguration {
  /**
   * Must stay CORE_FUNCTION, because ControlRuleDeserializer maps that "_type" value to this
   * class.
   */
  public final TYPE _type = TYPE.CORE_FUNCTION;

  /** Key of the rule. */
  private String key;
  /** Predicates of the rule. */
  private IPredicateConfiguration[] predicatesConfiguration;
  /** Key of the core function. */
  private String coreFunctionKey;

  /**
   * @param key                      Key of the rule.
   * @param predicatesConfiguration  Predicates of the rule.
   * @param coreFunctionKey          Key of the core function.
   */
  public CoreFunctionActionAtLimitRuleConfiguration(String key, IPredicateConfiguration[] predicatesConfiguration,
                                                    String coreFunctionKey) {
    this.key = key;
    this.predicatesConfiguration = predicatesConfiguration;
    this.coreFunctionKey = coreFunctionKey;
  }

  @Override
  public TYPE getType() {
    return _type;
  }


  public String getKey() {
    return key;
  }

  /**
   * Returns the stored array itself, not a copy, so changes made through it affect this
   * configuration.
   */
  public IPredicateConfiguration[] getPredicatesConfiguration() {
    return predicatesConfiguration;
  }

  public String getCoreFunctionKey() {
    return coreFunctionKey;
  }
}
