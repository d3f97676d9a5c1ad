/*
 * Predicate configurations expose a TYPE tag that PredicateConfigurationDeserializer maps to a
 * concrete class.
 */
package com.renleza.lib.configuration.predicates;

public interface IPredicateConfiguration {
	public enum TYPE {
		SYSTEM_STATUS, REAL_POWER_SETPOINT, PARAMETER_VALUE
	}
	
	public TYPE getType();
}
