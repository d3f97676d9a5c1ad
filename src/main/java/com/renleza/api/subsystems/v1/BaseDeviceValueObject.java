/*
 * D-Bus struct describing one device by eight fields: identity strings, a connection key, and
 * arrays of parameter keys and fault keys. Subclasses pass all eight constructor arguments up
 * through super and may add fields after position 7.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class BaseDeviceValueObject extends Struct {

    @Position(0)
    public final String heilaType;
    @Position(1)
    public final String key;
    @Position(2)
    public final String type;
    @Position(3)
    public final String brand;
    @Position(4)
    public final String model;
    @Position(5)
    public final String connectionKey;
    /**
     * Holds keys rather than parameter objects; both key arrays are stored and returned by
     * reference, never copied.
     */
    @Position(6)
    public final String[] parameterKeys;
    @Position(7)
    public final String[] faultsKey;

    /**
     * No argument is checked, so null strings or arrays are stored as given.
     */
    public BaseDeviceValueObject(String heilaType, String key, String type, String brand, String model, String connectionKey, String[] parameterKeys, String[] faultsKey) {
        this.heilaType = heilaType;
        this.key = key;
        this.type = type;
        this.brand = brand;
        this.model = model;
        this.connectionKey = connectionKey;
        this.parameterKeys = parameterKeys;
        this.faultsKey = faultsKey;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getConnectionKey() {
        return connectionKey;
    }

    public String[] getParameterKeys() {
        return parameterKeys;
    }

    public String getHeilaType() {
        return heilaType;
    }

    public String[] getFaultsKey() {
        return faultsKey;
    }
}
