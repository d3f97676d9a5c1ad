/*
 * Runs a DNP3 master over TCP to one outstation and sends it optimization data as
 * select-and-operate commands. The constructor only creates the manager. start must succeed before
 * any send or scan does anything, because each of those checks isOpen, and run sets it only after
 * the master is enabled. Commands come from OptimizationMessageBuilder and are sent without
 * waiting for the outstation's reply. Replies and scanned data go to the log and to the printing
 * handlers.
 */
package com.renleza.communication.dnp3.downstream;

import com.automatak.dnp3.Channel;
import com.automatak.dnp3.ChannelRetry;
import com.automatak.dnp3.CommandHeaders;
import com.automatak.dnp3.DNP3Manager;
import com.automatak.dnp3.Header;
import com.automatak.dnp3.Master;
import com.automatak.dnp3.MasterStackConfig;
import com.automatak.dnp3.impl.DNP3ManagerFactory;
import com.automatak.dnp3.mock.DefaultMasterApplication;
import com.automatak.dnp3.mock.PrintingChannelListener;
import com.automatak.dnp3.mock.PrintingLogHandler;
import com.automatak.dnp3.mock.PrintingSOEHandler;
import com.renleza.communication.IConnection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DNP3Connection implements IConnection {

    private static final Logger LOGGER = LogManager.getLogger(DNP3Connection.class);
    /**
     * Read once per instance: channel logging is on only when the system property equals exactly
     * "true".
     */
    private final boolean debug = "true".equals(System.getProperty("com.renleza.communication.dnp3.debug"));

    private DNP3Manager manager;
    private Master master;

    private boolean isOpen;

    private String ipAddress, adapter;
    private int port;

    public DNP3Connection(String ipAddress, String adapter, int port) {
        try {
            // A concurrency of 1 gives the manager a single worker thread; if creation fails the
            // error is logged and manager stays null.
            manager = DNP3ManagerFactory.createManager(1, PrintingLogHandler.getInstance());
        }
        catch(Exception e) {
            LOGGER.error(e);
            LOGGER.debug("Stack trace: {}", e);
        }
        master = null;
        isOpen = false;
        this.ipAddress = ipAddress;
        this.adapter = adapter;
        this.port = port;
    }

    public void start() throws Exception {
        try {
            run(manager, ipAddress, adapter, port);
        }
        catch(Exception e) {
            // On failure the manager is shut down and isOpen stays false, so later sends and scans
            // are only logged.
            LOGGER.error(e);
            LOGGER.debug("Stack trace: {}", e);
            manager.shutdown();
            isOpen = false;
        }
    }

    public void close() {
        isOpen = false;
        manager.shutdown();
    }


    /**
     * Adds a TCP client channel named from ip, adapter and port, then attaches a master with
     * default stack settings and enables it; library exceptions propagate to start.
     */
    public void run(DNP3Manager manager, String ip, String adapter, int port) throws Exception {

        // Log level mask for the channel: everything in debug mode, nothing otherwise
        Channel channel = manager.addTCPClient(
                "downstream_" + ip + "_" + adapter + "_" + port,
                debug ? 30735 : 0,
                ChannelRetry.getDefault(),
                ip, adapter, port, PrintingChannelListener.getInstance());

        MasterStackConfig config = new MasterStackConfig();

        master = channel.addMaster("master", PrintingSOEHandler.getInstance(), DefaultMasterApplication.getInstance(), config);

        master.enable();

        // Set only after enable returns, so an exception anywhere above leaves the connection
        // closed.
        isOpen = true;

    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getAdapter() {
        return adapter;
    }

    public int getPort() {
        return port;
    }

    /**
     * Throws if the arrays fail the builder's size checks; the outstation's result arrives later
     * and is only logged at debug level.
     */
    public void sendDualVariableMessage(double[] upperPower, double[] lowerPower, double[] upperVoltage, double[] lowerVoltage) throws Exception {
        if (!isOpen) {
            LOGGER.error("Downstream connection not open, can't use sendDualVariableMessage");
            return;
        }

        CommandHeaders command = OptimizationMessageBuilder.buildDualVariableMessage(upperPower, lowerPower, upperVoltage, lowerVoltage);
        master.selectAndOperate(command).thenAccept(result -> LOGGER.debug(result));
    }

    public void sendStepSize(double stepSize) {
        if (!isOpen) {
            LOGGER.error("Downstream connection not open, can't use sendStepSize");
            return;
        }

        // Narrowed to float before being carried in a 64-bit analog output, so for example 0.1
        // arrives as about 0.10000000149.
        CommandHeaders command = OptimizationMessageBuilder.buildStepSizeMessage((float) stepSize);
        master.selectAndOperate(command).thenAccept(result -> LOGGER.debug(result));

    }

    public void sendValues(double[] values) {
        if (!isOpen) {
            LOGGER.error("Downstream connection not open, can't use sendValues");
            return;
        }

        CommandHeaders command = OptimizationMessageBuilder.buildParameterMessage(values);
        master.selectAndOperate(command).thenAccept(result -> LOGGER.debug(result));
    }

    public void sendStartStop(boolean start) {
        if (!isOpen) {
            LOGGER.error("Downstream connection not open, can't use sendStartStop");
            return;
        }

        // Latches relay index 0 on when start is true and off otherwise.
        CommandHeaders command = OptimizationMessageBuilder.buildStartStopMessage(start);
        master.selectAndOperate(command).thenAccept(result -> LOGGER.debug(result));
    }

    public void printEvents() {
        if (!isOpen) {
            LOGGER.error("Downstream connection not open, can't use printEvents");
            return;
        }

        // Object group 60 variation 2 is DNP3 class 1 event data; the reply goes to the printing
        // SOE handler given to the master in run.
        master.scan(
                Header.allObjects(
                        (byte) 60,
                        (byte) 2
                )
        );
    }

    public void printAllVariables() {
        if (!isOpen) {
            LOGGER.error("Downstream connection not open, can't use printAllVariables");
            return;
        }

        // An integrity poll asks for class 1, 2, 3 and 0 data in one scan.
        master.scan(Header.getIntegrity());
    }



}
