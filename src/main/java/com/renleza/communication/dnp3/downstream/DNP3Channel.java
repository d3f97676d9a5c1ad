/*
 * Adapts a DNP3Connection to the IProtocolChannel contract. The constructor builds the connection
 * from the configured address, adapter and port, open starts it, and read and write pass the
 * connection to the given action to run against. Opening never throws: failures are only logged.
 */
package com.renleza.communication.dnp3.downstream;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.DNP3ChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DNP3Channel implements IProtocolChannel<DNP3ReadAction, DNP3WriteAction> {

    private static final Logger LOGGER = LogManager.getLogger(DNP3Channel.class.getName());

    DNP3Connection connection;
    String key;
    DNP3ChannelConfiguration configuration;

    public DNP3Channel(DNP3ChannelConfiguration configuration) {
        connection = new DNP3Connection(
                configuration.getIpAddress(),
                configuration.getAdapter(),
                configuration.getPort());
        this.configuration = configuration;
    }

    @Override
    public void open()  {
        try {
            connection.start();
        }
        catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
        }


    }

    @Override
    public void close() {
        connection.close();
    }

    @Override
    public double[] read(DNP3ReadAction action) throws Exception {
        // Actions run directly on the connection, so a write before a successful open reaches send
        // methods that only log an error and return.
        return action.execute(connection);
    }

    @Override
    public void write(DNP3WriteAction action) throws Exception {
        action.execute(connection);
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public String getKey() {
        return configuration.getKey();
    }
}
