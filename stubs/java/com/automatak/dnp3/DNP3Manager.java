/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An in-process DNP3 stack. An enabled outstation is registered under the address and port of its
 * TCP server channel; a master on a TCP client channel to that address and port reaches it in the
 * same program. No network traffic is made.
 */
public class DNP3Manager {
    static final Map<String, Outstation> OUTSTATIONS = new ConcurrentHashMap<>();

    private final LogHandler logHandler;
    private final List<Channel> channels = new CopyOnWriteArrayList<>();

    public DNP3Manager(int concurrency, LogHandler logHandler) {
        this.logHandler = logHandler;
    }

    public Channel addTCPClient(String id, int levels, ChannelRetry retry, String address, String adapter, int port,
                                ChannelListener listener) {
        return addChannel(new Channel(this, id, levels, address + ":" + port, listener));
    }

    public Channel addTCPServer(String id, int levels, ChannelRetry retry, String endpoint, int port,
                                ChannelListener listener) {
        return addChannel(new Channel(this, id, levels, endpoint + ":" + port, listener));
    }

    private Channel addChannel(Channel channel) {
        channels.add(channel);
        return channel;
    }

    /** Ends every channel of this manager and the stacks on them. */
    public void shutdown() {
        channels.forEach(Channel::shutdown);
        channels.clear();
    }

    /** A log level mask of 0 logs nothing. */
    void log(int levels, String id, String message) {
        if (levels != 0) {
            logHandler.log(new LogEntry(levels, id, message));
        }
    }
}
