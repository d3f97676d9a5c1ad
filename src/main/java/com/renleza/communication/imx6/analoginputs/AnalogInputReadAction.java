/*
 * Read action bound to one analog input number from its configuration. The real path delegates to
 * the connection's read. The mock path returns a random value and ignores the number.
 */
package com.renleza.communication.imx6.analoginputs;

import com.renleza.communication.IReadAction;
import com.renleza.lib.configuration.communication.readactions.AnalogInputReadActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

public class AnalogInputReadAction implements IReadAction<AnalogInputConnection> {

    private int analogInputNumber;

    public AnalogInputReadAction(AnalogInputReadActionConfiguration configuration){
        analogInputNumber = configuration.analogInputNumber;
    }

    @Override
    public double[] execute(AnalogInputConnection analogInputConnection) throws Exception {
        return analogInputConnection.read(analogInputNumber);
    }

    @Override
    public double[] executeMock() {
        // Uniform in the range -100 inclusive to 100 exclusive, wrapped as a one-element array
        // like the real read.
        double value = ThreadLocalRandom.current().nextDouble(-100, 100);
        return new double[]{value};
    }
}
