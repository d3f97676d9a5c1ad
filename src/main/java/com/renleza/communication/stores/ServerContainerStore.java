/*
 * Thin front over a ServerContainerState fixed at construction: adding a server from its
 * configuration and fetching one by key both go straight to that state, which holds the servers.
 */
package com.renleza.communication.stores;

import com.renleza.communication.IServer;
import com.renleza.communication.states.ServerContainerState;
import com.renleza.lib.configuration.communication.IServerConfiguration;

public class ServerContainerStore {
    private final ServerContainerState state;

    public ServerContainerStore(ServerContainerState state) {
        this.state = state;
    }

    public void addServer(IServerConfiguration serverConfiguration) {
        state.addServer(serverConfiguration);
    }

    public IServer getServer(String serverKey) {return state.getServer(serverKey);}

}
