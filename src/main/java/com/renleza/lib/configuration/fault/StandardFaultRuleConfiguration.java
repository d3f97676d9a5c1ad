/*
 * Fault rule of type STANDARD, whose toString label is PARAMETER_VALUE. It pairs a predicate array
 * with a core function key.
 */
package com.renleza.lib.configuration.fault;

import com.renleza.lib.configuration.predicates.IPredicateConfiguration;

public class StandardFaultRuleConfiguration implements IFaultRuleConfiguration {
    public final TYPE _type = TYPE.STANDARD;
    public final IPredicateConfiguration[] predicatesConfiguration;
    public final String name;
    public final String info;
    /**
     * This is the only non-final field, so the key can be reassigned after construction.
     */
    public String coreFunctionKey;
    public final String key;

    public StandardFaultRuleConfiguration(String key, IPredicateConfiguration[] predicatesConfiguration, String name, String info, String coreFunctionKey) {
        this.key = key;
        this.predicatesConfiguration = predicatesConfiguration;
        this.name = name;
        this.info = info;
        this.coreFunctionKey = coreFunctionKey;
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    @Override
    public String getKey() {
        return key;
    }
}
