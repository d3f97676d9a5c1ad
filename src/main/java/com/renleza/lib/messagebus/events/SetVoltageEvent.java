/*
 * Wraps one float in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class SetVoltageEvent implements IHeilaEvent
{
    public float modifier;

    public SetVoltageEvent(float modifier)
    {
        this.modifier = modifier;
    }
}
