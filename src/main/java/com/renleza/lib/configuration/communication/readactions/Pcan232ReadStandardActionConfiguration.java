/*
 * Settings for a PCAN-232 standard-frame read: a frame id and a data length held in public mutable
 * fields, with the PCAN_232_READ_STANDARD tag.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class Pcan232ReadStandardActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.PCAN_232_READ_STANDARD;
    public int frameId;
    public int dataLength;

    public Pcan232ReadStandardActionConfiguration(int frameId, int dataLength) {
        this.frameId = frameId;
        this.dataLength = dataLength;
    }

    public TYPE getType() {
        return _type;
    }

}
