/*
 * Describes a CAN bus channel as an interface name plus a frame-type string, and derives its key
 * and frame-type checks from those two values.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class CanBusChannelConfiguration implements IChannelConfiguration {
    public final TYPE _type = TYPE.CAN_BUS;
    /**
     * The frameType field is a plain String checked against these values, so any other string
     * makes both frame checks return false.
     */
    enum FrameType {
        EXTENDED("EXTENDED"),
        STANDARD("STANDARD");
        private String value;
        FrameType(String value) {
            this.value = value;
        }
        public String getValue() {
            return this.value;
        }
    }

    private String canInterface;
    private String frameType;

    public CanBusChannelConfiguration(String canInterface, String frameType) {
        this.canInterface = canInterface;
        this.frameType = frameType;
    }

    public String getCanInterface()
    {
        return  this.canInterface;
    }

    @Override
    public String getKey() {
        // For example, "can0" with "EXTENDED" gives "canbus_can0_EXTENDED".
        return "canbus_"+canInterface+"_"+frameType;
    }


    public TYPE getType() {
        return _type;
    }

    public boolean isExtendedFrame() {
        // The comparison is case-sensitive, and equals is called on frameType, so a null frameType
        // throws NullPointerException.
        return frameType.equals(FrameType.EXTENDED.getValue());
    }

    public boolean isStandardFrame() {
        return frameType.equals(FrameType.STANDARD.getValue());
    }

}
