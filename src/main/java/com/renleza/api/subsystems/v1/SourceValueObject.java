/*
 * Device description for a source, with the same eight fields as its base. It redeclares each
 * field at the same position and assigns it the same argument already passed to super, so the base
 * and subclass fields hold the same references. Its getters override the base ones and read the
 * subclass fields.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;

public class SourceValueObject extends BaseDeviceValueObject {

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
     * Java requires the super call to come before the field assignments; each final field, in base
     * and subclass, is assigned exactly once.
     */
    public SourceValueObject(String heilaType, String key, String type, String brand, String model, String connectionKey, String[] parameterKeys, String[] faultsKey) {
        super(heilaType, key, type, brand, model, connectionKey, parameterKeys, faultsKey);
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

    public String[] getFaultsKey() {
        return faultsKey;
    }

    public String getHeilaType() {
        return heilaType;
    }
}
