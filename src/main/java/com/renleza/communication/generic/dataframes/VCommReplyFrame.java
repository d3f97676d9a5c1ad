/*
 * Parses a received byte array by position: start byte, count, reply command, count data bytes,
 * then the checksum. getSize and getBytes keep the base-class defaults.
 */
package com.renleza.communication.generic.dataframes;

public class VCommReplyFrame extends DataFrame {

    byte startOfFrame, byteCount, replyCommand, checksum;
    double[] data;

    public VCommReplyFrame(byte[] initArray) {
        startOfFrame = initArray[0];
        byteCount = initArray[1];
        replyCommand = initArray[2];
        // The input must hold at least byteCount + 4 bytes. Data values are signed bytes in the
        // range -128 to 127.
        data = new double[byteCount];
        for (int i = 0; i < byteCount; i++) {
            data[i] = initArray[3 + i];
        }
        checksum = initArray[3 + byteCount];
    }

    public double[] getData() {
        return data;
    }
}
