/*
 * Reads the latest buffered payload for one extended-format frame ID from a raw CAN connection, or
 * in mock mode returns size random doubles between -100 and 100.
 */
package com.renleza.communication.canbus.can;

import com.renleza.lib.configuration.communication.readactions.CanBusReadExtendedFrameActionConfiguration;

import de.entropia.can.CanSocket;

import java.util.concurrent.ThreadLocalRandom;

public class CanBusReadExtendedFrameAction implements CanBusReadAction {
    CanSocket.CanId canId;
    int size;

    public CanBusReadExtendedFrameAction(CanBusReadExtendedFrameActionConfiguration configuration) {
        canId = new CanSocket.CanId(configuration.getFrameId()).setEFFSFF();
        size = configuration.getSize();
    }

    @Override
    public double[] execute(CanBusConnection canBusConnection) throws Exception {
        // Returns the payload as received, so its length follows the frame, not size; size only
        // shapes the mock result.
        return canBusConnection.readFromBuffer(canId);
    }

    @Override
    public double[] executeMock() {
        int n = size;
        double[] results = new double[n];
        for (int i = 0; i < n; i++) {
            results[i] = ThreadLocalRandom.current().nextDouble(-100.00, 100.00);
        }
        return results;
    }
}
