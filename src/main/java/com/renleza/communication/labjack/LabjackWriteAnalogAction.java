/*
 * Sets one analog output port to a stored voltage, which setValues can replace before execute.
 */
package com.renleza.communication.labjack;

import com.renleza.lib.configuration.communication.writeactions.LabjackWriteAnalogActionConfiguration;

public class LabjackWriteAnalogAction implements LabjackWriteAction {
    private int port;
    private double value;

    /**
     * Leaves value at 0.0 until setValues is called.
     */
    public LabjackWriteAnalogAction(int port) {
        this.port = port;
    }

    public LabjackWriteAnalogAction(int port, double voltage) {
        this.port = port;
        this.value = voltage;
    }

    public LabjackWriteAnalogAction(LabjackWriteAnalogActionConfiguration configuration) {
        this(configuration.port, configuration.value);
    }

    @Override
    public void setValues(double[] values) {
        // Uses only the first element; an empty array throws ArrayIndexOutOfBoundsException.
        this.value = values[0];
    }

    @Override
    public void execute(LabjackConnection connection) throws Exception {
        connection.setAnalog(port, value);
    }

    /**
     * Does nothing, so a mock write changes no port.
     */
    @Override
    public void executeMock() {
    }
}
