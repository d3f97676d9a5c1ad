package com.renleza.communication.dnp3.upstream;

import com.automatak.dnp3.Channel;
import com.automatak.dnp3.ChannelRetry;
import com.automatak.dnp3.DNP3Manager;
import com.automatak.dnp3.DatabaseConfig;
import com.automatak.dnp3.EventBufferConfig;
import com.automatak.dnp3.Outstation;
import com.automatak.dnp3.OutstationStackConfig;
import com.automatak.dnp3.impl.DNP3ManagerFactory;
import com.automatak.dnp3.mock.DefaultOutstationApplication;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * upstream DNP3 outstation running as a TCP server.
 * received commands are handled by OutstationCommandHandler
 */
public class DNP3Upstream {

    private static final Logger LOGGER = LogManager.getLogger(DNP3Upstream.class);
    /**
     * Read once per instance, so the system property must be set before construction to enable
     * channel logging.
     */
    private final boolean debug = "true".equals(System.getProperty("com.renleza.communication.dnp3.debug"));
    private Outstation outstation = null;
    private DNP3Manager manager;
    private OutstationChangeStore outstationChangeStore;
    private boolean isOpen;
    private Thread pollThread = null;

    public DNP3Upstream() throws Exception {
        isOpen = false;
        outstationChangeStore = new OutstationChangeStore();
        // single thread for the manager
        manager = DNP3ManagerFactory.createManager(1, OutstationLogHandler.getInstance());
    }

    /**
     * set up the TCP server channel and outstation and enable it.
     * on failure the manager is shut down
     *
     * @param ip   String
     * @param port int
     */
    public void start(String ip, int port) throws Exception {
        // Exceptions are logged and swallowed, so callers must check isOpen() to learn whether the
        // outstation started.
        try {
            init(ip, port);
            open();
            isOpen = true;
        } catch (Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack trace: {}", e);
            // The manager is only created in the constructor, so after this shutdown a new
            // DNP3Upstream is needed to try again.
            manager.shutdown();
            isOpen = false;
        }
    }

    /**
     * Start connection
     */
    private void open() throws Exception {
        outstation.enable();
        isOpen = true;
    }

    /**
     * Stop connection and release resources
     */
    public void close() {
        manager.shutdown();
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    private void init(String ip, int port) throws Exception {
        // log level mask: 30735 in debug mode, nothing otherwise
        Channel channel = manager.addTCPServer("upstream_" + ip + "_" + port, debug ? 30735 : 0, ChannelRetry.getDefault(), ip, port, OutstationChannelListener.getInstance());

        // database with 2 binary output statuses and 198 analog output statuses
        OutstationStackConfig config = new OutstationStackConfig(
                new DatabaseConfig(0, 0, 0, 0, 0, 2, 198),
                new EventBufferConfig(0, 0, 0, 0, 0, 10, 1000));

        // Lets one request carry up to 200 controls, matching the 2 binary plus 198 analog points
        // of the database.
        config.outstationConfig.maxControlsPerRequest = 200;

        outstation = channel.addOutstation("outstation", new OutstationCommandHandler(outstationChangeStore), DefaultOutstationApplication.getInstance(), config);

        // Must follow addOutstation: until the store holds the outstation, applyAndClearChanges
        // only logs an error and keeps the pending changes.
        outstationChangeStore.injectOutstation(outstation);

    }

}
