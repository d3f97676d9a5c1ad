/*
 * A frame that holds a caller-supplied size and byte array as given. The size is stored separately
 * and is not derived from the data, so the byte-array constructor reports size 0 whatever the
 * array length.
 */
package com.renleza.communication.generic.dataframes;

/**
 * General dataframe which just sends raw data
 */
public class GenericDataFrame extends DataFrame {

    int size;
    byte[] data;

    public GenericDataFrame(int size, byte[] data) {
        this.size = size;
        this.data = data;
    }

    public GenericDataFrame(int size) {
        this(size, new byte[0]);
    }

    public GenericDataFrame(byte[] data) {
        this(0, data);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public byte[] getBytes() {
        return data;
    }

    /**
     * Each value is cut to an int and then to its low 8 bits, so 3.9 becomes 3 and 200.0 becomes
     * -56. The stored size is left unchanged.
     */
    public void setData(double[] data) {

        int n = data.length;
        byte[] dataBytes = new byte[n];

        for(int i=0; i<n; i++) {
            dataBytes[i] = (byte)(int)data[i];
        }
        this.data = dataBytes;
    }
}
