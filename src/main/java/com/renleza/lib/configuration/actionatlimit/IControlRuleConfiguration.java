package com.renleza.lib.configuration.actionatlimit;

/**
 * Configuration of a control rule.
 */
public interface IControlRuleConfiguration {
  /**
   * Kind of control rule, stored in the {@code _type} field.
   */
  enum TYPE {
    /**
     * Constants are matched by name from "_type" strings, so renaming one breaks existing JSON.
     */
    SIMPLE,
    ASYNC,
    STATE_OF_CHARGE,
    VALUE,
    STOP_AT_LIMIT,
    CORE_FUNCTION,
    START_STOP_AT_LIMIT
  }

  TYPE getType();
}
