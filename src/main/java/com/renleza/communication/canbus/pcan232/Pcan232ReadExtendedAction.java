package com.renleza.communication.canbus.pcan232;

import com.renleza.lib.configuration.communication.readactions.Pcan232ReadExtendedActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

/**
 * generating actions for reading using the PCAN-RS232 connection.
 */
public class Pcan232ReadExtendedAction implements Pcan232ReadAction {

    private String frameId;

    private int dataLength = 0;

    byte[] frame;

    /**
     * constructor for PCAN-RS232 READ ACTION.
     *
     * @param configuration  for the action.
     */
    public Pcan232ReadExtendedAction(Pcan232ReadExtendedActionConfiguration configuration) {
        this.dataLength = configuration.dataLength;

        // Eight upper-case hex digits, the same key the poll thread builds for replies; 0x1ABC
        // becomes "00001ABC".
        this.frameId = String.format("%08X", configuration.frameId);

        // Request: 0x52, the eight ID chars, the DLC as one digit, CR, 11 bytes in all. forDigit
        // gives a single digit only, so dataLength must be 0 to 9.
        this.frame = new byte[] {0x52, (byte) this.frameId.charAt(0), (byte) this.frameId.charAt(1), (byte) this.frameId.charAt(2), (byte) this.frameId.charAt(3), (byte) this.frameId.charAt(4), (byte) this.frameId.charAt(5), (byte) this.frameId.charAt(6), (byte) this.frameId.charAt(7), (byte)(Character.forDigit(this.dataLength, 10)), 0x0D};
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
