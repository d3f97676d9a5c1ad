/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import java.util.ArrayList;
import java.util.List;

public class PropertyReferences {
    final List<ObjectIdentifier> objects = new ArrayList<>();
    final List<PropertyIdentifier> properties = new ArrayList<>();

    public void add(ObjectIdentifier objectIdentifier, PropertyIdentifier propertyIdentifier) {
        objects.add(objectIdentifier);
        properties.add(propertyIdentifier);
    }
}
