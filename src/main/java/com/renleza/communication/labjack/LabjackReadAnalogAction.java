/*
 * Reads one analog value from a port pair and returns it as a one-element array, or returns a
 * random value when mocked.
 */
package com.renleza.communication.labjack;

import com.renleza.lib.configuration.communication.readactions.LabjackReadAnalogActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

public class LabjackReadAnalogAction implements LabjackReadAction {
    private int portP;
    private int portN;

    public LabjackReadAnalogAction(int portP, int portN) {
        this.portP = portP;
        this.portN = portN;
    }

    public LabjackReadAnalogAction(LabjackReadAnalogActionConfiguration config) {
        portP = config.portP;
        portN = config.portN;
    }

    @Override
    public double[] execute(LabjackConnection connection) throws Exception{
        // A single slot, so the result fits the double[] shape the read interface returns.
        double[] results = new double[1];
        results[0] = connection.readAnalog(portP, portN);
        return results;
    }

    @Override
    public double[] executeMock() {
        double[] results = new double[1];
        // Uniform in [-100, 100), with the origin included and the bound excluded; it does not
        // depend on either port.
        results[0] = ThreadLocalRandom.current().nextDouble(-100, 100);
        return results;
    }
}
