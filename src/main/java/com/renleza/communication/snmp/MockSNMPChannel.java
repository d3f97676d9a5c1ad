/*
 * Stands in for the SNMP channel without contacting an agent. open prepares a connection's target
 * and UDP transport but never starts an SNMP session. read and write run each action's mock path,
 * so the connection is never used for requests. isError always reports false, and getKey reads the
 * key from the stored configuration.
 */
package com.renleza.communication.snmp;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.SNMPChannelConfiguration;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockSNMPChannel implements IProtocolChannel<SNMPReadAction, SNMPWriteAction> {
    private final static Logger LOGGER = LogManager.getLogger(MockSNMPChannel.class.getName());

    SNMPConnection connection;
    String key;
    SNMPChannelConfiguration configuration;

    public MockSNMPChannel(SNMPChannelConfiguration configuration) {
        key = configuration.getKey();
        this.configuration = configuration;
    }

    @Override
    public void open() {
        // A setup IOException is only logged, so open returns normally and mock reads and writes
        // still work, since they never touch the connection.
        connection = new SNMPConnection();
        try {
            connection.setup(configuration);
        } catch (IOException e) {
            LOGGER.error(e);
            LOGGER.error("could not open SNMP channel");
        }
    }

    @Override
    public void close() throws IOException {
        // open only set the connection up, so only its transport is closed
        connection.transport.close();
        connection = null;
    }

    @Override
    public double[] read(SNMPReadAction action) throws Exception {
        // The action's random mock values are returned, with no request sent.
        return action.executeMock();
    }

    @Override
    public void write(SNMPWriteAction action) throws Exception {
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
