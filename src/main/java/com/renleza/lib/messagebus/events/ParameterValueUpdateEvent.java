/*
 * Carries only a long timestamp, which is set in the constructor and then read.
 */
package com.renleza.lib.messagebus.events;

public class ParameterValueUpdateEvent
{
  private long timestamp;
  public ParameterValueUpdateEvent(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public long getTimestamp()
  {
    return timestamp;
  }
}
