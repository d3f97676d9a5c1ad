/*
 * Runs Modbus read and write actions over a ModbusRTUConnection, one action at a time per
 * connection. It keeps an error flag that a failed action sets and the next successful one clears.
 * open must run before the first action; close drops the connection, and actions then fail until
 * open runs again.
 */
package com.renleza.communication.modbus;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModbusRTUChannel implements IProtocolChannel<ModbusReadAction, ModbusWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(ModbusRTUChannel.class.getName());

    ModbusRTUConnection connection;
    ModbusRTUChannelConfiguration configuration;
    String key;
    AtomicBoolean error;

    public ModbusRTUChannel(ModbusRTUChannelConfiguration configuration) {
        this.configuration = configuration;
        key = configuration.key;
        error = new AtomicBoolean(false);
    }

    /**
     * Read and write take the connection once and lock it, so a call already inside keeps the old
     * connection while new calls use the new one.
     */
    public void open() {
        // Unlike in LabjackChannel, a constructor exception propagates to the caller and leaves
        // the old connection in place.
        connection = new ModbusRTUConnection(configuration);
    }

    public void close() {
        connection = null;
    }

    public double[] read(ModbusReadAction action) throws Exception {
        double[] values = null;

        try {
            ModbusRTUConnection connection = this.connection;
            // If connection is null, this throws NullPointerException, which is handled like an
            // action failure: logged, flagged and rethrown.
            synchronized (connection) {
                values = action.execute(connection);
                if (error.get()) error.set(false);
            }

        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            // The flag stays set until a later read or write on this channel succeeds.
            error.set(true);
            throw e;
        }
        return values;
    }

    public void write(ModbusWriteAction action) throws Exception {
        try {
            ModbusRTUConnection connection = this.connection;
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
        // Returns the configuration's key, not the key field.
        return configuration.getKey();
    }
}
