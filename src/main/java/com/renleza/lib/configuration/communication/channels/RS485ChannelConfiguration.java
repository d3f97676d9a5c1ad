/*
 * Holds immutable RS-485 serial port settings and builds a key from the port and line parameters.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class RS485ChannelConfiguration implements IChannelConfiguration {
    public final TYPE _type = TYPE.RS485;

    private final String portName; // /dev/ttyMI2
    private final int baudRate;
    private final int dataBits;
    private final String parity;

    /**
     * toString gives the display form, such as "1.5" for ONE_POINT_FIVE. The constructor takes a
     * plain String and does not check it against these constants.
     */
    public enum StopBits {
        ONE("1"),
        ONE_POINT_FIVE("1.5"),
        TWO("2");
        private final String name;
        StopBits(String value) {
            this.name = value;
        }
        @Override
        public String toString() {
            return name;
        }
    }
    /**
     * toString returns the constant's own name. The parity field is a String that is not checked
     * against these values.
     */
    public enum Parity {
        NONE("NONE"),
        ODD("ODD"),
        EVEN("EVEN"),
        MARK("MARK"),
        SPACE("SPACE");
        private final String name;
        Parity(String value) {
            this.name = value;
        }
        @Override
        public String toString() {
            return name;
        }
    }
    /**
     * All line settings are final, so the key built from them cannot change after construction.
     */
    private final String stopBits;
    private final int writeTimeout;
    private final boolean async;
    private final int readTimeout;

    public String[] faults; //RS485 Faults

    public RS485ChannelConfiguration(String portName,
                                     int baudRate,
                                     int dataBits,
                                     String parity,
                                     String stopBits,
                                     int readTimeout,
                                     int writeTimeout,
                                     boolean async) {
        this.portName = portName;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parity = parity;
        this.stopBits = stopBits;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.async = async;
    }

    public String getPortName() {
        return portName;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public String getParity() {
        return parity;
    }

    public String getStopBits() {
        return stopBits;
    }

    public boolean isAsync() {
        return async;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * The key does not include timeouts or async.
     */
    @Override
    public String getKey() {
        // The string is not lowercased, and the parts have no separators. For example,
        // "/dev/ttyS0", 9600, 8, "NONE" and "1" append "/dev/ttyS096008NONE1" after the type
        // string.
        return _type.toString() + portName + baudRate + dataBits + parity + stopBits;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
