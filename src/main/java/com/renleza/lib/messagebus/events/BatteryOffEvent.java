/*
 * Has no fields, so only its type carries meaning, and it does not implement IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class BatteryOffEvent
{
    public BatteryOffEvent()
    {
    }
}
