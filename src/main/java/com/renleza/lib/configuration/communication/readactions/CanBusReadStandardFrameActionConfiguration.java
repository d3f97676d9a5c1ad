/*
 * Immutable settings for reading a CAN bus standard frame: the constructor fixes the frame id,
 * size and send period, and getters expose them. It differs from the extended-frame class only in
 * its CAN_BUS_READ_STANDARD tag, and it accepts any int without checks.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class CanBusReadStandardFrameActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.CAN_BUS_READ_STANDARD;
    private final int frameId;
    private final int size;
    private final int sendperiod;

    public CanBusReadStandardFrameActionConfiguration(int frameId, int size, int sendperiod) {
        this.frameId = frameId;
        this.size = size;
        this.sendperiod = sendperiod;
    }

    public TYPE getType() {
        return _type;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getSize() {
        return size;
    }

    public int getSendperiod() {
        return sendperiod;
    }
}
