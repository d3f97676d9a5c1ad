/*
 * Channel that never touches hardware. open and close do nothing, reads and writes run each
 * action's executeMock, and the error flag is always false, so the surrounding code can run
 * without a device.
 */
package com.renleza.communication.generic;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class MockChannel implements IProtocolChannel<ReadAction, WriteAction> {

    IChannelConfiguration configuration;

    public MockChannel(IChannelConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void open() throws Exception {
    }

    @Override
    public void close() throws Exception {
    }

    @Override
    public double[] read(ReadAction action) throws Exception {
        return action.executeMock();
    }

    @Override
    public void write(WriteAction action) throws Exception {
        action.executeMock();
    }

    @Override
    public boolean isError() {
        return false;
    }

    /**
     * The key is read from the configuration on every call.
     */
    @Override
    public String getKey() {
        return this.configuration.getKey();
    }
}
