/*
 * Adapts a raw CAN connection to the channel interface. The constructor builds the connection from
 * the channel configuration, open starts its socket and receive thread, and read and write pass
 * that connection to the given action, which does the bus work. close stops the connection. Any
 * exception from starting is logged and ends the process with status 1, so open never returns
 * after a failed start.
 */
package com.renleza.communication.canbus.can;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CanBusChannel implements IProtocolChannel<CanBusReadAction, CanBusWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(CanBusChannel.class.getName());

    CanBusConnection connection;
    String key;
    CanBusChannelConfiguration configuration;

    public CanBusChannel(CanBusChannelConfiguration configuration) {
        connection = new CanBusConnection(configuration);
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
    public double[] read(CanBusReadAction action) throws Exception {
        return action.execute(connection);
    }

    @Override
    public void write(CanBusWriteAction action) throws Exception {
        action.execute(connection);
    }

    @Override
    public boolean isError() {
        // Returns false unconditionally; failures reach the caller only as exceptions from read,
        // write or close.
        return false;
    }


    @Override
    public String getKey() {
        return configuration.getKey();
    }
}
