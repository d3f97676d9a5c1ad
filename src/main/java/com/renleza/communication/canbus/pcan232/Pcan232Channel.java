package com.renleza.communication.canbus.pcan232;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.canbus.pcan232.server.Pcan232ServerConnection;
import com.renleza.lib.configuration.communication.channels.Pcan232ChannelConfiguration;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Channel over a PCAN-RS232 adapter. open starts a timer that checks the connection every 5 s and
 * restarts it when needed. The error flag follows the latest check or the latest failed read or
 * write.
 */
public class Pcan232Channel implements IProtocolChannel<Pcan232ReadAction, Pcan232WriteAction> {

    /** The log4j logger */
    private final static Logger LOGGER = LogManager.getLogger(Pcan232Channel.class.getName());

    Pcan232Connection connection;

    Pcan232ChannelConfiguration configuration;

    String key;

    AtomicBoolean error;

    Timer timer;

    /**
     * Creating the connection does not open the serial port; the first timer run does that through
     * start.
     */
    public Pcan232Channel(Pcan232ChannelConfiguration configuration, Pcan232ServerConnection server) throws Exception {
        this.configuration = configuration;
        this.key = configuration.getKey();
        this.error = new AtomicBoolean(false);
        this.connection = new Pcan232Connection(configuration, server);
    }
    
    /**
     * opens the channel and schedules a periodic check that restarts the connection when needed.
     */
    @Override
    public void open() {
        // Only an open with no timer (the first, or the first after close) creates one; other calls
        // only wait.
        if (this.timer == null) {
            this.timer = new Timer();
            // The first run is immediate, then one every 5000 ms. A passing check or a successful
            // restart clears the error flag, so an error set by read or write lasts until the next
            // run at most.
            this.timer.schedule(new TimerTask() {
        
                @Override
                public void run() {
                    if (connection.checkRestart()) {
                        try {
                            connection.start();
                            setError(false);
                        } catch (Exception e) {
                            LOGGER.error(e);
                            LOGGER.debug("Stack Trace: {}", e);
                            setError(true);
                        }
                    } else {
                        setError(false);
                    }
                }
        
            }, 0, 5000);
        }

        try {
            // Gives the immediate first run up to one second. open neither waits for it to finish
            // nor checks its result.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            Thread.currentThread().interrupt();
        }
    }   

    /**
     * closes the channel.
     */
    @Override
    public void close() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        try {
            this.connection.stop();
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
        }
    }   

    /**
     * Any exception, including the 200 ms TimeoutException from a request read, sets the error
     * flag and propagates.
     */
    @Override
    public double[] read(Pcan232ReadAction action) throws Exception {
        double[] values = null;
        try {
            values = action.execute(connection);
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
            action.execute(connection);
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
