/*
 * Holds one float, set in the constructor and read through getValue; no setter exists, so it does
 * not change afterward.
 */
package com.renleza.lib.messagebus.events;

public class CentralStepSizeUpdateEvent
{
    private float value;
    public CentralStepSizeUpdateEvent(float value)
    {
        this.value = value;
    }

    public float getValue()
    {
        return this.value;
    }
}
