/*
 * Sets one digital port to a stored int state, which setValues can replace before execute.
 */
package com.renleza.communication.labjack;

import com.renleza.lib.configuration.communication.writeactions.LabjackWriteDigitalActionConfiguration;

public class LabjackWriteDigitalAction implements LabjackWriteAction {
    private int port;
    private int value;

    /**
     * Leaves value at 0 until setValues is called.
     */
    public LabjackWriteDigitalAction(int port) {
        this.port = port;
    }

    public LabjackWriteDigitalAction(int port, int value) {
        this.port = port;
        this.value = value;
    }

    public LabjackWriteDigitalAction(LabjackWriteDigitalActionConfiguration configuration) {
        this(configuration.port, configuration.value);
    }

    @Override
    public void setValues(double[] values) {
        // The cast truncates toward zero, so 1.9 gives 1 and -0.5 gives 0; extra elements are
        // ignored.
        this.value = (int)values[0];
    }

    @Override
    public void execute(LabjackConnection connection) throws Exception{
        connection.setDigital(port, value);
    }

    @Override
    public void executeMock() {
    }
}
