/*
 * Channel over a serial RS485 connection that runs read and write actions one at a time and tracks
 * whether the last operation failed. Each action runs while holding the connection's monitor, so
 * actions from different threads do not interleave on the wire. Any failing action sets the error
 * flag, the next successful one clears it, and isError reports it.
 */
package com.renleza.communication.generic;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.RS485ChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RS485Channel implements IProtocolChannel<ReadAction, WriteAction> {

    private static final Logger LOGGER = LogManager.getLogger(RS485Channel.class.getName());
    private final RS485ChannelConfiguration configuration;
    RS485Connection connection;
    /**
     * Atomic, so isError can be polled from other threads without taking the connection lock.
     */
    AtomicBoolean error;
    String key;

    public RS485Channel(RS485ChannelConfiguration configuration) throws Exception {
        this.connection = new RS485Connection(configuration);
        this.configuration = configuration;
        this.key = configuration.getKey();
        this.error = new AtomicBoolean(false);
    }

    @Override
    public void open() throws Exception {
        this.connection.open();
    }

    @Override
    public void close() {
        this.connection.close();
    }

    @Override
    public double[] read(ReadAction action) throws Exception {
        double[] values = null;
        try {
            synchronized (this.connection) {
                // The action drives the connection itself and may make several reads, as the pivot
                // retries do, all under one lock.
                values = action.execute(this.connection);
                if (this.error.get()) {
                    this.error.set(false);
                }
            }
        } catch (Exception e) {
            // The failure is recorded, logged and rethrown, so the caller sees the exception and
            // isError() stays true until a later success.
            this.error.set(true);
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }
        return values;
    }

    @Override
    public void write(WriteAction action) throws Exception {
        try {
            synchronized (this.connection) {
                // Locking and error handling are the same as in read.
                action.execute(connection);
                if (this.error.get()) {
                    this.error.set(false);
                }
            }
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            this.error.set(true);
            throw e;
        }
    }

    @Override
    public boolean isError() {
        return this.error.get();
    }

    @Override
    public String getKey() {
        return key;
    }
}
