/*
 * Holds a D-Bus namespace and object path and computes the channel key once from them.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class DBusChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.DBUS;

    public String key;

    public String dbusNamespace;

    public String dbusObjectPath;

    public DBusChannelConfiguration(String dbusNamespace, String dbusObjectPath) {
        this.dbusNamespace = dbusNamespace;
        this.dbusObjectPath = dbusObjectPath;
        // The two parts are joined with no separator, so "a.b" and "/x" give "channel_a.b/x".
        // Because the fields are public, later changes to them leave this key unchanged.
        this.key = "channel_"+dbusNamespace+dbusObjectPath;
    }

    public String getNamespace() {
        return dbusNamespace;
    }

    public String getObjectPath() {
        return dbusObjectPath;
    }


    /** Unique identifier for this channel.
     */
    public String getKey () {
        return key;
    }

    public TYPE getType() {
        return _type;
    }

}
