/*
 * Process-wide facade that routes reads, writes and open/close requests to protocol channels held
 * in an injected channel store, and registers new channels and servers. Both stores arrive through
 * the inject methods, which CommunicationManager calls from its constructor. Until then the fields
 * are null, and any call that uses them throws NullPointerException. Every channel operation first
 * resolves the channel by key and then delegates to it.
 */
package com.renleza.communication;

import com.renleza.communication.states.ChannelContainerState;
import com.renleza.communication.stores.ChannelContainerStore;
import com.renleza.communication.stores.ServerContainerStore;
import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.IServerConfiguration;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommunicationApi {
    private static final Logger LOGGER = LogManager.getLogger(CommunicationApi.class);
    private static CommunicationApi instance;

    private ServerContainerStore serverContainerStore;
    private ChannelContainerStore channelContainerStore;

    private CommunicationApi() {
    }

    /**
     * Lazily creates the instance on the first call; later calls return that same object, so
     * stores injected once are seen by every caller.
     */
    public static CommunicationApi getInstance() {
        if (CommunicationApi.instance == null) {
            CommunicationApi.instance = new CommunicationApi();
        }
        return CommunicationApi.instance;
    }

    public void injectServerContainerStore(ServerContainerStore serverContainerStore) {
        this.serverContainerStore = serverContainerStore;
    }

    public void injectChannelContainerStore(ChannelContainerStore channelContainerStore) {
        this.channelContainerStore = channelContainerStore;
    }

    public double[] read(String channelKey, IReadAction readAction) throws Exception {
        ChannelContainerState state = this.channelContainerStore.getState();
        IProtocolChannel channel = state.getCommunicationChannel(channelKey);
        return channel.read(readAction);
    }

    /**
     * Runs the actions in array order on one channel and concatenates their results. For example,
     * actions returning [1, 2] and [3] yield [1, 2, 3], and an empty action array yields an empty
     * array.
     */
    public double[] read(String channelKey, IReadAction[] readActions) throws Exception {
        ChannelContainerState state = this.channelContainerStore.getState();
        IProtocolChannel channel = state.getCommunicationChannel(channelKey);

        double[] result = new double[]{};
        for (IReadAction readAction : readActions) {
            double[] newResult = channel.read(readAction);
            // addAll builds a new array on each pass, so the result grows by copying rather than
            // in place.
            result = ArrayUtils.addAll(result, newResult);
        }
        return result;
    }

    public void write(String channelKey, IWriteAction writeAction) throws Exception {
        ChannelContainerState state = this.channelContainerStore.getState();
        IProtocolChannel channel = state.getCommunicationChannel(channelKey);
        channel.write(writeAction);
    }

    public String[] channelsKey() {
        return this.channelContainerStore.getConnectionKeys();
    }

    public boolean getChannelErrorStatus(String channelKey) {
        ChannelContainerState state = this.channelContainerStore.getState();
        IProtocolChannel channel = state.getCommunicationChannel(channelKey);
        return channel.isError();
    }

    public boolean hasChannel(String key) {
        return this.channelContainerStore.getState().hasChannel(key);
    }

    /**
     * Unlike the read and write paths, this looks the channel up through the store itself rather
     * than its state. A missing channel raises an exception, while a failed open is only logged
     * and reported as false.
     */
    public boolean openChannel(String channelKey) throws Exception {
        IProtocolChannel protocolChannel = this.channelContainerStore.getCommunicationChannel(channelKey);
        if (protocolChannel == null) {
            throw new Exception("Protocol channel not found");
        }
        try {
            protocolChannel.open();
            return true;
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
        }
        return false;
    }

    /**
     * Exceptions from close propagate to the caller, so the only value this method ever returns is
     * true.
     */
    public boolean closeChannel(String channelKey) throws Exception {
        IProtocolChannel protocolChannel = this.channelContainerStore.getCommunicationChannel(channelKey);
        if (protocolChannel == null) {
            throw new Exception("Protocol channel not found");
        }
        protocolChannel.close();
        return true;
    }

    public String addChannel(IChannelConfiguration channelConfiguration) throws Exception {
        IProtocolChannel protocolChannel = this.channelContainerStore.addChannel(channelConfiguration);
        return protocolChannel.getKey();
    }

    /**
     * The returned key comes from the configuration passed in, not from anything the server store
     * produces.
     */
    public String addServer(IServerConfiguration serverConfiguration) throws Exception {
        this.serverContainerStore.addServer(serverConfiguration);
        return serverConfiguration.getKey();
    }
}
