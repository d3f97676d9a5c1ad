/*
 * Wraps one SNMPConnection as a protocol channel. open configures the target and starts the SNMP
 * session, read and write pass actions to the connection, and close shuts the session. Actions run
 * while holding the connection's monitor, so concurrent reads and writes on one channel take
 * turns. A shared error flag records whether the most recent action failed: success clears it, and
 * an exception sets it before being rethrown. open must run before read or write, because both
 * lock on the connection field.
 */
package com.renleza.communication.snmp;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.SNMPChannelConfiguration;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SNMPChannel implements IProtocolChannel<SNMPReadAction, SNMPWriteAction> {
    private final static Logger LOGGER = LogManager.getLogger(SNMPChannel.class.getName());

    SNMPConnection connection;
    SNMPChannelConfiguration configuration;
    String key;
    /**
     * Set by a failed read or write and cleared by the next successful one; being atomic, isError
     * can read it without taking the connection lock.
     */
    AtomicBoolean error;

    public SNMPChannel(SNMPChannelConfiguration configuration) {
        this.configuration = configuration;
        key = configuration.key;
        error = new AtomicBoolean(false);
    }

    @Override
    public void open() throws IOException {
        connection = new SNMPConnection();
        // An IOException is logged and rethrown, so the caller learns that the channel did not open.
        try {
            connection.setup(configuration);
            connection.openConnection();
        } catch (IOException e) {
            LOGGER.error(e);
            LOGGER.error("could not open SNMP channel");
            throw e;
        }
    }

    @Override
    public void close() {
        connection.closeConnection();
        // After close the field is null, so a later read or write fails inside its try block, sets
        // the error flag and rethrows.
        connection = null;
    }

    @Override
    public double[] read(SNMPReadAction action) throws Exception {

        double[] values = null;
        try {
            synchronized (connection) {
                values = action.execute(connection);
                if (error.get()) {
                    error.set(false);
                }
            }
            return values;
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            error.set(true);
            throw e;
        }
    }

    @Override
    public void write(SNMPWriteAction action) throws Exception {
        try {
            synchronized (connection) {
                action.execute(connection);
                if (error.get()) {
                    error.set(false);
                }
            }
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            error.set(true);
            throw e;
        }
    }

    @Override
    public boolean isError() {
        return error.get();
    }

    @Override
    public String getKey() {
        return configuration.getKey();
    }
}
