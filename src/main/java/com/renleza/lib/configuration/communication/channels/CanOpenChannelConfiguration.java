/*
 * Describes a CANopen channel as an interface name plus a frame-type string, and derives its key
 * and frame-type checks from those two values.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class CanOpenChannelConfiguration implements IChannelConfiguration {
    public final TYPE _type = TYPE.CAN_OPEN;
    /**
     * The frameType field is a String compared with these values, so "extended" in lower case
     * matches neither frame check.
     */
    enum FrameType {
        EXTENDED("EXTENDED"),
        STANDARD("STANDARD");
        private String value;
        FrameType(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    private String canInterface;
    private String frameType;

    public CanOpenChannelConfiguration(String canInterface, String frameType) {
        this.canInterface = canInterface;
        this.frameType = frameType;
    }

    public String getCanInterface()
    {
        return canInterface;
    }

    @Override
    public String getKey() {
        // For example, "can1" with "STANDARD" gives "canopen_can1_STANDARD".
        return "canopen_"+canInterface+"_"+frameType;
    }

    @Override
    public TYPE getType() {
        return _type;
    }

    public boolean isExtendedFrame() {
        // equals is called on frameType, so a null frameType throws NullPointerException.
        return frameType.equals(FrameType.EXTENDED.getValue());
    }

    public boolean isStandardFrame() {
        return frameType.equals(FrameType.STANDARD.getValue());
    }
}
