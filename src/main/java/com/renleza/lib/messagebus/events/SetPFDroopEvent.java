/*
 * Wraps one float in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class SetPFDroopEvent implements IHeilaEvent
{
    public float modifier;

    public SetPFDroopEvent(float modifier)
    {
        this.modifier = modifier;
    }
}
