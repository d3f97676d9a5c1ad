/*
 * Carries only a timestamp, held in a final field and read through getTimestamp.
 */
package com.renleza.lib.messagebus.events;

public class OptimizationDualVariablesUpdateEvent{

    private final long timestamp;
    public OptimizationDualVariablesUpdateEvent(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
