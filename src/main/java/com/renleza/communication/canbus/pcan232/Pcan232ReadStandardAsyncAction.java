package com.renleza.communication.canbus.pcan232;

import com.renleza.lib.configuration.communication.readactions.Pcan232ReadStandardAsyncActionConfiguration;

/**
 * generating actions for reading using the PCAN-RS232 connection.
 */
public class Pcan232ReadStandardAsyncAction implements Pcan232ReadAction {

    private String frameId;

    /**
     * constructor for PCAN-RS232 READ ACTION.
     *
     * @param configuration  for the action.
     */
    public Pcan232ReadStandardAsyncAction(Pcan232ReadStandardAsyncActionConfiguration configuration) {
        // Same three-digit upper-case key under which the poll thread stores received standard
        // frames.
        this.frameId = String.format("%03X", configuration.frameId);
    }

    /**
     * execute the action using pcan.
     *
     * @param connection the connection to reuse.
     * @return the values read.
     */
    @Override
    public double[] execute(Pcan232Connection connection) throws Exception {

        // Sends no request. Takes a frame the bus sent on its own from the buffer, or returns null
        // after about 120 ms.
        return connection.readFromBuffer(this.frameId);
    }    

    /**
     * execute the action using pcan mock connection.
     *
     * @return an empty array.
     */
    @Override
    public double[] executeMock() {

        return new double[0];
    } 
}
