/*
 * Holds a real power setpoint check as a condition string and an integer checkValue; the
 * constructor takes the condition first.
 */
package com.renleza.lib.configuration.predicates;

public class RealPowerSetpointPredicateConfiguration implements IPredicateConfiguration {

	public TYPE _type = IPredicateConfiguration.TYPE.REAL_POWER_SETPOINT;
	public final int checkValue;
	public final String condition;

	public RealPowerSetpointPredicateConfiguration(String condition, int checkValue) {
		this.checkValue = checkValue;
		this.condition = condition;
	}

	@Override
	public TYPE getType() {
		return this._type;
	}
}
