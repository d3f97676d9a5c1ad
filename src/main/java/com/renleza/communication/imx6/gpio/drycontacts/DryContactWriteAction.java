/*
 * Write action holding a contact number and a value from configuration. It sends them to the
 * connection on execute. setValues replaces the configured value, and the mock path does nothing.
 */
package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.IWriteAction;
import com.renleza.lib.configuration.communication.writeactions.DryContactWriteActionConfiguration;

public class DryContactWriteAction implements IWriteAction<DryContactConnection> {

    private int dryContactNumber;
    private int value;

    public DryContactWriteAction(DryContactWriteActionConfiguration configuration) {
        dryContactNumber = configuration.dryContactNumber;
        value = configuration.value;
    }

    @Override
    public void execute(DryContactConnection dryContactConnection) throws Exception {
        dryContactConnection.write(dryContactNumber, value);
    }

    @Override
    public void executeMock() {
    }

    @Override
    public void setValues(double[] values) {
        // Only the first element is used, truncated toward zero, so 1.7 writes 1. An empty array
        // throws.
        value = (int)values[0];
    }
}
