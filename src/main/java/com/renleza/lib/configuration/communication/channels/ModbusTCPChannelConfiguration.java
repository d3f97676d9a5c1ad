/*
 * Holds Modbus TCP connection settings and chains its constructors down to one full constructor
 * that sets the defaults. The key is derived from the type, address and port.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class ModbusTCPChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.MODBUS_TCP;

    public String key;

    public String[] faults; //Modbus TCP Faults

    public int port;
    public String ipAddress;

    public int requestDelay;

    private boolean persistent;

    /**
     * Delegates with requestDelay 0, and that constructor then passes persistent true.
     */
    public ModbusTCPChannelConfiguration(String ipAddress, int port) {
        this(ipAddress, port, 0);
    }

    public ModbusTCPChannelConfiguration(String ipAddress, int port, int requestDelay) {
        this(ipAddress, port, requestDelay, true);
    }

    public ModbusTCPChannelConfiguration(String ipAddress, int port, int requestDelay, boolean persistent) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.requestDelay = requestDelay;
        // The key is cached from ipAddress and port at construction time. getKey recomputes from
        // the current fields, so the two can differ if the public fields are changed later.
        this.key = getKey();
        this.persistent = persistent;
    }

    @Override
    public String getKey() {
        return (_type.toString() + ipAddress + port).toLowerCase();
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
