/*
 * Replaces the raw CAN channel when the bus is not used. open and close do nothing, no connection
 * is ever assigned, and read and write run each action's mock path instead of execute.
 */
package com.renleza.communication.canbus.can;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;

public class MockCanBusChannel implements IProtocolChannel<CanBusReadAction, CanBusWriteAction> {

    CanBusConnection connection;
    String key;
    CanBusChannelConfiguration configuration;

    public MockCanBusChannel(CanBusChannelConfiguration configuration) {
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
    public double[] read(CanBusReadAction action) throws Exception {
        // Read actions return random values here, so the results carry no data from any device.
        return action.executeMock();
    }

    @Override
    public void write(CanBusWriteAction action) throws Exception {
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
