/*
 * Settings for a PCAN-232 extended-frame read: a frame id and a data length held in public mutable
 * fields, with the PCAN_232_READ_EXTENDED tag.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class Pcan232ReadExtendedActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.PCAN_232_READ_EXTENDED;
    public int frameId;
    public int dataLength;

    public Pcan232ReadExtendedActionConfiguration(int frameId, int dataLength) {
        this.frameId = frameId;
        this.dataLength = dataLength;
    }

    public TYPE getType() {
        return _type;
    }

}
