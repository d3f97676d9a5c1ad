/*
 * Wraps one string key in a public, mutable field and does not implement IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class ControlRuleEvent
{
    public String controlRuleKey;

    public ControlRuleEvent(String controlRuleKey)
    {
        this.controlRuleKey = controlRuleKey;
    }
}
