/*
 * Holds a system status check as a condition string and an integer checkValue, the same shape as
 * the real power setpoint predicate.
 */
package com.renleza.lib.configuration.predicates;

public class SystemStatusPredicateConfiguration implements IPredicateConfiguration {

	public TYPE _type = IPredicateConfiguration.TYPE.SYSTEM_STATUS;
	public final int checkValue;
	public final String condition;

	public SystemStatusPredicateConfiguration(String condition, int checkValue) {
		this.checkValue = checkValue;
		this.condition = condition;
	}

	@Override
	public TYPE getType() {
		return this._type;
	}
}
