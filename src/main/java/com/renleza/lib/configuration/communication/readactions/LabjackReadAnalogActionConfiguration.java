/*
 * Settings for a LabJack analog read: a positive port chosen by the caller and a negative port,
 * tagged LABJACK_READ_ANALOG.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class LabjackReadAnalogActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.LABJACK_READ_ANALOG;

    public int portP;
    public int portN;

    public LabjackReadAnalogActionConfiguration(int portP) {
        this.portP = portP;
        // The constructor always sets the negative port to 15. A caller can change it only
        // afterwards, through the public field.
        this.portN = 15;
    }

    public TYPE getType() {
        return _type;
    }

}
