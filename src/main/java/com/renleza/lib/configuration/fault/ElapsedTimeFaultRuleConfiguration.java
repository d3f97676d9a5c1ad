/*
 * Fault rule of type ELAPSED_TIME that combines a predicate array with an elapsedTimeCheck value
 * and a core function key. It is built from JSON through FaultRuleDeserializer.
 */
package com.renleza.lib.configuration.fault;

import com.renleza.lib.configuration.predicates.IPredicateConfiguration;

public class ElapsedTimeFaultRuleConfiguration implements IFaultRuleConfiguration {
    public final TYPE _type = TYPE.ELAPSED_TIME;
    public final IPredicateConfiguration[] predicatesConfiguration;
    public final String name;
    public final String info;
    /**
     * This is the only non-final field, so it can be reassigned after construction.
     */
    public String coreFunctionKey;
    public final String key;
    public final long elapsedTimeCheck;

    /**
     * Every argument is stored as given; the predicate array is neither copied nor checked for
     * null or empty.
     */
    public ElapsedTimeFaultRuleConfiguration(String key, IPredicateConfiguration[] predicatesConfiguration, String name, String info, long elapsedTimeCheck, String coreFunctionKey) {
        this.key = key;
        this.predicatesConfiguration = predicatesConfiguration;
        this.name = name;
        this.info = info;
        this.elapsedTimeCheck = elapsedTimeCheck;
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
