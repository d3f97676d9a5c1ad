/*
 * Reads one frame from a connection, sized either by a byte count or by a request message. Each
 * received byte is returned as a double with its sign, so 0x80 becomes -128.0. The mock returns an
 * empty array.
 */
package com.renleza.communication.generic;

import com.renleza.communication.generic.dataframes.GenericDataFrame;

public class GenericReadAction extends ReadAction {

    GenericDataFrame frame;

    public GenericReadAction(int bytesToRead) {
        this.frame = new GenericDataFrame(bytesToRead);
    }

    public GenericReadAction(byte[] requestMessage ) {
        this.frame = new GenericDataFrame(requestMessage);
    }

    @Override
    public double[] execute(Connection connection) throws Exception {
        byte[] reads = connection.read(frame);
        double[] result = new double[reads.length];
        for (int i = 0; i < reads.length; i++) {
            result[i] = reads[i];
        }
        return result;
    }

    @Override
    public double[] executeMock() {
        return new double[]{};
    }
}
