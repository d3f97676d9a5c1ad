/*
 * Serial-port transport. open applies the configured port name, baud rate, data bits, stop bits
 * and parity. read and write poll the port in non-blocking mode with a fixed sleep until the frame
 * is complete or a timeout passes. open must run before read, write or close, because they use the
 * port it creates. Both read and write lock the port object, so only one transfer runs at a time.
 */
package com.renleza.communication.generic;

import com.fazecast.jSerialComm.SerialPort;
import com.renleza.communication.generic.dataframes.DataFrame;
import com.renleza.lib.configuration.communication.channels.RS485ChannelConfiguration;

import java.nio.ByteBuffer;

public class RS485Connection extends Connection {

    RS485ChannelConfiguration configuration;
    SerialPort communicationPort;
    boolean isConnected;
    int writeTimeout;
    int readTimeout;
    /**
     * Milliseconds slept per polling step; timeouts are counted in these steps.
     */
    int sleepTime = 10;

    public RS485Connection(RS485ChannelConfiguration configuration) throws Exception {
        this.configuration = configuration;
    }

    /**
     * The match ignores case, so "even" and "EVEN" both give even parity; any other text throws.
     */
    private int getParity(String parity) throws Exception {
        switch(parity.toUpperCase()) {
            case "NONE":
                return SerialPort.NO_PARITY;
            case "ODD":
                return SerialPort.ODD_PARITY;
            case "EVEN":
                return SerialPort.EVEN_PARITY;
            case "MARK":
                return SerialPort.MARK_PARITY;
            case "SPACE":
                return SerialPort.SPACE_PARITY;
            default:
                throw new Exception("bad PARITY configuration");
        }
    }

    /**
     * Only the exact text "1", "1.5" or "2" is accepted, so "1.0" throws.
     */
    private int getStopBit(String configurationStopBit) throws Exception {
        switch(configurationStopBit) {
            case "1":
                return SerialPort.ONE_STOP_BIT;
            case "1.5":
                return SerialPort.ONE_POINT_FIVE_STOP_BITS;
            case "2":
                return SerialPort.TWO_STOP_BITS;
            default:
                throw new Exception("bad STOP BITS configuration");
        }
    }

    /**
     * Runs only once until close; later calls return without reopening. Timeouts are read from the
     * configuration here, so a changed value takes effect only on the next open after a close.
     */
    public synchronized void open() throws Exception {
        if (!this.isConnected) {
            this.readTimeout = configuration.getReadTimeout();
            writeTimeout = configuration.getWriteTimeout();
            communicationPort = SerialPort.getCommPort(configuration.getPortName());
            if (!communicationPort.openPort()) {
                throw new Exception("can't open port " + configuration.getPortName());
            }
            communicationPort.setComPortParameters(
                    this.configuration.getBaudRate(),
                    this.configuration.getDataBits(),
                    getStopBit(this.configuration.getStopBits()),
                    getParity(this.configuration.getParity()));
            // Non-blocking mode: readBytes returns what is buffered at once. Waiting is done by the
            // polling loops.
            communicationPort.setComPortTimeouts(SerialPort.TIMEOUT_NONBLOCKING, 0, 0);
            this.isConnected = true;
        }
    }

    @Override
    public String readAsync() throws Exception {
        throw new Exception("NOT IMPLEMENTED");
    }

    /**
     * Collects bytes until exactly message.getSize() are stored, possibly across several port
     * reads. Bytes past that size in the last chunk are dropped.
     */
    @Override
    public byte[] read(DataFrame message) throws Exception {
        ByteBuffer byteBuffer = ByteBuffer.allocate(message.getSize());
        // readAttempts is not reset between chunks, so the timeout limits the total waiting for
        // the whole frame, not the waiting for each chunk.
        int readAttempts = 0, i;
        do {
            byte[] readBuffer = new byte[1024];
            int bytesRead ;
            synchronized (this.communicationPort) {
                // wait for data available
                while (this.communicationPort.bytesAvailable() <= 0) {
                    // Example: readTimeout 100 with sleepTime 10 sleeps at counts 0 to 10 and
                    // throws at count 11, after about 110 ms of waiting.
                    if (readAttempts*sleepTime > this.readTimeout) {
                        throw new Exception("Timeout reading total bytes from port " + this.configuration.getPortName());
                    } else {
                        Thread.sleep(this.sleepTime);
                        readAttempts++;
                    }
                }
                // Reads up to 1024 bytes of whatever is buffered, without blocking.
                bytesRead = this.communicationPort.readBytes(readBuffer, readBuffer.length);
            }
            for (i = 0; i < bytesRead; i++) {
                if (byteBuffer.remaining() > 0) {
                    byteBuffer.put(readBuffer[i]);
                }
            }
        } while (byteBuffer.remaining() != 0);
        // The backing array has exactly the frame's size and is full at this point. clear only
        // resets the position and leaves the returned bytes unchanged.
        byte[] foundArray = byteBuffer.array();
        byteBuffer.clear();
        return foundArray;
    }

    @Override
    public void write(DataFrame dataFrame) throws Exception {
        int writeAttempts = 0;
        synchronized (this.communicationPort) {
            // writeBytes queues the frame, and the loop then waits until the driver reports
            // nothing left to send.
            this.communicationPort.writeBytes(dataFrame.getBytes(), dataFrame.getBytes().length);
            while (this.communicationPort.bytesAwaitingWrite() != 0) {
                // Steps are counted as in read. Example: writeTimeout 50 throws after six sleeps,
                // about 60 ms.
                if (writeAttempts*sleepTime > this.writeTimeout) {
                    throw new Exception("Timeout writing total bytes to port " + this.configuration.getPortName());
                } else {
                    Thread.sleep(this.sleepTime);
                    writeAttempts++;
                }
            }
        }
    }

    /**
     * Resets isConnected so that the next open configures the port again.
     */
    public void close() {
        this.communicationPort.closePort();
        this.isConnected = false;
    }
}
