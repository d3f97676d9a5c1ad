/*
 * Holds one frame built from a configured message. setValues puts new data into that frame and
 * execute writes it, so each write sends whatever values were set last.
 */
package com.renleza.communication.generic;

import com.renleza.communication.generic.dataframes.GenericDataFrame;
import com.renleza.lib.configuration.communication.writeactions.GenericWriteActionConfiguration;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GenericWriteAction extends WriteAction {

    private static final Logger LOGGER = LogManager.getLogger(GenericWriteAction.class.getName());
    GenericDataFrame frame;

    public GenericWriteAction(GenericWriteActionConfiguration configuration) {
        frame = new GenericDataFrame(configuration.getMessage());
    }

    @Override
    public void execute(Connection connection) throws Exception {
        connection.write(frame);
    }

    /**
     * Nothing is written; the frame's bytes are logged at info level instead.
     */
    @Override
    public void executeMock() {
        LOGGER.info(Arrays.toString(frame.getBytes()));
    }

    @Override
    public void setValues(double[] values) throws Exception {
        frame.setData(values);
    }
}
