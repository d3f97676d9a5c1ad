/*
 * Wraps one int in a public, mutable field and does not implement IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class OptimizationStartStopEvent
{
    public int modifier;

    public OptimizationStartStopEvent(int modifier)
    {
        this.modifier = modifier;
    }
}
