/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.type.primitive;

import com.serotonin.bacnet4j.type.enumerated.ObjectType;

import java.util.Objects;

public class ObjectIdentifier {
    private final ObjectType objectType;
    private final int instanceNumber;

    public ObjectIdentifier(ObjectType objectType, int instanceNumber) {
        this.objectType = objectType;
        this.instanceNumber = instanceNumber;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObjectIdentifier
                && ((ObjectIdentifier) other).objectType == objectType
                && ((ObjectIdentifier) other).instanceNumber == instanceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectType, instanceNumber);
    }

    @Override
    public String toString() {
        return objectType + " " + instanceNumber;
    }
}
