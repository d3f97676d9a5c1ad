/*
 * Holds the SNMP agent address and port, and caches a key derived from the type and address.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class SNMPChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.SNMP;

    public String key; //snmp192.168.2.123

    public String[] faults; //SNMP Faults

    public String address;
    public int port;

    public SNMPChannelConfiguration(String address, int port) {
        this.address = address;
        this.port = port;
        // Cached after address and port are set, so it reflects the constructor arguments.
        this.key = getKey();
    }

    @Override
    public String getKey() {
        // The port is left out, so two configurations with the same address and different ports
        // share one key.
        return (_type + address).toLowerCase();
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
