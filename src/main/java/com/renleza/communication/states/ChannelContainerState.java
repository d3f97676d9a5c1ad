/*
 * Holds one protocol channel per configuration key in a sorted map, creating each through
 * ProtocolChannelFactory the first time its key is added and returning the stored one on later
 * adds. The server store and mock flag given to the constructor are kept and reused for every
 * creation, so one container builds either all real or all mock channels.
 */
package com.renleza.communication.states;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.stores.ServerContainerStore;
import com.renleza.lib.configuration.communication.IChannelConfiguration;

import java.util.Set;
import java.util.TreeMap;

public class ChannelContainerState {

    TreeMap<String, IProtocolChannel> channels = new TreeMap<>();
    ServerContainerStore serverContainerStore;
    Boolean mockCommunicationsActive;

    public ChannelContainerState(ServerContainerStore serverContainerStore, Boolean mockCommunicationsActive) throws Exception {
        this(new TreeMap<>(), serverContainerStore, mockCommunicationsActive);
    }

    /**
     * Channels are created in ascending order of the map's keys, but each is stored under its
     * configuration's own getKey(), not under the map key it came from.
     */
    public ChannelContainerState(TreeMap<String, IChannelConfiguration> channelsConfiguration, ServerContainerStore serverContainerStore, Boolean mockCommunicationsActive) throws Exception {
        this.serverContainerStore = serverContainerStore;
        this.mockCommunicationsActive = mockCommunicationsActive;

        for (String channelConfigurationKey : channelsConfiguration.keySet()) {
            IChannelConfiguration channelConfiguration = channelsConfiguration.get(channelConfigurationKey);
            addChannel(channelConfiguration);
        }
    }

    public IProtocolChannel getCommunicationChannel(String key) {
        return channels.get(key);
    }

    /**
     * The array is in ascending string order because the map is a TreeMap.
     */
    public String[] getConnectionKeys() {
        Set<String> keys = channels.keySet();

        return keys.toArray(new String[keys.size()]);
    }

    public boolean hasChannel(String key) {
        return (channels.keySet().contains(key));
    }

    /**
     * An existing channel is returned unchanged and the new configuration is ignored; a factory
     * exception propagates before anything is stored.
     */
    public IProtocolChannel addChannel(IChannelConfiguration channelConfiguration) throws Exception {
        IProtocolChannel protocolChannel = channels.get(channelConfiguration.getKey());
        if (protocolChannel == null) {
            protocolChannel = ProtocolChannelFactory.create(channelConfiguration, serverContainerStore, mockCommunicationsActive);
            channels.put(channelConfiguration.getKey(), protocolChannel);
        }
        return protocolChannel;
    }
}
