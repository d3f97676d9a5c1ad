package com.renleza.lib.configuration.actionatlimit;

/**
 * Configuration for an asynchronous control rule.
 */
public class AsyncControlRuleConfiguration implements IControlRuleConfiguration {
  /**
   * Must stay ASYNC, because ControlRuleDeserializer reads the "_type" value to pick this class.
   */
  public final TYPE _type = TYPE.ASYNC;

  /** Key of the rule. */
  public final String key;
  /** Key of the request used by the rule. */
  public String requestKey;

  /**
   * @param key        Key of the rule.
   * @param requestKey Key of the request used by the rule.
   */
  public AsyncControlRuleConfiguration(String key, String requestKey) {
    this.key = key;
    // requestKey is not final, so it can be replaced after construction, unlike key.
    this.requestKey = requestKey;
  }

  @Override
  public TYPE getType() {
    return _type;
  }
}
