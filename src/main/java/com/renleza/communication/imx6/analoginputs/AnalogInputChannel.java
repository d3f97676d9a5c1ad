/*
 * Channel that reads analog values by running a read action against a connection it builds at
 * construction, so open and close have nothing to do. Each read updates a shared error flag:
 * success clears it and any exception sets it and is rethrown. Writes are not supported.
 */
package com.renleza.communication.imx6.analoginputs;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.AnalogInputChannelConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnalogInputChannel implements IProtocolChannel<AnalogInputReadAction, AnalogInputWriteAction> {

    AnalogInputChannelConfiguration analogInputChannelConfiguration;
    AnalogInputConnection connection;
    /**
     * An AtomicBoolean so isError on another thread sees the latest result of read.
     */
    AtomicBoolean error;

    public AnalogInputChannel(AnalogInputChannelConfiguration analogInputChannelConfiguration){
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
            values = action.execute(connection);
            // The flag is cleared only when it was set, so one successful read ends an earlier
            // error state.
            if (error.get())
                setError(false);
        }
        catch (Exception e) {
            // The flag is set before rethrowing, so callers can check isError even if they swallow
            // the exception.
            setError(true);
            throw e;
        }
        return values;
    }

    @Override
    public void write(AnalogInputWriteAction action) throws Exception {
        // Every write fails, and the flag is left untouched.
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
        error.set(isError);
    }
}
