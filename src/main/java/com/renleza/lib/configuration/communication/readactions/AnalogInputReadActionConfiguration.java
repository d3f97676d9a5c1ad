/*
 * Immutable settings for reading one analog input: the constructor stores the input number, and
 * getType returns the ANALOG_INPUT_READ tag fixed when the object is created.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class AnalogInputReadActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.ANALOG_INPUT_READ;

    public final int analogInputNumber;

    public AnalogInputReadActionConfiguration(int analogInputNumber) {
        this.analogInputNumber = analogInputNumber;
    }

    public TYPE getType() {
        return _type;
    }

}
