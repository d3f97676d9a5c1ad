/*
 * Wraps one float in a public, mutable field and does not implement IHeilaEvent.
 */
package com.renleza.lib.messagebus.events;

public class OptimizationSetPointEvent
{
  public float modifier;

  public OptimizationSetPointEvent(float modifier)
  {
    this.modifier = modifier;
  }
}
