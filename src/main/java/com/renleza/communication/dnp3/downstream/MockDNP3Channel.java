/*
 * Stands in for DNP3Channel with the same IProtocolChannel shape. It builds a real DNP3Connection
 * from the configuration but never starts it. Reads and writes are routed to the actions' mock
 * methods, so no network traffic occurs.
 */
package com.renleza.communication.dnp3.downstream;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.DNP3ChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockDNP3Channel implements IProtocolChannel<DNP3ReadAction, DNP3WriteAction> {

    private static final Logger LOGGER = LogManager.getLogger(MockDNP3Channel.class.getName());

    DNP3Connection connection;
    String key;
    DNP3ChannelConfiguration configuration;

    public MockDNP3Channel(DNP3ChannelConfiguration configuration) {
        connection = new DNP3Connection(
                configuration.getIpAddress(),
                configuration.getAdapter(),
                configuration.getPort());
        this.configuration = configuration;
    }

    @Override
    public void open()  {
    }

    @Override
    public void close() { connection.close(); }

    @Override
    public double[] read(DNP3ReadAction action) throws Exception {
        // Returns whatever executeMock gives, which is an empty array for DNP3ReadAction.
        return action.executeMock();
    }

    @Override
    public void write(DNP3WriteAction action) throws Exception {
        action.executeMock();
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
