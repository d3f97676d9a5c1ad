/*
 * Turns configured values into one fixed standard-format frame at construction and sends it on a
 * raw CAN connection each time execute runs. setValues can replace the payload later, and mock
 * execution sends nothing.
 */
package com.renleza.communication.canbus.can;

import com.renleza.lib.configuration.communication.writeactions.CanBusWriteStandardActionConfiguration;

import de.entropia.can.CanSocket;

public class CanBusWriteStandardAction implements CanBusWriteAction {
    CanSocket.CanId canId;
    int datalength;
    int startByte;
    int size;
    byte[] values;

    public CanBusWriteStandardAction(CanBusWriteStandardActionConfiguration configuration) throws Exception {
        canId = new CanSocket.CanId(configuration.getFrameId());
        datalength = configuration.getDataLength();
        startByte = configuration.getStartByte();
        size = configuration.getSize();
        // data from configuration.getValues() must fit into values
        setValues(configuration.getValues());
    }

    @Override
    public void execute(CanBusConnection connection) throws Exception {
        connection.write(canId, values);
    }

    @Override
    public void executeMock() {
        return;
    }

    /**
     * Builds a zero-filled array of datalength bytes and writes each value from startByte on, cast
     * to byte with the fraction dropped and wrapping modulo 256. For example datalength 8,
     * startByte 2 and values {1, 300} give {0, 0, 1, 44, 0, 0, 0, 0}. startByte plus the value
     * count must not exceed datalength, or the store throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setValues(double[] values) throws Exception {
        if (values.length > size) {
            throw new Exception("ERROR: the number of values being set for this CAN frame is bigger that the allowed size");
        }
        this.values = new byte[datalength]; // this includes empty bytes
        for (int i = 0; i < values.length; i++) {
            this.values[startByte + i] = (byte) values[i];
        }
    }
}
