/*
 * Has no fields, so only its type carries meaning; marked as an IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class SubSystemRebootEvent implements IHeilaEvent
{
    public SubSystemRebootEvent()
    {
    }
}
