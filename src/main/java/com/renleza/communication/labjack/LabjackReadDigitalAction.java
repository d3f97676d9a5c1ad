/*
 * Reads one digital port and returns its int state widened to double in a one-element array, or
 * returns a random double when mocked.
 */
package com.renleza.communication.labjack;

import com.renleza.lib.configuration.communication.readactions.LabjackReadDigitalActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

public class LabjackReadDigitalAction implements LabjackReadAction {
    private int port;

    public LabjackReadDigitalAction(int port) {
        this.port = port;
    }

    public LabjackReadDigitalAction(LabjackReadDigitalActionConfiguration configuration) {
        port = configuration.port;
    }

    @Override
    public double[] execute(LabjackConnection connection) throws Exception {
        double[] results = new double[1];
        // Widening is exact; for example, state 1 becomes 1.0.
        results[0] = connection.readDigital(port);
        return results;
    }

    @Override
    public double[] executeMock() {
        double[] results = new double[1];
        // Random in [-100, 100), not limited to digital states.
        results[0] = ThreadLocalRandom.current().nextDouble(-100, 100);
        return results;
    }
}
