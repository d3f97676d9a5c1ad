package com.renleza.communication.canbus.canopen;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.CanOpenChannelConfiguration;

/**
 * Replaces the CANopen channel when the bus is not used. open and close do nothing, no connection
 * is ever assigned, and read and write run each action's mock path instead of execute.
 */
public class MockCanOpenChannel implements IProtocolChannel<CanOpenReadAction, CanOpenWriteAction> {

    CanOpenConnection connection;
    String key;
    CanOpenChannelConfiguration configuration;

    public MockCanOpenChannel(CanOpenChannelConfiguration configuration) {
        key = configuration.getKey();
        this.configuration = configuration;
    }

    @Override
    public void open() {

    }

    @Override
    public void close() {

    }

    @Override
    public double[] read(CanOpenReadAction action) throws Exception {
        // Read actions return random values here, so the results carry no data from any node.
        return action.executeMock();
    }

    @Override
    public void write(CanOpenWriteAction action) throws Exception {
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
