package com.renleza.communication.bacnet;

import com.renleza.communication.IConnection;
import com.renleza.communication.bacnet.server.BacnetIPServerConnection;
import com.renleza.lib.configuration.communication.channels.BacnetIPChannelConfiguration;
import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.exception.PropertyValueException;
import com.serotonin.bacnet4j.npdu.ip.InetAddrCache;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkUtils;
import com.serotonin.bacnet4j.service.confirmed.WritePropertyRequest;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.Real;
import com.serotonin.bacnet4j.util.PropertyReferences;
import com.serotonin.bacnet4j.util.PropertyValues;
import com.serotonin.bacnet4j.util.RequestUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wraps one remote device, looked up by its configured device id and then pinned to the configured
 * address and port.
 */
public class BacnetIPConnection implements IConnection {
    private static final Logger LOGGER=LogManager.getLogger(BacnetIPConnection.class.getName());
    private LocalDevice localDevice;
    private RemoteDevice remoteDevice;

    public BacnetIPConnection(BacnetIPChannelConfiguration configuration, BacnetIPServerConnection serverConnection) throws BACnetException {
        localDevice = serverConnection.getLocalDevice();
        // Drops any cached entry so the blocking lookup asks the network again instead of reusing
        // an old device.
        localDevice.removeCachedRemoteDevice(configuration.getDeviceId());
        remoteDevice = localDevice.getRemoteDeviceBlocking(configuration.getDeviceId());
        // Overrides whatever address discovery returned with the configured IP and port.
        Address address = IpNetworkUtils.toAddress(InetAddrCache.get(configuration.getAddress(),configuration.getPort()));
        remoteDevice.setAddress(address);
    }

    /**
     * Reads the present values of the requested objects.
     * @return present values, in the order of the given identifiers; NaN for an object whose value
     * the device could not give
     * @throws  BACnetException if the read request fails.
     */
    public double[] readMultipleObjectValue(ObjectIdentifier[] objectIdentifiers) throws BACnetException {
        double[] readValues = new double[objectIdentifiers.length];
        PropertyReferences references = new PropertyReferences();
        for(ObjectIdentifier objectIdentifier:objectIdentifiers){
            references.add(objectIdentifier, PropertyIdentifier.presentValue);
        }
        PropertyValues values;
        try {
            // All present values go out in one request. A request failure is logged and rethrown,
            // and no values are returned.
            values = RequestUtils.readProperties(localDevice, remoteDevice, references, null);
        } catch (BACnetException e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }

        // i++ is evaluated before the value is fetched. If one fetch throws, its slot is set to
        // NaN and later values still land at their own index. A value that is not a Real throws
        // ClassCastException, which is not caught here.
        int i=0;
        for(ObjectIdentifier objectIdentifier:objectIdentifiers) {
            try {
                readValues[i++] = ((Real) values.get(objectIdentifier, PropertyIdentifier.presentValue)).floatValue();
            } catch (PropertyValueException e) {
                readValues[i - 1] = Double.NaN;
                LOGGER.error(e);
                LOGGER.debug("Stack Trace: {}", e);
            }
        }
        return readValues;
    }

    /**
     * Writes the Object value using WritePropertyRequest.
     * @param objectId Object to write
     * @param value presentValue to write
     * @throws BACnetException if the device rejects the write or does not answer.
     */
    public void writeObjectValue(ObjectIdentifier objectId, double value) throws BACnetException {
        // The value is narrowed to float, with no priority or array index. The device's answer is
        // awaited, so a rejected or unanswered write throws.
        WritePropertyRequest request = new WritePropertyRequest(objectId, PropertyIdentifier.presentValue, null, new Real((float) value), null);
        localDevice.send(remoteDevice, request).get();
    }
}
