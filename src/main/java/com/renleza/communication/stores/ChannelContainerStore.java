/*
 * Wraps a ChannelContainerState given at construction and forwards each call to it unchanged. The
 * store keeps no data of its own, so every channel addition or lookup lands in that shared state.
 */
package com.renleza.communication.stores;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.states.ChannelContainerState;
import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class ChannelContainerStore {
    private final ChannelContainerState state;

    public ChannelContainerStore(ChannelContainerState state) {
        this.state = state;
    }

    public ChannelContainerState getState() {
        return state;
    }

    /**
     * Any Exception the state throws while building the channel passes straight to the caller.
     */
    public IProtocolChannel addChannel(IChannelConfiguration channelConfiguration) throws Exception {
        return state.addChannel(channelConfiguration);
    }

    public String[] getConnectionKeys() {
        return state.getConnectionKeys();
    }

    public IProtocolChannel getCommunicationChannel(String key) {
        return state.getCommunicationChannel(key);
    }
}
