/*
 * Reads the present values of one or more analog-input objects in a single request, or returns
 * random values when mocked.
 */
package com.renleza.communication.bacnet;

import com.renleza.lib.configuration.communication.readactions.BacnetIPReadAnalogInputActionConfiguration;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

import java.util.concurrent.ThreadLocalRandom;

public class BacnetIPReadAnalogInputAction implements BacnetIPReadAction {
    private ObjectIdentifier[] objectIdentifiers;

    public BacnetIPReadAnalogInputAction(int objectId) {
        this(new int[]{objectId});
    }

    /**
     * Keeps the given order: ids {3, 7} become analogInput 3 and analogInput 7, and execute
     * returns their two values at indices 0 and 1.
     */
    public BacnetIPReadAnalogInputAction(int[] objectsId) {
        int objectsSize=objectsId.length;
        this.objectIdentifiers = new ObjectIdentifier[objectsSize];
        for(int i=0;i<objectsSize;i++) {
            this.objectIdentifiers[i] = new ObjectIdentifier(ObjectType.analogInput, objectsId[i]);
        }
    }


    /**
     * Uses the configuration's objectsId array as it is.
     */
    public BacnetIPReadAnalogInputAction(BacnetIPReadAnalogInputActionConfiguration configuration) {
        this(configuration.objectsId);
    }

    @Override
    public double[] execute(BacnetIPConnection connection) throws BACnetException {
        return connection.readMultipleObjectValue(objectIdentifiers);
    }

    @Override
    public double[] executeMock() {
        // Produces one value per object, each drawn from [-100, 100), without touching a device.
        int n = this.objectIdentifiers.length;
        double[] results = new double[n];
        for(int i = 0; i < n; i++) {
            results[i] = ThreadLocalRandom.current().nextDouble(-100, 100);
        }
        return results;
    }
}
