/*
 * Builds the BACnet/IP local device that channels share: an IP network with a broadcast address, a
 * default transport over it, and a LocalDevice with the configured device id. The device is only
 * initialized when start runs, and channels reach it through getLocalDevice.
 */
package com.renleza.communication.bacnet.server;

import com.renleza.communication.IServer;
import com.renleza.lib.configuration.communication.servers.BacnetIPServerConfiguration;
import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import com.serotonin.bacnet4j.transport.Transport;

public class BacnetIPServerConnection implements IServer {
    private String key;
    private IpNetwork network;
    private Transport transport;
    private LocalDevice localDevice;
    private BacnetIPServerConfiguration configuration;

    public BacnetIPServerConnection(BacnetIPServerConfiguration configuration) {
        this.key = configuration.getKey();
        this.configuration = configuration;
        if (configuration.getBroadcastAddress() != null && !configuration.getBroadcastAddress().isEmpty()) {
            this.network = new IpNetworkBuilder().withBroadcast(configuration.getBroadcastAddress(), configuration.getNetworkPrefix()).build();
        } else {
            this.network = new IpNetworkBuilder().withBroadcast("255.255.255.255", 24).build();
        }
        this.transport = new DefaultTransport(network);
        this.localDevice = new LocalDevice(configuration.getDeviceId(), transport);
    }


    @Override
    public void start() throws Exception {
        localDevice.initialize();
    }


    /**
     * Returns the same device to every caller, and the channels lock on this server object while
     * they use it.
     */
    public LocalDevice getLocalDevice() {
        return localDevice;
    }

    @Override
    public String getKey() {
        return key;
    }
}
