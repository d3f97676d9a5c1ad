package com.renleza.communication.modbus;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements a {@link IProtocolChannel} that relies on ModbusTCP.
 * <p>
 * A single ModbusTCP channel represents an endpoint device using ModbusTCP as its underlying data transfer protocol.
 * The channel is used to read values from and send write instructions to the endpoint.
 * Both read and write actions are implemented in this class.
 * This class also holds a connection to the ModbusTCP device and initiates connection when {@link #open()} is
 * called and closes the connection when {@link #close()} is called.
 * </p>
 * <p>
 * When initiating the channel, the method {@link #createConnection} is used to create a ModbusTCP connection
 * with the selected {@link ModbusTCPChannelConfiguration#isPersistent() persistence}.
 * The two methods {@link #read(ModbusReadAction)} and {@link #write(ModbusWriteAction)}  show this
 * class' core functionalities, which is to provide interface for reading and writing from an
 * endpoint device.
 * <p>
 * The method {@link #setError} keeps the channel's error status and tries to
 * restore the connection when the device cannot be reached.
 *
 * @see ModbusReadAction
 * @see ModbusWriteAction
 * @see IProtocolChannel
 */
public class ModbusTCPChannel implements IProtocolChannel<ModbusReadAction, ModbusWriteAction> {
    private static final Logger LOGGER = LogManager.getLogger(ModbusTCPChannel.class.getName());
    /**
     * The connection to the ModbusTCP device.
     * Holds the implementation of a client TCP connection to the ModbusTCP device.
     */
    ModbusTCPConnection connection;
    /**
     * The configuration for the ModbusTCP connection.
     * Holds the configuration which holds all the data relating to the ModbusTCP connection
     * which can be set by the user.
     */
    ModbusTCPChannelConfiguration configuration;
    /**
     * The unique key identifying the channel.
     */
    String key;
    /**
     * The error status of the connection.
     * The error status is kept and restored in the {@link #setError} method.
     */
    AtomicBoolean error;
    /**
     * The timer used to restore connection in case of exceptions.
     * This timer is used to schedule an attempt to restore connection to a ModbusTCP device in
     * case of a lost connection.
     */
    Timer timer;

    /**
     * Constructs the {@link ModbusTCPChannel} object and initial connection status.
     * Sets up the {@link ModbusTCPChannel#configuration configuration} for the channel from the one given.
     *
     * @param configuration The configuration of the channel.
     */
    public ModbusTCPChannel(ModbusTCPChannelConfiguration configuration) {
        this.configuration = configuration;
        this.key = configuration.key;
        this.error = new AtomicBoolean(false);
    }

    /**
     * Opens the ModbusTCP connection.
     * The open method tries to establish connection 3 times. If connection cannot be established, the
     * channel status is set to error when the device is not reachable.
     *
     * @throws Exception When any errors occur when opening the connection.
     */
    @Override
    public void open() throws Exception {
        connection = createConnection(configuration); // make persistent or non-persistent connection
        // Makes three attempts, pausing one second after each failure, the last included. Failures
        // do not throw: the channel is marked in error only if the device is also unreachable,
        // which starts the restore timer.
        for (int i = 0; i < 3; i++) {
            try {
                connection.init();
                return;
            } catch (Exception e) {
                LOGGER.error("Failed " + i + " attempt to open ModbusTCP connection");
                Thread.sleep(1000);
            }
        }
        // For a persistent connection, isReachable also reopens it, so a reachable device can
        // still recover here.
        setError(!isReachable());
    }

    /**
     * Creates the Modbus connection based on the configuration provided.
     * This method choses the persistence mode depending on the provided configuration.
     * Depending on the {@link ModbusTCPChannelConfiguration#isPersistent() persistence},
     * the method returns a new {@link ModbusTCPPersistentConnection}
     * or a new {@link ModbusTCPNonPersistentConnection}.
     *
     * @param configuration The configuration holding the information about the connection.
     * @return The created communication connection.
     */
    private ModbusTCPConnection createConnection(ModbusTCPChannelConfiguration configuration) {
        if (configuration.isPersistent()) {
            return new ModbusTCPPersistentConnection(configuration);
        } else {
            return new ModbusTCPNonPersistentConnection(configuration);
        }
    }

    /**
     * Closes the ModbusTCP connection and stops any restore attempts; open starts them again if
     * the device is still unreachable.
     */
    @Override
    public void close() {
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        connection.closeConnection();
    }

    /**
     * The action to read registers from a specific Modbus address, using the {@link #connection}.
     *
     * @param action The action to be executed on the endpoint.
     * @return The data read from the endpoint.
     * @throws Exception If any errors are detected.
     */
    @Override
    public double[] read(ModbusReadAction action) throws Exception {
        double[] values = null;
        try {
            // Serializes actions on this channel's connection, which the restore timer replaces
            // under the same lock. A success clears any earlier error, which also stops the
            // restore timer.
            synchronized (this) {

                values = action.execute(connection);

                if (error.get()) {
                    setError(false);
                }

            }
        } catch (Exception e) {
            // The error flag is set only when the device is unreachable; either way the caller
            // receives the original exception.
            setError(!isReachable());
            throw e;
        }
        return values;

    }

    /**
     * The action to write registers to a specific Modbus address using {@link #connection}.
     *
     * @param action The action to be executed on the endpoint.
     * @throws Exception If any errors are detected.
     */
    @Override
    public void write(ModbusWriteAction action) throws Exception {
        try {
            synchronized (this) {
                action.execute(connection);
                if (error.get()) {
                    setError(false);
                }
            }
        } catch (Exception e) {
            setError(!isReachable());
            throw e;
        }
    }

    /**
     * Returns the error status of the channel.
     *
     * @return The error status of the ModbusTCP connection used for communication with
     * the endpoint.
     */
    @Override
    public boolean isError() {
        return error.get();
    }

    /**
     * The unique key identifying the channel.
     *
     * @return The channel's key.
     */
    @Override
    public String getKey() {
        return configuration.getKey();
    }

    /**
     * Checks if the device is on the network
     */
    private boolean isReachable() {
        try {
            try (Socket soc = new Socket()) {
                // A bare TCP connect with a 500 ms timeout, closed at once. It proves only that
                // the port accepts connections, not that Modbus answers.
                soc.connect(new InetSocketAddress(configuration.ipAddress, configuration.port), 500);
            }
            // Persistent connections are rebuilt here as a side effect, so probing reachability
            // also reconnects. Any failure while reopening makes the device count as unreachable.
            if (configuration.isPersistent()) {
                synchronized (this) {
                    connection.closeConnection();
                    connection.setup();
                    connection.openConnection();
                }
            }
            return true;
        } catch (IOException ex) {
            LOGGER.error("can't reach server on port" + configuration.ipAddress + ":" + configuration.port);
            return false;
        } catch (Exception e) {
            LOGGER.error("can't reach ModbusTCP server " + configuration.ipAddress + ":" + configuration.port);
            return false;
        }
    }

    /**
     * Sets up the error state of the channel and tries to restore the connection
     * by periodically restarting the connection object of the particular
     * ModbusTCPChannel and checking whether the device is reachable.
     * This method can be also used to force close the connection and keep trying to
     * restore it. This can be done by setting the error state to true.
     *
     * @param isError Whether this channel is or is not in an error status.
     */
    public synchronized void setError(boolean isError) {
        // Only the first error creates the timer; later calls while in error just keep the flag
        // set.
        if (isError) {
            this.error.set(true);
            if (timer == null) {
                // new Timer() runs on a non-daemon thread, which keeps the JVM alive while an
                // error is pending.
                timer = new Timer();
                // The first run starts immediately, then one runs every 5 s until setError(false).
                // Each run replaces the connection object with a fresh one built from the
                // configuration.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LOGGER.info("restarting tcp connection " + configuration.ipAddress + ":" + configuration.port);
                        synchronized (ModbusTCPChannel.this) {
                            connection.closeConnection();
                            connection = createConnection(configuration);
                            try {
                                connection.setup();
                                connection.openConnection();
                                if (isReachable()) {
                                    // This is called from the timer's own task: cancel lets the
                                    // current run finish and stops any further runs.
                                    setError(false);
                                } else {
                                    LOGGER.error("can't reach ModbusTCP server " + configuration.ipAddress + ":" + configuration.port);
                                }
                            } catch (Exception e) {
                                LOGGER.info(e);
                                LOGGER.debug("Stack trace: {}", e);
                            }
                        }
                    }
                }, 0, 5000);
            }
        } else {
            // Clearing the error cancels any pending restore attempts.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            this.error.set(false);
        }
    }

}
