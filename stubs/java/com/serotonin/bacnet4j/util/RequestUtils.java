/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j.util;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;

public class RequestUtils {
    public static PropertyValues readProperties(LocalDevice localDevice, RemoteDevice remoteDevice,
                                                PropertyReferences references, Object callback) throws BACnetException {
        PropertyValues values = new PropertyValues();
        for (int i = 0; i < references.objects.size(); i++) {
            Object value = remoteDevice.readProperty(references.objects.get(i), references.properties.get(i));
            if (value != null) {
                values.put(references.objects.get(i), references.properties.get(i), value);
            }
        }
        return values;
    }
}
