/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

public class RemoteDevice {
    final LocalDevice device;

    RemoteDevice(LocalDevice device) {
        this.device = device;
    }

    /** The device is reached by its number on the in-process network, whatever its address. */
    public void setAddress(Address address) {
    }

    /** What the device holds for the property, or null when it was never set. */
    public Object readProperty(ObjectIdentifier objectIdentifier, PropertyIdentifier propertyIdentifier) {
        return device.readProperty(objectIdentifier, propertyIdentifier);
    }
}
