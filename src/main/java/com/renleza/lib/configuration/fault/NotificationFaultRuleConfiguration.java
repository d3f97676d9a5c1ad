/*
 * Fault rule of type NOTIFICATION that holds a key, a predicate array, a name and info. It is
 * built from JSON through FaultRuleDeserializer or by either constructor.
 */
package com.renleza.lib.configuration.fault;

import com.renleza.lib.configuration.predicates.IPredicateConfiguration;

public class NotificationFaultRuleConfiguration implements IFaultRuleConfiguration {
    public final TYPE _type = TYPE.NOTIFICATION;
    public final String key;
    public final IPredicateConfiguration[] predicatesConfiguration;
    public final String name;
    public final String info;

    /**
     * This short constructor sets name and info to empty strings rather than null.
     */
    public NotificationFaultRuleConfiguration(String key, IPredicateConfiguration[] predicatesConfiguration) {
        this.key = key;
        this.predicatesConfiguration = predicatesConfiguration;
        this.name = "";
        this.info = "";
    }

    public NotificationFaultRuleConfiguration(String key, String name, String info, IPredicateConfiguration[] predicatesConfiguration) {
        this.key = key;
        this.predicatesConfiguration = predicatesConfiguration;
        this.name = name;
        this.info = info;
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
