package com.renleza.communication.imx6.analoginputs;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.AnalogInputChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

public class MockAnalogInputChannel implements IProtocolChannel<AnalogInputReadAction, AnalogInputWriteAction> {

    AnalogInputChannelConfiguration analogInputChannelConfiguration;
    AnalogInputConnection connection;
    AtomicBoolean error;

    public MockAnalogInputChannel(AnalogInputChannelConfiguration analogInputChannelConfiguration){
        this.analogInputChannelConfiguration = analogInputChannelConfiguration;
        connection = new AnalogInputConnection();
        error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }


    @Override
    public double[] read(AnalogInputReadAction action) throws Exception {

        double[] values = null;
        try {
            // executeMock declares no checked exception, so only runtime exceptions reach the
            // catch.
            values = action.executeMock();
            if (error.get())
                setError(false);
        }
        catch (Exception e) {
            setError(true);
            throw e;
        }
        return values;
    }

    @Override
    public void write(AnalogInputWriteAction action) throws Exception {
        // As on the real channel, every write fails without touching the flag.
        throw new Exception();
    }

    @Override
    public boolean isError() {
        return error.get();
    }

    @Override
    public String getKey() {
        return analogInputChannelConfiguration.getKey();
    }

    /**
     * Sets error on this channel
     * @param isError to set
     */
    public void setError(boolean isError) {
        // Atomic, so isError sees the change across threads.
        error.set(isError);
    }
}
