/*
 * Calculation configurations report their kind as one TYPE constant through getType.
 */
package com.renleza.lib.configuration.assetrequest.calculation;

public interface IAdvancedCalculationConfiguration {
  enum TYPE {
    COLOUMB_COUNTING, MEDIAN_CALCULATION, EQUATION_CALCULATION, WATT_COUNTING
  }

  TYPE getType();
}
