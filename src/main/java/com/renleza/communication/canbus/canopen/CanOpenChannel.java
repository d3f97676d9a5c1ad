/*
 * Adapts a CANopen connection to the channel interface. The constructor builds the connection from
 * the channel configuration, open starts its socket and receive thread, and read and write pass
 * that connection to the given action, which sends the request and waits for the reply. close
 * stops the connection. Any exception from starting is logged and ends the process with status 1,
 * so open never returns after a failed start.
 */
package com.renleza.communication.canbus.canopen;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.CanOpenChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CanOpenChannel implements IProtocolChannel<CanOpenReadAction, CanOpenWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(CanOpenChannel.class.getName());

    CanOpenConnection connection;
    String key;
    CanOpenChannelConfiguration configuration;

    public CanOpenChannel(CanOpenChannelConfiguration configuration) {
        connection = new CanOpenConnection(configuration);
        this.key = configuration.getKey();
        this.configuration = configuration;
    }

    @Override
    public void open() {
        try {
            connection.start();
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            System.exit(1);
        }
    }

    @Override
    public void close() throws Exception {
        connection.stop();
    }

    @Override
    public double[] read(CanOpenReadAction action) throws Exception {
        return action.execute(connection);
    }

    @Override
    public void write(CanOpenWriteAction action) throws Exception {
        action.execute(connection);
    }

    /**
     * Returns false unconditionally; failures reach the caller only as exceptions from read, write
     * or close.
     */
    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public String getKey() {
        return configuration.getKey();
    }
}
