/*
 * Write action whose execute, mock and setValues all do nothing. The analog channels throw on
 * write before any of them could be called.
 */
package com.renleza.communication.imx6.analoginputs;

import com.renleza.communication.IConnection;
import com.renleza.communication.IWriteAction;

public class AnalogInputWriteAction implements IWriteAction {

    @Override
    public void execute(IConnection connection) throws Exception {
    }

    @Override
    public void executeMock() {
    }

    @Override
    public void setValues(double[] values) throws Exception {

    }
}
