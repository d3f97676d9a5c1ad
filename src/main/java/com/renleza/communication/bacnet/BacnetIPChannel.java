/*
 * Wraps one BACnet/IP device link behind the channel interface and runs read and write actions
 * against a BacnetIPConnection built from the shared server's local device. Open, read and write
 * all lock on the server object, so these calls are serialized across every channel. A failed
 * open, read or write sets the error flag and starts a timer. The timer rebuilds the connection
 * every five seconds until one succeeds, which clears the flag and stops the timer.
 */
package com.renleza.communication.bacnet;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.bacnet.server.BacnetIPServerConnection;
import com.renleza.lib.configuration.communication.channels.BacnetIPChannelConfiguration;
import com.serotonin.bacnet4j.exception.BACnetException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BacnetIPChannel implements IProtocolChannel<BacnetIPReadAction, BacnetIPWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(BacnetIPChannel.class.getName());

    /**
     * Stays null until an open succeeds, and is replaced each time the retry timer reconnects.
     */
    BacnetIPConnection connection;
    BacnetIPChannelConfiguration configuration;
    String key;
    AtomicBoolean error;
    Timer timer;

    /**
     * Static, so each constructor replaces it and every instance locks on the server passed last.
     */
    static BacnetIPServerConnection server;

    public BacnetIPChannel(BacnetIPChannelConfiguration configuration, BacnetIPServerConnection server) {
        this.configuration = configuration;
        BacnetIPChannel.server = server;
        this.key = configuration.getKey();
        this.error = new AtomicBoolean(false);
    }

    @Override
    public void open() {
        try {
            synchronized (server) {
                connection = new BacnetIPConnection(configuration, server);
            }
        } catch (BACnetException e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            setError(true);
        }
    }

    /**
     * Stops the retry timer; the next open that fails starts it again.
     */
    @Override
    public synchronized void close() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public double[] read(BacnetIPReadAction action) throws Exception {
        double[] values;
        try {
            synchronized (server) {
                values = action.execute(connection);
                // The error is cleared only when it is set, so a working channel skips the channel
                // lock on each read; a success also stops any pending retry timer.
                if (error.get()) {
                    setError(false);
                }
            }
        } catch (NullPointerException e) {
            setError(true);
            throw new Exception("BACnet device not found");
        } catch (Exception e) {
            setError(true);
            throw e;
        }
        return values;
    }


    @Override
    public void write(BacnetIPWriteAction action) throws Exception {
        try {
            synchronized (server) {
                action.execute(connection);
                if (error.get()) {
                    setError(false);
                }
            }
        } catch (NullPointerException e) {
            setError(true);
            throw new Exception("BACnet device not found");
        } catch (Exception e) {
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
        return configuration.getKey();
    }

    /**
     * Timer creation and cancellation happen under this instance's lock, so at most one retry
     * timer exists per channel.
     */
    public synchronized void setError(boolean isError) {
        if (isError) {
            error.set(true);
            if (this.timer == null) {
                this.timer = new Timer();
                // Runs on the timer's thread at once and then every 5000 ms. A successful rebuild
                // calls setError(false), which cancels this same timer; a failure only logs and
                // waits for the next tick.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            connection = new BacnetIPConnection(configuration, server);
                            setError(false);
                        } catch (Exception e) {
                            LOGGER.error("can't reach Bacnet server " + configuration.getAddress() + ":" + configuration.getPort());
                        }
                    }
                }, 0, 5000);
            }
        } else {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            error.set(false);
        }
    }
}
