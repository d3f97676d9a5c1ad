/*
 * Runs Labjack read and write actions against a LabjackConnection, one action at a time per
 * connection. It keeps an error flag that a failed action sets and the next successful one clears.
 * open must run before read or write; close drops the connection, after which read and write fail
 * until the next open.
 */
package com.renleza.communication.labjack;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.LabjackChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LabjackChannel implements IProtocolChannel<LabjackReadAction, LabjackWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(LabjackChannel.class.getName());


    LabjackConnection connection;
    LabjackChannelConfiguration configuration;
    String key;
    AtomicBoolean error;

    public LabjackChannel(LabjackChannelConfiguration configuration) {
        this.configuration = configuration;
        key = configuration.key;
        error = new AtomicBoolean(false);
    }

    /**
     * A constructor exception is logged and sets the error flag instead of propagating, and
     * connection keeps its previous value.
     */
    public void open() {
        try {
            connection = new LabjackConnection(configuration);
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            error.set(true);
        }
    }

    public void close() {
        connection = null;
    }

    public double[] read(LabjackReadAction action) throws Exception {
        double[] values = null;

        try {
            // Locks the copy taken here, so a concurrent open or close does not change the object
            // this action uses. If the copy is null, the synchronized statement throws
            // NullPointerException, which is logged, flagged and rethrown.
            LabjackConnection connection = this.connection;
            synchronized (connection) {
                values = action.execute(connection);
                if (error.get()) error.set(false);
            }

        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            error.set(true);
            throw e;
        }
        return values;
    }

    public void write(LabjackWriteAction action) throws Exception {
        try {
            LabjackConnection connection = this.connection;
            synchronized (connection) {
                action.execute(connection);
                if (error.get()) error.set(false);
            }

        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            error.set(true);
            throw e;
        }
    }

    public boolean isError() {
        return error.get();
    }

    public String getKey() {
        return configuration.getKey();
    }
}
