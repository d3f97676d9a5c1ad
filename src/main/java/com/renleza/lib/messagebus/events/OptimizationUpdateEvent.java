/*
 * Carries only a long timestamp, kept private and read through getTimestamp.
 */
package com.renleza.lib.messagebus.events;

public class OptimizationUpdateEvent
{
    private long timestamp;

    public OptimizationUpdateEvent(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
