/*
 * Wires the communication layer together. It builds the server store, builds the channel state on
 * top of that store, wraps that state in a channel store, and injects both stores into the
 * CommunicationApi singleton. Every public constructor starts from an empty server list and an
 * empty channel map, so channels and servers are added later through the API.
 */
package com.renleza.communication;

import com.renleza.communication.states.ChannelContainerState;
import com.renleza.communication.states.ServerContainerState;
import com.renleza.communication.stores.ChannelContainerStore;
import com.renleza.communication.stores.ServerContainerStore;
import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.IServerConfiguration;

import java.util.LinkedList;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds the server and channel stores and injects them into the CommunicationApi.
 */
public class CommunicationManager {

    /**
     * Static, so each new manager overwrites the architecture seen by all code that reads this
     * field.
     */
    public static CommunicationManager.ARCHITECTURE architecture;
    static final Logger LOGGER = LogManager.getLogger(CommunicationManager.class.getName());

    ServerContainerStore serverContainerStore;
    ChannelContainerStore channelContainerStore;

    public enum ARCHITECTURE {
        POC_200, IMX6_V1
    }

    public CommunicationManager() throws Exception {
        // Defaults to real, non-mock communications and the IMX6_V1 architecture.
        this(new LinkedList<>(), new TreeMap<>(), false, "IMX6_V1");
    }

    public CommunicationManager(boolean mockCommunicationsActive, String architecture) throws Exception {
        this(new LinkedList<>(), new TreeMap<>(), mockCommunicationsActive, architecture);
    }

    public CommunicationManager(boolean mockCommunicationsActive) throws Exception {
        this(new LinkedList<>(), new TreeMap<>(), mockCommunicationsActive, "IMX6_V1");
    }

    private CommunicationManager(LinkedList<IServerConfiguration> serverConfigurations, TreeMap<String, IChannelConfiguration> channelConfigurations, boolean mockCommunicationsActive, String architecture) throws Exception {
        // Enum valueOf is case-sensitive and throws IllegalArgumentException for an unknown name
        // such as "imx6_v1", before any store is built or injected.
        CommunicationManager.architecture = ARCHITECTURE.valueOf(architecture);
        ServerContainerState serverContainerState = new ServerContainerState(
                serverConfigurations
        );
        this.serverContainerStore = new ServerContainerStore(serverContainerState);
        // The channel state takes the already-built server store, so the server store must be
        // created first.
        ChannelContainerState channelContainerState = new ChannelContainerState(
                channelConfigurations,
                this.serverContainerStore,
                mockCommunicationsActive
        );
        this.channelContainerStore = new ChannelContainerStore(channelContainerState);
        // The singleton keeps only the most recently injected stores, so constructing another
        // manager replaces the ones the API uses.
        CommunicationApi communicationApi = CommunicationApi.getInstance();
        communicationApi.injectServerContainerStore(this.serverContainerStore);
        communicationApi.injectChannelContainerStore(this.channelContainerStore);
    }


}
