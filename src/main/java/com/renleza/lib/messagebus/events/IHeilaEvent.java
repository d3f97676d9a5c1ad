/*
 * Declares an empty interface that classes implement only as a type tag.
 */
package com.renleza.lib.messagebus.events;

public interface IHeilaEvent
{
}
