/*
 * Builds one outgoing extended-frame message for the serial adapter in the constructor, and
 * execute writes those same bytes each time. setValues rewrites only the data characters in place.
 */
package com.renleza.communication.canbus.pcan232;

import com.renleza.lib.configuration.communication.writeactions.Pcan232WriteExtendedActionConfiguration;

/**
 * class for pcan driven write action.
 *
 */
public class Pcan232WriteExtendedAction implements Pcan232WriteAction {

    private String frameId;

    private int dataLength = 0;

    byte[] frame;

    /**
     * constructor using the parameter for configuration.
     *
     * @param frameIdInt  integer of the id.
     * @param dataLength    integer for the dlc.
     * @param values    double for the payload.
     */
    public Pcan232WriteExtendedAction(int frameIdInt, int dataLength, double[] values) throws Exception {
        this.dataLength = dataLength;

        // Eight uppercase, zero-padded hex digits; for example, 0x1AB becomes "000001AB".
        this.frameId = String.format("%08X", frameIdInt);

        // Type byte, 8 id characters, one dlc digit, two hex characters per data byte, then CR.
        // For example, dlc 2 gives 15 bytes, with CR at index 14.
        this.frame = new byte[10 + this.dataLength * 2 + 1];
        this.frame[0] = 0x54;
        this.frame[1] = (byte) this.frameId.charAt(0);
        this.frame[2] = (byte) this.frameId.charAt(1);
        this.frame[3] = (byte) this.frameId.charAt(2);
        this.frame[4] = (byte) this.frameId.charAt(3);
        this.frame[5] = (byte) this.frameId.charAt(4);
        this.frame[6] = (byte) this.frameId.charAt(5);
        this.frame[7] = (byte) this.frameId.charAt(6);
        this.frame[8] = (byte) this.frameId.charAt(7);
        // dataLength is sent as a single decimal digit.
        this.frame[9] = (byte) Character.forDigit(this.dataLength, 10);
        int i;
        for (i = 10; i < 10 + this.dataLength * 2; i++) {
            // The data slots hold zero bytes, not the digit '0', until setValues fills them.
            this.frame[i] = 0;
        }
        this.frame[i] = 0x0D;
        
        // A null values array leaves the payload as zero bytes.
        if (values != null) {
            this.setValues(values);
        }
    }

    /**
     * constructor using the configuration.
     *
     * @param configuration  for the action.
     */
    public Pcan232WriteExtendedAction(Pcan232WriteExtendedActionConfiguration configuration) throws Exception {
        this(configuration.frameId, configuration.dataLength, configuration.values);
    }

    @Override
    public void execute(Pcan232Connection pcan232Connection) throws Exception {
        pcan232Connection.write(this.frame);
    }

    @Override
    public void executeMock() {}

    @Override
    public void setValues(double[] values) throws Exception {
        // values must hold at least dataLength entries; any extra entries are ignored.
        for (int i = 0; i < dataLength; i++) {
            // The check runs per entry, so entries before a rejected one are already written into
            // frame.
            if (values[i] > 255) {
                throw new Exception("Invalid value");
            }
            // Each value is truncated to an int and written as two uppercase hex characters; for
            // example, 171.9 becomes 171, which is written as "AB".
            String hexString = String.format("%02X", (int)values[i]);
            frame[10 + i * 2] = (byte) hexString.charAt(0);
            frame[11 + i * 2] = (byte) hexString.charAt(1);
        }
    }
}
