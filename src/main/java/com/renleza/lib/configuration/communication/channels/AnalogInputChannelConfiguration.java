/*
 * Holds the analog-input channel settings; the key is fixed regardless of any stored value.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class AnalogInputChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.ANALOG_INPUT;

    public String key; //Analog Input Controller

    public String[] faults; //Analog Input Faults

    /**
     * Always returns the same constant and ignores the public key field.
     */
    @Override
    public String getKey() {
        return "analog_input_imx6";
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
