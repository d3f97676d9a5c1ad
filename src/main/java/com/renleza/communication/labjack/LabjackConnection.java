/*
 * Loads the native simple and labjackusb libraries through JNA and forwards analog and digital
 * port reads and writes to simple. It works only on the POC_200 architecture; any other
 * architecture ends the process. Calls are not locked here; LabjackChannel serializes them by
 * synchronizing on this object.
 */
package com.renleza.communication.labjack;

import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IConnection;
import com.renleza.lib.configuration.communication.channels.LabjackChannelConfiguration;
import com.sun.jna.Library;
import com.sun.jna.Native;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LabjackConnection implements IConnection {
    private static final Logger LOGGER = LogManager.getLogger(LabjackConnection.class.getName());

    public interface Simple extends Library {
        void setAnalog(int port, double voltage);
        void setDigital(int port, int state);
        double readAnalog(int portP, int portN);
        int readDigital(int port);
    }

    /**
     * Declares no methods; it only gives JNA a type to load labjackusb with.
     */
    public interface Labjack extends Library {
    }

    private Simple simple;
    private Labjack labjack;

    public LabjackConnection(LabjackChannelConfiguration configuration) {
        if (CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.POC_200) {
            try {
                // Prepends the configured directory to java.library.path with ':' as the
                // separator, so JNA searches it first.
                String libPath = configuration.libPath + ":" + System.getProperty("java.library.path");
                System.setProperty( "jna.library.path", libPath);

                simple = Native.loadLibrary("simple", Simple.class);
                labjack = Native.loadLibrary("labjackusb", Labjack.class);

            }
            catch (Exception e) {
                LOGGER.error(e);
                LOGGER.debug("Stack Trace: {}", e);
            }
        }
        else {
            LOGGER.error("Labjack device not enabled for this architecture");
            System.exit(1);
        }
    }

    public void setAnalog(int port, double voltage) {
        simple.setAnalog(port, voltage);
    }

    /**
     * Returns the native result for the portP/portN pair unchanged.
     */
    public double readAnalog(int portP, int portN) {
        return simple.readAnalog(portP, portN);
    }

    public void setDigital(int port, int state) {
        simple.setDigital(port, state);
    }

    public int readDigital(int port) {
        return simple.readDigital(port);
    }
}
