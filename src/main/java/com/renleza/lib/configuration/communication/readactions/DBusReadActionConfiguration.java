/*
 * Settings for a D-Bus read: it holds the parameter keys to fetch and reports the DBUS_READ tag
 * through getType. The keys array is stored as passed.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class DBusReadActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.DBUS_READ;

    public String[] parameterKeys;

    public DBusReadActionConfiguration(String[] parameterKeys) {
        this.parameterKeys = parameterKeys;
    }

    public TYPE getType() {
        return _type;
    }

}
