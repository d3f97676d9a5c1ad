/*
 * Wraps one string in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class PasswordEvent implements IHeilaEvent
{
    public String modifier;

    public PasswordEvent(String modifier)
    {
        this.modifier = modifier;
    }
}
