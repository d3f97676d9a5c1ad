/*
 * Builds one command frame carrying the configured command byte. setValues stores new data in that
 * frame and execute writes it to the connection. The mock variant does nothing.
 */
package com.renleza.communication.generic;

import com.renleza.communication.generic.dataframes.VCommCommandFrame;
import com.renleza.lib.configuration.communication.writeactions.VCommWriteActionConfiguration;

public class VCommWriteAction extends WriteAction {

    VCommCommandFrame frame;

    public VCommWriteAction(VCommWriteActionConfiguration configuration) {
        this.frame = new VCommCommandFrame();
        // The command is narrowed to a byte, which keeps only its low 8 bits.
        frame.setWriteCommand((byte) configuration.getCommand());
    }

    @Override
    public void execute(Connection connection) throws Exception {
        connection.write(frame);
    }

    @Override
    public void executeMock() {
    }

    @Override
    public void setValues(double[] values) throws Exception {
        frame.setData(values);
    }
}
