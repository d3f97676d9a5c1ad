/*
 * Carries only a long timestamp, kept private with no setter and read through getTimestamp.
 */
package com.renleza.lib.messagebus.events;

public class OptimizationStepSizeUpdateEvent{

    private long timestamp;

    public OptimizationStepSizeUpdateEvent(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
