/*
 * Settings for a BACnet/IP analog-input read: it holds the object ids to read and reports the
 * BACNET_IP_READ_ANALOG_INPUT tag through getType.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class BacnetIPReadAnalogInputActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.BACNET_IP_READ_ANALOG_INPUT;

    public int[] objectsId;

    public BacnetIPReadAnalogInputActionConfiguration(int[] objectsId) {
        // Keeps the caller's array itself, not a copy.
        this.objectsId = objectsId;
    }

    public TYPE getType() {
        return _type;
    }

}
