/*
 * Stand-in for the BACnet/IP stack bacnet4j, which no registry here serves: an in-process BACnet
 * network (see LocalDevice). Only the members the project calls are here.
 */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.service.confirmed.WritePropertyRequest;
import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device on the in-process network. Once initialized it is found by its device number, and its
 * object properties are held in memory.
 */
public class LocalDevice {
    private static final Map<Integer, LocalDevice> NETWORK = new ConcurrentHashMap<>();

    private final int deviceNumber;
    private final Map<Integer, RemoteDevice> cachedRemoteDevices = new ConcurrentHashMap<>();
    private final Map<ObjectIdentifier, Map<PropertyIdentifier, Object>> properties = new ConcurrentHashMap<>();

    public LocalDevice(int deviceNumber, Transport transport) {
        this.deviceNumber = deviceNumber;
    }

    public LocalDevice initialize() {
        NETWORK.put(deviceNumber, this);
        return this;
    }

    public void removeCachedRemoteDevice(int deviceNumber) {
        cachedRemoteDevices.remove(deviceNumber);
    }

    public RemoteDevice getRemoteDeviceBlocking(int deviceNumber) throws BACnetException {
        RemoteDevice cached = cachedRemoteDevices.get(deviceNumber);
        if (cached != null) {
            return cached;
        }
        LocalDevice device = NETWORK.get(deviceNumber);
        if (device == null) {
            throw new BACnetException("device " + deviceNumber + " not found");
        }
        RemoteDevice remoteDevice = new RemoteDevice(device);
        cachedRemoteDevices.put(deviceNumber, remoteDevice);
        return remoteDevice;
    }

    public ServiceFuture send(RemoteDevice remoteDevice, WritePropertyRequest request) {
        remoteDevice.device.properties.computeIfAbsent(request.getObjectIdentifier(), id -> new ConcurrentHashMap<>())
                .put(request.getPropertyIdentifier(), request.getValue());
        return new ServiceFuture() {
            @Override
            public <T> T get() {
                return null;
            }
        };
    }

    Object readProperty(ObjectIdentifier objectIdentifier, PropertyIdentifier propertyIdentifier) {
        return properties.getOrDefault(objectIdentifier, Map.of()).get(propertyIdentifier);
    }
}
