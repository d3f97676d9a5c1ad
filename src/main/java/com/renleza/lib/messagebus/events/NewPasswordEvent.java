/*
 * Wraps one string in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class NewPasswordEvent implements IHeilaEvent
{
    public String modifier;

    public NewPasswordEvent(String modifier)
    {
        this.modifier = modifier;
    }
}
