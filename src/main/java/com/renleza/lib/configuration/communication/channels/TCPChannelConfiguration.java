/*
 * Holds TCP channel settings, namely address, port, timeout and async mode, and derives the key
 * from the type, address and port.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class TCPChannelConfiguration implements IChannelConfiguration {
    public final TYPE _type = TYPE.TCP;
    private final String ipAddress;
    private final int port;
    private int timeout;
    public String[] faults; //TCP Faults
    private boolean async;

    public TCPChannelConfiguration(String ipAddress, int port, int timeout, boolean async) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.timeout = timeout;
        this.async = async;
    }

    /**
     * Uses a timeout of 1000 and async true when only the address and port are given.
     */
    public TCPChannelConfiguration(String ipAddress, int port) {
        this(ipAddress, port, 1000, true);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String getKey() {
        return (_type.toString() + ipAddress + port);
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isAsync() {
        return async;
    }
}
