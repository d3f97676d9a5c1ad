package com.renleza.communication.canbus.pcan232;

import com.renleza.lib.configuration.communication.readactions.Pcan232ReadStandardActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

/**
 * generating actions for reading using the PCAN-RS232 connection.
 */
public class Pcan232ReadStandardAction implements Pcan232ReadAction {

    private String frameId;

    private int dataLength = 0;

    byte[] frame;

    /**
     * constructor for PCAN-RS232 READ ACTION.
     *
     * @param configuration  for the action.
     */
    public Pcan232ReadStandardAction(Pcan232ReadStandardActionConfiguration configuration) {
        this.dataLength = configuration.dataLength;

        // Three upper-case hex digits, so 0x7E8 becomes "7E8". IDs must fit in three digits,
        // because received keys are always three chars long.
        this.frameId = String.format("%03X", configuration.frameId);

        // Request: 0x72, the three ID chars, the DLC as one digit (0 to 9), CR.
        this.frame = new byte[] {0x72, (byte) this.frameId.charAt(0), (byte) this.frameId.charAt(1), (byte) this.frameId.charAt(2),(byte)(Character.forDigit(this.dataLength, 10)), 0x0D};
    }

    /**
     * execute the action using pcan.
     *
     * @param connection the connection to reuse.
     * @return the values read.
     */
    @Override
    public double[] execute(Pcan232Connection connection) throws Exception {

        // Blocks for up to 200 ms waiting for a reply with the same ID.
        return connection.readRequestFrame(this.frame, this.frameId);
    }    

    /**
     * execute the action using pcan mock connection.
     *
     * @return dataLength random values.
     */
    @Override
    public double[] executeMock() {

        return ThreadLocalRandom.current().doubles(this.dataLength, -100, 100).toArray();
    } 
}
