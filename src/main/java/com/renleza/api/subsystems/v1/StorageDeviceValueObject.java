/*
 * Device description for storage: the base device fields plus a state-of-charge key at position 8.
 * Like the source variant, it redeclares positions 0 to 7 and fills them with the same arguments
 * given to super, and its getters read these subclass fields.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;

public class StorageDeviceValueObject extends BaseDeviceValueObject {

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
    @Position(6)
    public final String[] parameterKeys;
    @Position(7)
    public final String[] faultsKey;
    /**
     * This is the one field the class adds; it is the last constructor argument and is assigned
     * only here, not passed to super.
     */
    @Position(8)
    public final String stateOfChargeKey;

    public StorageDeviceValueObject(String heilaType, String key, String type, String brand, String model, String connectionKey, String[] parameterKeys, String[] faultsKey, String stateOfChargeKey) {
        super(heilaType, key, type, brand, model, connectionKey, parameterKeys, faultsKey);
        this.heilaType = heilaType;
        this.key = key;
        this.type = type;
        this.brand = brand;
        this.model = model;
        this.connectionKey = connectionKey;
        this.parameterKeys = parameterKeys;
        this.faultsKey = faultsKey;
        this.stateOfChargeKey = stateOfChargeKey;
    }

    public String getKey() {
        return key;
    }

    public String[] getParameterKeys() {
        return parameterKeys;
    }

    public String getStateOfChargeKey() {
        return stateOfChargeKey;
    }

    /**
     * Every getter here overrides its base counterpart, though only this one carries the
     * annotation.
     */
    @Override
    public String getHeilaType() {
        return heilaType;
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

    public String[] getFaultsKey() {
        return faultsKey;
    }
}
