package com.renleza.communication.dnp3.downstream;

import com.renleza.communication.IWriteAction;

/**
 * Every method here does nothing: no values are stored and no command is sent.
 */
public class DNP3WriteAction implements IWriteAction<DNP3Connection> {

    @Override
    public void setValues(double[] values) {

    }

    @Override
    public void execute(DNP3Connection connection) throws Exception {

    }

    @Override
    public void executeMock() {

    }
}
