package com.renleza.communication.dnp3.downstream;

import com.renleza.communication.IReadAction;

/**
 * Sends nothing and returns an empty array, both on a live connection and when mocked.
 */
public class DNP3ReadAction implements IReadAction<DNP3Connection> {

    @Override
    public double[] execute(DNP3Connection connection) throws Exception {
        return new double[0];
    }

    @Override
    public double[] executeMock() {
        return new double[0];
    }
}
