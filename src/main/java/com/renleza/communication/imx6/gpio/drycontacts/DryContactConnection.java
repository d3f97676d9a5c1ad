/*
 * Maps numbered dry contacts to fixed GPIO pins, with four inputs and four outputs, and reads or
 * writes one pin per call. The numbering is 1-based. Read covers 1 to 8 across both arrays and
 * write covers the outputs only. Pins are exported and configured in the constructor, in array
 * order, and each pin pauses one second.
 */
package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IConnection;
import com.renleza.lib.configuration.communication.channels.DryContactChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DryContactConnection implements IConnection {

    private static final Logger LOGGER = LogManager.getLogger(DryContactConnection.class.getName());

    private DryContactInput[] dryContactInputs;

    private DryContactOutput[] dryContactOutputs;

    public DryContactConnection(DryContactChannelConfiguration configuration) throws InterruptedException {

        if(CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.IMX6_V1) {
            // Array index 0 to 3 here corresponds to read numbers 5 to 8, so number 7 reads pin 6.
            dryContactInputs = new DryContactInput[]{
                    new DryContactInput(160),
                    new DryContactInput(161),
                    new DryContactInput(6),
                    new DryContactInput(2),
            };

            // Array index 0 to 3 here corresponds to numbers 1 to 4 for both read and write, so
            // write(2, 1) drives pin 159.
            dryContactOutputs = new DryContactOutput[]{
                    new DryContactOutput(169),
                    new DryContactOutput(159),
                    new DryContactOutput(39),
                    new DryContactOutput(170),
            };
        }
        else {
            LOGGER.error("DryContacts not enabled for this architecture");
            // Ends the JVM instead of leaving the arrays null.
            System.exit(1);
        }
    }

    // Numbers 1-4 read back the outputs, 5 and up read the inputs
    public double[] read(int dryContactInputNumber) throws Exception {

        int value = 0;
        try {
            // 5 to 8 map to inputs 0 to 3. 0 or anything above 8 throws, is logged and rethrown.
            if (dryContactInputNumber <= 4) {
                value = dryContactOutputs[dryContactInputNumber - 1].read();
            }
            else {
                value = dryContactInputs[dryContactInputNumber - 5].read();
            }
        }
        catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }
        // Wraps the pin level as a one-element array to match the read-action contract.
        return new double [] {value};
    }

    public void write(int dryContactOutputNumber, int value) throws Exception {
        try {
            // Outputs are 1-based, 1 to 4. Failures are logged and rethrown to the caller.
            dryContactOutputs[dryContactOutputNumber - 1].write(value);
        }
        catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }
    }
}
