/*
 * Builds an outgoing command frame: a start byte, a byte count, a command byte, the data bytes and
 * a one-byte checksum. byteCount and checksum are derived fields. Any change to the data or
 * command must recompute them before getBytes, which is why each setter ends with the
 * recalculation calls. The checksum wraps modulo 256 as a byte sum. With no data and read command
 * 0x01 the frame is 5A 04 81 DF, because 90 + 4 + 129 = 223.
 */
package com.renleza.communication.generic.dataframes;

public class VCommCommandFrame extends DataFrame {

    byte startOfFrame = 90; //0x5A
    byte byteCount;
    byte commandField = 0;
    byte[] data;
    byte checksum;

    /**
     * Starting with empty data makes byteCount 4 and data non-null, so getBytes works before any
     * data is set.
     */
    public VCommCommandFrame() {
        setData(new byte[0]);
    }

    public void setReadCommand(byte command){
        // Read commands set the top bit and write commands clear it, so 0x01 becomes 0x81 or stays
        // 0x01. The checksum is recomputed because it covers the command byte.
        commandField = (byte)(command | 0x80);
        calculateChecksum();
    }

    public void setWriteCommand(byte command){
        commandField = (byte)(command & 0x7F);
        calculateChecksum();
    }

    @Override
    public byte[] getBytes() {
        // byteCount is a signed byte, so 4 plus the data length must stay at or below 127 for this
        // allocation to succeed.
        byte[] frame = new byte[byteCount];
        frame[0] = startOfFrame;
        frame[1] = byteCount;
        frame[2] = commandField;
        for (int j = 0; j < this.data.length; j++) {
            frame[3 + j] = this.data[j];
        }
        frame[byteCount - 1] = checksum;
        return frame;
    }

    void calculateByteCount() {
        // The 4 counts the start, count, command and checksum bytes around the data.
        byteCount = (byte)(4 + this.data.length);
    }

    void calculateChecksum() {
        checksum = 0;
        checksum += startOfFrame;
        checksum += byteCount;
        checksum += commandField;
        for (int i = 0; i < this.data.length; i++) {
            checksum += this.data[i];
        }
    }

    private void setData(byte[] bytes) {
        this.data = bytes;
        calculateByteCount();
        calculateChecksum();
    }

    public String toString(){
        byte[] frame = getBytes();
        char[] message = new char[frame.length];
        for (int i=0; i<frame.length; i++){
            // Bytes are signed, so values above 0x7F sign-extend to chars from 0xFF80 up rather
            // than 0x80 to 0xFF.
            message[i] = (char)frame[i];
        }
        return new String(message);
    }

    public void setData(double[] data) {

        int n = data.length;
        byte[] dataBytes = new byte[n];

        for(int i=0; i<n; i++) {
            // Truncates to int and keeps the low 8 bits, so 300.7 gives 44. The private overload
            // then refreshes the count and checksum.
            dataBytes[i] = (byte)(int)data[i];
        }
        setData(dataBytes);
    }
}
