/*
 * Settings for a LabJack digital read: a single port number stored as given, with the
 * LABJACK_READ_DIGITAL tag returned by getType.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class LabjackReadDigitalActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.LABJACK_READ_DIGITAL;

    public int port;

    public LabjackReadDigitalActionConfiguration(int port) {
        this.port = port;
    }

    public TYPE getType() {
        return _type;
    }

}
