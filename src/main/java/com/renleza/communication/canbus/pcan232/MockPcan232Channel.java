package com.renleza.communication.canbus.pcan232;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.canbus.pcan232.server.Pcan232ServerConnection;
import com.renleza.lib.configuration.communication.channels.Pcan232ChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Channel that never touches the serial port: reads and writes run each action's executeMock
 * instead, and the server connection passed in is not kept.
 */
public class MockPcan232Channel implements IProtocolChannel<Pcan232ReadAction, Pcan232WriteAction> {

    /** The log4j logger */
    private final static Logger LOGGER = LogManager.getLogger(MockPcan232Channel.class.getName());

    Pcan232ChannelConfiguration configuration;

    String key;

    AtomicBoolean error;

    public MockPcan232Channel(Pcan232ChannelConfiguration configuration, Pcan232ServerConnection server) {
        this.configuration = configuration;
        this.key = configuration.getKey();
        this.error = new AtomicBoolean(false);
    }
    
    @Override
    public void open() {}   

    /**
     * closes the channel.
     */
    @Override
    public void close() {}   

    /**
     * An exception from executeMock sets the error flag and is rethrown. Only setError(false)
     * clears the flag again.
     */
    @Override
    public double[] read(Pcan232ReadAction action) throws Exception {
        double[] values = null;
        try {
            values = action.executeMock();
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            this.setError(true);
            throw e;
        }
        return values;
    }

    @Override
    public void write(Pcan232WriteAction action) throws Exception {
        try {
            action.executeMock();
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            this.setError(true);
            throw e;
        }
    }    

    /**
     * sets the error value of the channel.
     *
     * @param isError a boolean for setting the value.
     */
    public void setError(boolean isError) {
        this.error.set(isError);
    }

    /**
     * gets the error value of the channel.
     *
     * @return a boolean with the value.
     */
    @Override
    public boolean isError() {
        return this.error.get();
    }

    /**
     * gets the key of the channel configuration.
     *
     * @return a String with the value.
     */
    @Override
    public String getKey() {
        return configuration.getKey();
    }

}
