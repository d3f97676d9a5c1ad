/*
 * Wraps a float array by reference in a public field and does not implement IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class OptimizationCentralSignalEvent
{
  public float[] modifier;

  public OptimizationCentralSignalEvent(float[] modifier)
  {
    this.modifier = modifier;
  }
}
