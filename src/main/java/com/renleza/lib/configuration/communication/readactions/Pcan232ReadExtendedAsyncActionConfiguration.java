/*
 * Settings for the asynchronous PCAN-232 extended-frame read. Unlike the synchronous variant, it
 * carries only a frame id and no data length, and getType returns PCAN_232_READ_EXTENDED_ASYNC.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class Pcan232ReadExtendedAsyncActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.PCAN_232_READ_EXTENDED_ASYNC;
    public int frameId;

    public Pcan232ReadExtendedAsyncActionConfiguration(int frameId) {
        this.frameId = frameId;
    }

    public TYPE getType() {
        return _type;
    }

}
