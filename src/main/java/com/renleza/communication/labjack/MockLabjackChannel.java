/*
 * Stands in for LabjackChannel without hardware: actions run executeMock under a lock on a plain
 * Object, with the same error-flag handling. open must come first; close does nothing, so actions
 * keep working after it.
 */
package com.renleza.communication.labjack;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.LabjackChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockLabjackChannel implements IProtocolChannel<LabjackReadAction, LabjackWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(MockLabjackChannel.class.getName());

    Object connection;
    LabjackChannelConfiguration configuration;
    String key;
    AtomicBoolean error;

    public MockLabjackChannel(LabjackChannelConfiguration configuration) {
        this.configuration = configuration;
        key = configuration.key;
        error = new AtomicBoolean(false);
    }

    public void open() {
        // The object exists only to be locked. Each open replaces it with a fresh one, so calls
        // already holding the old lock do not block new ones.
        connection = new Object();
    }

    public void close() {
    }

    public double[] read(LabjackReadAction action) throws Exception {
        double[] values = null;

        try {
            // Before open, connection is null, so this throws NullPointerException, which is
            // logged, sets the error flag and is rethrown.
            synchronized (connection) {
                values = action.executeMock();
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
            synchronized (connection) {
                action.executeMock();
                // A success clears any flag set by an earlier failure.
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
