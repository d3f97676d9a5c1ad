package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.DryContactChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MockDryContactChannel implements IProtocolChannel<DryContactReadAction, DryContactWriteAction> {

    /**
     * Uses DryContactChannel's name, so mock and real log lines share one logger.
     */
    private static final Logger LOGGER = LogManager.getLogger(DryContactChannel.class.getName());

    DryContactChannelConfiguration dryContactChannelConfiguration;

    AtomicBoolean error;

    public MockDryContactChannel(DryContactChannelConfiguration dryContactChannelConfiguration) {
        this.dryContactChannelConfiguration = dryContactChannelConfiguration;
        error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public double[] read(DryContactReadAction action) throws Exception {
        double[] values = null;
        try {
            // Mock reads declare no checked exception, so only runtime exceptions set the flag.
            values = action.executeMock();
            if (error.get()) {
                setError(false);
            }
        }
        catch (Exception e) {
            setError(true);
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }
        return values;
    }

    @Override
    public void write(DryContactWriteAction action) throws Exception {
        try {
            // The mock write does nothing, so this path leaves the flag unchanged unless a runtime
            // exception occurs.
            action.executeMock();
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            setError(true);
            throw e;
        }
    }

    @Override
    public boolean isError() {
        return error.get();
    }

    @Override
    public String getKey() {
        return dryContactChannelConfiguration.getKey();
    }

    /**
     * Sets error on this channel
     * @param isError to set
     */
    public void setError(boolean isError) {
        error.set(isError);
    }
}
