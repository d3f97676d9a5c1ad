/*
 * Holds an equation calculation's settings: the reading key, the equation text and the keys of its
 * variables, all set once in the constructor.
 */
package com.renleza.lib.configuration.assetrequest.calculation;

public class EquationCalculationConfiguration  implements IAdvancedCalculationConfiguration {
  public final TYPE _type = TYPE.EQUATION_CALCULATION;
  private final String parameterReadingKey;
  private final String calculation;
  private final String[] variableKeys;

  public EquationCalculationConfiguration(String parameterReadingKey, String calculation, String[] variableKeys) {
    this.parameterReadingKey = parameterReadingKey;
    this.calculation = calculation;
    this.variableKeys = variableKeys;
  }

  public String getParameterReadingKey() {
    return parameterReadingKey;
  }

  /**
   * Returns the calculation field under a different name than the field itself carries.
   */
  public String getTransformation(){
    return calculation;
  }

  /**
   * Returns the stored array itself, so any change a caller makes to it is seen by every later
   * caller.
   */
  public String[] getVariableKeys(){
    return variableKeys;
  }

  @Override
  public TYPE getType() {
    return _type;
  }
}
