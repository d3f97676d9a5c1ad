/*
 * Describes a check of one parameter against equalValue using a condition string, which this class
 * stores but does not interpret.
 */
package com.renleza.lib.configuration.predicates;

public class ParameterValuePredicateConfiguration implements IPredicateConfiguration {
	public TYPE _type = IPredicateConfiguration.TYPE.PARAMETER_VALUE;
	public final String parameterKey;
	public final double equalValue;
	public final String condition;

	/**
	 * Takes condition before equalValue, unlike the field order.
	 */
	public ParameterValuePredicateConfiguration(String parameterKey, String condition, double equalValue) {
		this.parameterKey = parameterKey;
		this.equalValue = equalValue;
		this.condition = condition;
	}

	@Override
	public TYPE getType() {
		return this._type;
	}

}
