/*
 * Channel over the dry-contact connection, which is created in open rather than in the
 * constructor. read and write therefore need a successful open first; otherwise they pass a null
 * connection to the action. A shared atomic error flag records the outcome: open failures and read
 * or write exceptions set it, and only a successful read clears it. Failures are logged at error
 * level, with the stack trace at debug level, then rethrown.
 */
package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.DryContactChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DryContactChannel implements IProtocolChannel<DryContactReadAction, DryContactWriteAction> {

    private static final Logger LOGGER = LogManager.getLogger(DryContactChannel.class.getName());

    DryContactConnection connection;

    DryContactChannelConfiguration configuration;

    String key;

    AtomicBoolean error;

    public DryContactChannel(DryContactChannelConfiguration configuration) {
        this.configuration = configuration;
        this.key = configuration.key;
        error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
        try {
            // The connection sets up eight pins and pauses one second for each, so open takes at
            // least eight seconds. On other architectures the connection exits the process, so
            // this catch is not reached there.
            connection = new DryContactConnection(configuration);
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            // Restores the thread's interrupt status that the sleep consumed, so callers up the
            // stack still see the interrupt.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            error.set(true);
        }
    }

    @Override
    public void close() {
    }

    @Override
    public double[] read(DryContactReadAction action) throws Exception {
        double[] values = null;
        try {
            // The connection logs its own read failures and rethrows them, so they set the flag.
            values = action.execute(connection);
            if (error.get()) {
                setError(false);
            }
        }
        catch (Exception e) {
            setError(true);
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }
        return values;
    }

    @Override
    public void write(DryContactWriteAction action) throws Exception {
        try {
            // A successful write does not clear an earlier error; only read does.
            action.execute(connection);
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            setError(true);
            throw e;
        }
    }

    @Override
    public boolean isError() {
        return error.get();
    }

    @Override
    public String getKey() {
        // Reads the key from the configuration on each call. The key field is not used here.
        return configuration.getKey();
    }

    /**
     * Sets error on this channel
     * @param isError to set
     */
    public void setError(boolean isError) {
        error.set(isError);
    }
}
