/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.exception.PropertyValueException;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyValues {
    private final Map<List<Object>, Object> values = new HashMap<>();

    void put(ObjectIdentifier objectIdentifier, PropertyIdentifier propertyIdentifier, Object value) {
        values.put(List.of(objectIdentifier, propertyIdentifier), value);
    }

    public Object get(ObjectIdentifier objectIdentifier, PropertyIdentifier propertyIdentifier) throws PropertyValueException {
        Object value = values.get(List.of(objectIdentifier, propertyIdentifier));
        if (value == null) {
            throw new PropertyValueException(objectIdentifier + " has no " + propertyIdentifier);
        }
        return value;
    }
}
