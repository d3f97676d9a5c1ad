package com.renleza.communication.dnp3.downstream;

import com.renleza.communication.IWriteAction;

/**
 * Sends the values given to setValues to the outstation as a parameter message.
 */
public class DNP3WriteAction implements IWriteAction<DNP3Connection> {

    private double[] values = new double[0];

    @Override
    public void setValues(double[] values) {
        this.values = values;
    }

    @Override
    public void execute(DNP3Connection connection) throws Exception {
        connection.sendValues(values);
    }

    @Override
    public void executeMock() {

    }
}
