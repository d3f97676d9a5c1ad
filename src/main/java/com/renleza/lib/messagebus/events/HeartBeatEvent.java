/*
 * Carries a timestamp and a tick count, both longs set at construction and then only read through
 * getters; marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class HeartBeatEvent implements IHeilaEvent
{
    private long timestamp;
    private long tick;

    public HeartBeatEvent(long time, long tick)
    {
        timestamp = time;
        this.tick = tick;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public long getTick()
    {
        return tick;
    }
}
