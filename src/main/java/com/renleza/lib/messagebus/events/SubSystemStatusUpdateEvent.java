/*
 * Carries only a long timestamp, kept private, set in the constructor and read through
 * getTimestamp.
 */
package com.renleza.lib.messagebus.events;

public class SubSystemStatusUpdateEvent
{
    private long timestamp;

    public SubSystemStatusUpdateEvent(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
