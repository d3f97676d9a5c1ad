/*
 * A no-argument boolean check; whatever it inspects must live in the implementer.
 */
package com.renleza.lib.configuration.predicates;

public interface IPredicate {
	public boolean test();
}
