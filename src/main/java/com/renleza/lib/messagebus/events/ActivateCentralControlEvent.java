/*
 * Wraps one int in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class ActivateCentralControlEvent implements IHeilaEvent
{
    public int modifier;

    public ActivateCentralControlEvent(int modifier)
    {
        this.modifier = modifier;
    }
}
