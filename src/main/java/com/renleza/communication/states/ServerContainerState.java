/*
 * Builds server connections from server configurations and keeps one per key in a sorted map. Only
 * the BACnet/IP and PCAN RS-232 types are constructed. A BACnet/IP connection is started as soon
 * as it is created, while a PCAN connection is only constructed. A failure while creating either
 * logs the error and ends the JVM with status 1.
 */
package com.renleza.communication.states;

import com.renleza.communication.IServer;
import com.renleza.communication.bacnet.server.BacnetIPServerConnection;
import com.renleza.communication.canbus.pcan232.server.Pcan232ServerConnection;
import com.renleza.lib.configuration.communication.IServerConfiguration;
import com.renleza.lib.configuration.communication.servers.BacnetIPServerConfiguration;
import com.renleza.lib.configuration.communication.servers.Pcan232ServerConfiguration;

import java.util.LinkedList;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerContainerState {
    private static final Logger LOGGER = LogManager.getLogger(ServerContainerState.class.getName());

    TreeMap<String, IServer> servers = new TreeMap<>();

    public ServerContainerState() {

    }

    /**
     * Configurations are added in list order, so for a repeated key the first one wins.
     */
    public ServerContainerState(LinkedList<IServerConfiguration> serverConfigurations) {
        for (IServerConfiguration serverConfiguration : serverConfigurations) {
            addServer(serverConfiguration);
        }
    }

    public IServer getServer(String serverKey) {
        return servers.get(serverKey);
    }

    public void addServer(IServerConfiguration serverConfiguration) {
        // A null configuration, or a key already present, is ignored, so no second connection is
        // created or started.
        if (serverConfiguration == null || servers.get(serverConfiguration.getKey()) != null) {
            return;
        }


        IServer server = null;
        if (serverConfiguration.getType() == IServerConfiguration.TYPE.BACNET_IP) {
            try {
                server = new BacnetIPServerConnection((BacnetIPServerConfiguration) serverConfiguration);
                server.start();
            } catch (Exception e) {
                LOGGER.error(e);
                LOGGER.debug("Stack Trace: {}", e);
                System.exit(1);
            }
        } else if (serverConfiguration.getType() == IServerConfiguration.TYPE.PCAN_RS232) {
            try {
                server = new Pcan232ServerConnection((Pcan232ServerConfiguration) serverConfiguration);
            } catch (Exception e) {
                LOGGER.error(e);
                LOGGER.debug("Stack Trace: {}", e);
                System.exit(1);
            }
        }
        // Stored under the key the server itself reports, while the duplicate check above uses the
        // configuration's key.
        servers.put(server.getKey(), server);
    }
}
