/*
 * Channel over a TCP connection that runs read and write actions one at a time under the
 * connection's lock. It keeps an error flag that is set when an action throws and cleared on the
 * next success. open and close pass straight through to the connection.
 */
package com.renleza.communication.generic;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.TCPChannelConfiguration;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPChannel implements IProtocolChannel<ReadAction, WriteAction> {

    final static Logger LOGGER = LogManager.getLogger(TCPChannel.class.getName());
    final TCPChannelConfiguration configuration;
    final String key;
    AtomicBoolean error;
    TCPConnection connection;

    public TCPChannel(TCPChannelConfiguration configuration) throws IOException {
        this.connection = new TCPConnection(configuration);
        this.configuration = configuration;
        this.key = configuration.getKey();
        this.error = new AtomicBoolean(false);
    }

    @Override
    public void open() throws Exception {
        this.connection.open();
    }

    @Override
    public void close() throws Exception {
        this.connection.close();
    }

    @Override
    public double[] read(ReadAction action) throws Exception {
        double[] values = null;
        try {
            // Holding the connection's monitor keeps actions from different threads from mixing
            // their bytes on one socket.
            synchronized (this.connection) {
                values = action.execute(this.connection);
                if (this.error.get()) {
                    this.error.set(false);
                }
            }
        } catch (Exception e) {
            // The failure is only recorded and rethrown here. Unlike write, nothing is logged, so
            // the caller must report it.
            this.error.set(true);
            throw e;
        }
        return values;
    }

    @Override
    public void write(WriteAction action) throws Exception {
        try {
            synchronized (this.connection) {
                action.execute(connection);
                if (this.error.get()) {
                    this.error.set(false);
                }
            }
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            // isError() stays true until a later read or write succeeds.
            this.error.set(true);
            throw e;
        }
    }

    @Override
    public boolean isError() {
        return this.error.get();
    }

    @Override
    public String getKey() {
        return key;
    }
}
