/*
 * Stands in for the BACnet/IP channel without a network: open and close do nothing, and read and
 * write call each action's mock method instead of execute. Calls still lock on a static server
 * object, so they are serialized across all mock channels as in the real channel. Nothing here
 * sets the error flag, so it keeps its initial false.
 */
package com.renleza.communication.bacnet;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.bacnet.server.BacnetIPServerConnection;
import com.renleza.lib.configuration.communication.channels.BacnetIPChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockBacnetIPChannel implements IProtocolChannel<BacnetIPReadAction, BacnetIPWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(MockBacnetIPChannel.class.getName());

    BacnetIPChannelConfiguration configuration;
    String key;
    AtomicBoolean error;

    /**
     * Static and replaced by each constructor; it must not be null, since synchronizing on null
     * throws NullPointerException.
     */
    static Object server;

    public MockBacnetIPChannel(BacnetIPChannelConfiguration configuration, BacnetIPServerConnection server) {
        this.configuration = configuration;
        MockBacnetIPChannel.server = server;
        this.key = configuration.getKey();
        this.error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public double[] read(BacnetIPReadAction action) throws Exception {
        double[] values;
        try {
            synchronized (server) {
                values = action.executeMock();
            }
        } catch (Exception e) {
            throw e;
        }
        return values;
    }


    @Override
    public void write(BacnetIPWriteAction action) throws Exception {
        try {
            synchronized (server) {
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
