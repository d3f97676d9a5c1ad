/*
 * Carries only a long timestamp, which is set in the constructor and read through getTimestamp.
 */
package com.renleza.lib.messagebus.events;

public class FaultRulesUpdateEvent
{
  private long timestamp;
  public FaultRulesUpdateEvent(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public long getTimestamp()
  {
    return timestamp;
  }
}
