/*
 * Stands in for ModbusRTUChannel by running executeMock on each action, with the real channel's
 * logging and error-flag handling. open builds a real ModbusRTUConnection, but it serves only as a
 * lock object; read and write never pass it to the actions.
 */
package com.renleza.communication.modbus;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockModbusRTUChannel implements IProtocolChannel<ModbusReadAction, ModbusWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(MockModbusRTUChannel.class.getName());

    Object connection;
    ModbusRTUChannelConfiguration configuration;
    String key;
    AtomicBoolean error;

    public MockModbusRTUChannel(ModbusRTUChannelConfiguration configuration) {
        this.configuration = configuration;
        key = configuration.key;
        error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
        connection = new ModbusRTUConnection(configuration);
    }

    @Override
    public void close() {
        // After close, read and write lock on null and throw NullPointerException until open runs
        // again.
        connection = null;
    }

    @Override
    public double[] read(ModbusReadAction action) throws Exception {
        double[] values = null;

        try {
            // Locks the field's current value directly. A failure here or in executeMock is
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

    @Override
    public void write(ModbusWriteAction action) throws Exception {
        try {
            synchronized (connection) {
                action.executeMock();
                // Clears any flag left by an earlier failed call.
                if (error.get()) error.set(false);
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
