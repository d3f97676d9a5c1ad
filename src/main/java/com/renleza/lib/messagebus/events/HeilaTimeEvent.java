/*
 * Wraps one string in a public, mutable field and is marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class HeilaTimeEvent implements IHeilaEvent
{
    public String action;

    public HeilaTimeEvent(String action)
    {
        this.action = action;
    }
}
