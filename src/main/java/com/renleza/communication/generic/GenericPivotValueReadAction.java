/*
 * Reads a fixed-size frame from a connection, retrying until the byte at a configured position
 * equals a configured value, then returns the bytes as doubles. The mock variant returns random
 * values of the same length.
 */
package com.renleza.communication.generic;

import com.renleza.communication.generic.dataframes.GenericDataFrame;
import com.renleza.lib.configuration.communication.readactions.GenericPivotValueReadActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

public class GenericPivotValueReadAction extends ReadAction {

    final byte pivotValue;
    final int pivotPosition;
    final int attempts;
    final GenericDataFrame frame;

    public GenericPivotValueReadAction(GenericPivotValueReadActionConfiguration configuration) {
        frame = new GenericDataFrame(configuration.getBytesToRead());
        pivotPosition = configuration.getPivotPosition();
        pivotValue = configuration.getPivotValue();
        attempts = configuration.getAttempts();
    }

    /**
     * Each attempt reads a whole frame, and the loop stops at the first match or when the attempts
     * run out. Example: attempts = 3 with the pivot seen only on the third read returns that third
     * frame. If attempts is zero or less, nothing is read and the exception is thrown.
     */
    @Override
    public double[] execute(Connection connection) throws Exception {
        boolean readPivot = false;
        byte[] byteReadings = new byte[0];
        int totalAttempts = attempts;
        while (totalAttempts > 0 && !readPivot) {
            byteReadings = connection.read(frame);
            readPivot = byteReadings[pivotPosition] == pivotValue;
            totalAttempts--;
        }
        if (readPivot) {
            double[] result = new double[byteReadings.length];
            // Bytes are signed, so 0xFF becomes -1.0.
            for (int i = 0; i < byteReadings.length; i++)
                result[i] = byteReadings[i];
            return result;
        } else {
            throw new Exception("ERROR reading bytes in PivotValueReadAction");
        }
    }

    /**
     * Values are uniform in [-100, 100).
     */
    @Override
    public double[] executeMock() {
        int n = frame.getSize();
        double[] results = new double[n];
        for (int i = 0; i < n; i++) {
            results[i] = ThreadLocalRandom.current().nextDouble(-100.0, 100);
        }
        return results;
    }
}
