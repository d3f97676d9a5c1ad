/*
 * Wraps one int in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class ChangeFrequencyEvent implements IHeilaEvent
{
    public int modifier;

    public ChangeFrequencyEvent(int modifier)
    {
        this.modifier = modifier;
    }
}
