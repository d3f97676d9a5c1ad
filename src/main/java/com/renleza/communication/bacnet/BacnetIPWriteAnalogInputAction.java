/*
 * Writes one stored value to the present value of a single analog-input object; the mock run does
 * nothing.
 */
package com.renleza.communication.bacnet;

import com.renleza.lib.configuration.communication.writeactions.BacnetIPWriteAnalogInputActionConfiguration;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

public class BacnetIPWriteAnalogInputAction implements BacnetIPWriteAction {
    private ObjectIdentifier objectIdentifier;
    /**
     * Starts from the configuration and is replaced by setValue or setValues before a write.
     */
    private double value;

    public BacnetIPWriteAnalogInputAction(BacnetIPWriteAnalogInputActionConfiguration configuration) {
        this.objectIdentifier = new ObjectIdentifier(ObjectType.analogInput, configuration.objectId);
        this.value=configuration.value;
    }

    @Override
    public void execute(BacnetIPConnection connection) throws Exception {
        connection.writeObjectValue(objectIdentifier, value);
    }

    @Override
    public void executeMock() {
    }

    @Override
    public void setValues(double[] values) throws Exception {
        // Only the first element is used, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        setValue(values[0]);
    }

    @Override
    public void setValue(double value) throws Exception {
        this.value = value;
    }
}
