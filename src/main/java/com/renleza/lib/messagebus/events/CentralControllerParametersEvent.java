/*
 * Wraps a float array in a public field that holds the caller's own reference, not a copy.
 */
package com.renleza.lib.messagebus.events;

public class CentralControllerParametersEvent
{
  public float[] values;

  public CentralControllerParametersEvent(float[] values)
  {
    this.values = values;
  }
}
