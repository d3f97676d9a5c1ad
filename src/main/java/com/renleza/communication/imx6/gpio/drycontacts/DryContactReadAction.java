/*
 * Read action bound to one dry-contact number. The real path asks the connection for that contact.
 * The mock path returns a random 0 or 1 and ignores the number.
 */
package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.IReadAction;
import com.renleza.lib.configuration.communication.readactions.DryContactReadActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

public class DryContactReadAction implements IReadAction<DryContactConnection> {

    private int dryContactNumber;

    public DryContactReadAction(DryContactReadActionConfiguration configuration){
        dryContactNumber = configuration.dryContactNumber;
    }

    @Override
    public double[] execute(DryContactConnection dryContactConnection) throws Exception {
        return dryContactConnection.read(dryContactNumber);
    }

    @Override
    public double[] executeMock() {
        // The upper bound is exclusive, so this yields 0 or 1 with equal odds, stored as a double.
        double value = ThreadLocalRandom.current().nextInt(0, 2);
        return new double[]{value};
    }
}
