/*
 * Stands in for a Modbus TCP channel by running executeMock on each action while holding a lock on
 * a plain Object created by open. Unlike the other channels, it neither logs nor flags failures:
 * exceptions pass straight through and error stays false, so isError always returns false.
 */
package com.renleza.communication.modbus;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockModbusTCPChannel implements IProtocolChannel<ModbusReadAction, ModbusWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(MockModbusTCPChannel.class.getName());

    Object connection;
    ModbusTCPChannelConfiguration configuration;
    String key;
    AtomicBoolean error;

    public MockModbusTCPChannel(ModbusTCPChannelConfiguration configuration) {
        this.configuration = configuration;
        key = configuration.key;
        error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
        // Any new Object works, since it is only locked.
        connection = new Object();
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
            synchronized (connection) {
                values = action.executeMock();
            }

        } catch (Exception e) {
            // Rethrows the exception unchanged and leaves the error flag as it was.
            throw e;
        }
        return values;
    }

    @Override
    public void write(ModbusWriteAction action) throws Exception {
        try {
            synchronized (connection) {
                action.executeMock();
            }
        } catch (Exception e) {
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
