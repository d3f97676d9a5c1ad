/*
 * Logs changes of the DNP3 channel state through one shared listener, but only when the system
 * property com.renleza.communication.dnp3.debug is exactly "true"; otherwise state changes are
 * dropped.
 */
package com.renleza.communication.dnp3.upstream;

import com.automatak.dnp3.ChannelListener;
import com.automatak.dnp3.enums.ChannelState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * logs channel state changes in debug mode
 */
public class OutstationChannelListener implements ChannelListener {
    private static final Logger LOGGER = LogManager.getLogger(OutstationChannelListener.class);
    private final boolean debug = "true".equals(System.getProperty("com.renleza.communication.dnp3.debug"));
    private static OutstationChannelListener instance = null;

    /**
     * singleton pattern
     *
     * @return OutstationChannelListener instance
     */
    public static ChannelListener getInstance() {
        // The first call builds the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new OutstationChannelListener();
        }
        return instance;
    }

    /**
     * private constructor for singleton
     */
    private OutstationChannelListener() {
    }

    @Override
    public void onStateChange(ChannelState state) {
        // The debug flag is read once, when the single instance is built, so changing the property
        // later has no effect.
        if (debug) {
            LOGGER.info("Channel state: " + state);
        }
    }
}
