/*
 * Wraps one int in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class SubSystemOnOffEvent implements IHeilaEvent
{
    public int modifier;

    public SubSystemOnOffEvent(int modifier)
    {
        this.modifier = modifier;
    }
}
