/*
 * Drives a serial CAN adapter. start opens the serial port, launches a poll thread, then runs a
 * fixed command sequence whose replies the poll thread reports through checkRequest. The poll
 * thread splits incoming bytes into messages at each CR, or on a single BEL byte, and hands each
 * message to processMessage. processMessage completes command acknowledgements, completes a
 * pending request future for a data frame's id or stores the payload in buffer, and forwards
 * remote frame ids to the server. readRequestFrame and readFromBuffer serve the read actions, and
 * write sends all outgoing bytes; stop and checkRestart let the owning channel's timer tear down
 * and restart the link.
 */
package com.renleza.communication.canbus.pcan232;

import com.fazecast.jSerialComm.SerialPort;
import com.renleza.communication.IConnection;
import com.renleza.communication.canbus.pcan232.server.Pcan232ServerConnection;
import com.renleza.lib.configuration.communication.channels.Pcan232ChannelConfiguration;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Pcan232Connection implements IConnection {

    /** The log4j logger */
    private final static Logger LOGGER = LogManager.getLogger(Pcan232Connection.class.getName());

    Pcan232ChannelConfiguration configuration;

    Pcan232ServerConnection server;

    /**
     * Futures of readRequestFrame calls, keyed by the hex frame id string. processMessage
     * completes and removes an entry when a data frame with exactly that id text arrives.
     */
    ConcurrentHashMap<String, CompletableFuture<double[]>> pending;

    /**
     * Latest unsolicited payload per frame id. A newer frame with the same id replaces the older
     * one until readFromBuffer takes it.
     */
    ConcurrentHashMap<String, double[]> buffer;
    
    /**
     * Chosen in startSerialPort. It is also the lock that keeps write and the poll thread's reads
     * from running at the same time.
     */
    SerialPort comPort;

    Thread pollThread;

    /**
     * Cleared by stop, or by the poll thread on an unexpected exception. checkRestart treats false
     * as a need to restart.
     */
    volatile boolean runThread;

    /**
     * The single outstanding command acknowledgement. Each command step replaces it before
     * writing, and the poll thread completes it with ERROR or NO_ERROR, so commands must run one
     * at a time.
     */
    CompletableFuture<Boolean> checkRequest;

    /**
     * Completion values for checkRequest: true means the adapter reported a failure.
     */
    boolean ERROR = true;

    boolean NO_ERROR = false;

    /**
     * The serial port is not touched here, so start must be called before any read or write.
     */
    public Pcan232Connection(Pcan232ChannelConfiguration configuration, Pcan232ServerConnection server) throws Exception {
        this.configuration = configuration;
        this.server = server;
        this.pending = new ConcurrentHashMap<String, CompletableFuture<double[]>>();
        this.buffer = new ConcurrentHashMap<String, double[]>();
        this.runThread = false;
    }

    /**
     * The port and poll thread must run first, since every device command waits for a reply that
     * only the poll thread delivers.
     */
    public void start() throws Exception {
        this.startSerialPort();
        this.startPcanDevice();
    }

    public void startSerialPort() throws Exception {
        String configPort = this.configuration.port;

        // The configured port only has to end with the system port name. If several ports match,
        // the last one listed wins.
        for (SerialPort port: SerialPort.getCommPorts()) {
            String portname = port.getSystemPortName();
            if (configPort.endsWith(portname)) {
                this.comPort = port;
            }
        }
        if (this.comPort == null) {
            LOGGER.error("serial port not found");
            throw new Exception("serial port not found");
        }
        this.comPort.openPort();
        // 57600 baud, 8 data bits, one stop bit, no parity.
        this.comPort.setComPortParameters(57600, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);

        // A poll thread is created only when none runs: at first, after stop, or after the
        // last one ended on an error.
        if (!this.runThread) {
            this.runThread = true;

            pollThread = new Thread("PCANRS232") {
                
                @Override
                public void run() {
                    // Bytes of the message being assembled. The list lives across reads, so a
                    // message split over several reads is still joined.
                    LinkedList<Byte> data = new LinkedList<>();

                    while (runThread) {
                        try {
                            int bytesAvailable = 0;
                        
                            // Polls every 20 ms and re-reads bytesAvailable under the port lock.
                            // If runThread is cleared while waiting, the loop ends with zero bytes
                            // and the read below takes nothing.
                            while (runThread && bytesAvailable <= 0) {
                                try {
                                    Thread.sleep(20);
                                    synchronized (comPort) {
                                        bytesAvailable = comPort.bytesAvailable();
                                    }
                                } catch (Exception e) {
                                    LOGGER.error(e);
                                    LOGGER.debug("Stack Trace: {}", e);
                                }
                            }

                            synchronized (comPort) {
                                try {
                                    byte[] readBuffer = new byte[bytesAvailable];
                                    int nbytes = comPort.readBytes(readBuffer, readBuffer.length);
                                

                                    for (int i = 0; i < nbytes; i++) {
                                        // A BEL is handled on its own, without ending or clearing
                                        // the message being assembled.
                                        if (readBuffer[i] == 0x07) {          //BEL: error reply
                                            processMessage(new Byte[]{(byte)0x07});
                                        } else if (readBuffer[i] == 0x0D){    //CR: end of message
                                            // The terminating CR is not included, so a CR that
                                            // arrives alone produces an empty message.
                                            Byte[] message = data.toArray(new Byte[data.size()]);
                                            data = new LinkedList<>();
                                            processMessage(message);
                                        } else {
                                            data.add(readBuffer[i]);
                                            
                                        } 
                                    }
                                } catch (Exception e) {
                                    // Exceptions from processMessage land here, such as a BEL that
                                    // arrives before any checkRequest exists. The rest of this
                                    // read's bytes are dropped and the loop goes on.
                                    LOGGER.error(e);
                                    LOGGER.debug("Stack Trace: {}", e);
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.error(e);
                            LOGGER.debug("Stack Trace: {}", e);
                            // Ends this thread. The channel timer's next checkRestart then returns
                            // true, and start opens the port and a new thread.
                            runThread = false;
                        }
                    }
                }
            };
            this.pollThread.start();
        }
    }

    /**
     * Each step writes one command and blocks until the poll thread answers through checkRequest,
     * so an adapter that stays silent fails the whole start with a TimeoutException.
     */
    private void startPcanDevice() throws Exception {
        this.isSerialPcanWorking();
        this.closePCAN();
        this.setupPCAN();
        this.openPCAN();
    }

    private void isSerialPcanWorking() throws Exception {
        this.checkRequest = new CompletableFuture<>();
        this.write(new byte[]{0x46, 0x0D});
        // Only a timeout fails this step; the true or false result is not checked, unlike the
        // later setup steps.
        this.checkRequest.get(200, TimeUnit.MILLISECONDS);
    }

    private void closePCAN() throws Exception {
        this.checkRequest = new CompletableFuture<>();
        this.write(new byte[]{0x43, 0x0D});
        this.checkRequest.get(200, TimeUnit.MILLISECONDS);
    }

    private void setupPCAN() throws Exception {
        boolean isError = false;
        // The configured bitRate is matched against this list and its index is sent as one ASCII
        // digit; for example, 500 is index 6, which sends the byte of the character '6'.
        int[] bitrate = {10, 20, 50, 100, 125, 250, 500, 800, 1000};
        byte n = -1;
        for (byte i = 0; i < bitrate.length; i++) {
            if (bitrate[i] == this.configuration.bitRate) {
                n = (byte)Character.forDigit(i, 10);

                break;
            }
        }
        // n stays -1 only when no entry matched.
        if (n == -1) {
            throw new Exception("Invalid bit rate");
        }
        this.checkRequest = new CompletableFuture<>();
        this.write(new byte[]{0x53, n, 0x0D});
        // This step waits up to 2000 ms, instead of the 200 ms the other commands use.
        isError = this.checkRequest.get(2000, TimeUnit.MILLISECONDS);
        if (isError) {
            throw new Exception("Error setting bit rate");
        }

        this.checkRequest = new CompletableFuture<>();
        // Character.forDigit(0, 10) and forDigit(1, 10) give the digit characters '0' and '1'.
        this.write(new byte[]{0x5A, (byte)Character.forDigit(0, 10), 0x0D});
        isError = this.checkRequest.get(200, TimeUnit.MILLISECONDS);
        if (isError) {
            throw new Exception("Error setting timestamp");
        }

        this.checkRequest = new CompletableFuture<>();
        this.write(new byte[]{0x58, (byte)Character.forDigit(1, 10), 0x0D});
        isError = this.checkRequest.get(200, TimeUnit.MILLISECONDS);
        if (isError) {
            throw new Exception("Error setting auto poll");
        }
    }

    private void openPCAN() throws Exception {
        this.checkRequest = new CompletableFuture<>();
        this.write(new byte[]{0x4F, 0x0D});
        boolean isError = this.checkRequest.get(200, TimeUnit.MILLISECONDS);
        if (isError) {
            throw new Exception("Error opening PCAN channel");
        }
    }

    /**
     * join returns once the poll thread sees runThread false after its current wait and read;
     * then the port is closed, and the next start opens it and starts a new poll thread.
     */
    public void stop() throws Exception {
        // Nothing happens when no poll thread was started.
        if (this.pollThread != null) {
            this.runThread = false;
            this.pollThread.join();
            this.pollThread = null;
            this.comPort.closePort();
        } 
    }

    /**
     * Returns true when the poll thread has stopped, when the adapter answers the status query
     * with an error, or when the write fails or no answer comes within 200 ms. It returns false
     * only for a normal answer.
     */
    public boolean checkRestart() {
        if (!runThread) {
            return true;
        } else {
            try {
                this.checkRequest = new CompletableFuture<>();
                this.write(new byte[]{0x46, 0x0D});
                return this.checkRequest.get(200, TimeUnit.MILLISECONDS);

            } catch (Exception e) {
                return true;
            }
            
        }
    }

    /**
     * Runs on the poll thread with the message bytes, without the CR; the first byte selects the
     * case.
     */
    private void processMessage(Byte[] message) throws Exception {

        // A bare CR acknowledges the last command.
        if (message.length == 0) {
            if (this.checkRequest != null) {
                this.checkRequest.complete(NO_ERROR);
            }
        } else if (message[0] == 0x54) {       //Transmit Extended Frame
            // Extended layout after the type byte: 8 id characters, one dlc digit, then dlc pairs
            // of hex digits.
            char[] charId = new char[8];
            for (int i = 0; i < 8; i++) {
                charId[i] = (char)(byte) message[i + 1];
            }
            String id = new String(charId);
            
            // dlc is one decimal digit that gives how many hex pairs follow.
            int dlc = Character.getNumericValue((char)(byte) message[9]);

            double [] values = new double[dlc];

            for (int i = 0; i < dlc; i++) {
                char b0 = (char) (byte) message[10 + i * 2];
                char b1 = (char) (byte) message[11 + i * 2];

                int val0 = Character.getNumericValue(b0);
                int val1 = Character.getNumericValue(b1);

                // Each pair is high nibble then low. getNumericValue maps hex letters in either
                // case to 10-15, so "3F" gives 3 << 4 | 15 = 63.
                values[i] = val0 << 4 | val1;
            }

            CompletableFuture<double[]> response =  this.pending.get(id);
            
            // With no readRequestFrame waiting, the payload goes to buffer for readFromBuffer.
            if (response == null) {
                this.buffer.put(id, values);
            } else {
                response.complete(values);
                pending.remove(id);
            }

        } else if (message[0] == 0x74) {        //Transmit Standard Frame
            // Standard layout: 3 id characters, a dlc digit at index 4, and data pairs from index
            // 5. For example, id "123", dlc '2' and data "AB01" give {171, 1} under the key "123".
            char[] charId = new char[3];
            for (int i = 0; i < 3; i++) {
                charId[i] = (char)(byte) message[i + 1];
            }
            String id = new String(charId);

            int dlc = Character.getNumericValue((char)(byte) message[4]);

            double [] values = new double[dlc];

            for (int i = 0; i < dlc; i++) {
                char b0 = (char) (byte) message[5 + i * 2];
                char b1 = (char) (byte) message[6 + i * 2];

                int val0 = Character.getNumericValue(b0);
                int val1 = Character.getNumericValue(b1);

                values[i] = val0 << 4 | val1;
            }

            CompletableFuture<double[]> response =  this.pending.get(id);

            if (response == null) {
                this.buffer.put(id, values);
            } else {
                response.complete(values);
                pending.remove(id);
            }

        } else if (message[0] == 0x52) {        //Transmit Extended Remote frame
            char[] charId = new char[8];
            for (int i = 0; i < 8; i++) {
                charId[i] = (char)(byte) message[i + 1];
            }
            String id = new String(charId);
            // Only the 8 id characters are read and passed to the server connection.
            this.server.sendRemoteFrame(id);
        
        } else if (message[0] == 0x46) {        //Status Frame
            // The two characters after the type byte are hex digits. flagValues[0] holds the high
            // four status bits and flagValues[1] the low four, so the logged bits 5-7 are bits 1-3
            // of flagValues[0].
            int[] flagValues = new int[2];
            for (int i = 0; i < 2; i++) {
                char b0 = (char) (byte) message[i + 1];
                flagValues[i] = Character.getNumericValue(b0);
            }

            if (((flagValues[1] >> 0) & 1) == 1) {
                LOGGER.error("bit 0: CAN receive FIFO queue full");
            }
            if (((flagValues[1] >> 1) & 1) == 1) {
                LOGGER.error("bit 1: CAN transmit FIFO queue full");
            }
            if (((flagValues[1] >> 2) & 1) == 1) {
                LOGGER.error("bit 2: Error warning (EI)");
            }
            if (((flagValues[1] >> 3) & 1) == 1) {
                LOGGER.error("bit 3: Data Overrun (DOI)");
            }
            if (((flagValues[0] >> 1) & 1) == 1) {
                LOGGER.error("bit 5: Error Passive (EPI)");
            }
            if (((flagValues[0] >> 2) & 1) == 1) {
                LOGGER.error("bit 6: Arbitration Lost (ALI)");
            }
            if (((flagValues[0] >> 3) & 1) == 1) {
                LOGGER.error("bit 7: Bus Error (BEI)");
                // A future completes only once, so this ERROR wins over the NO_ERROR below.
                if (this.checkRequest != null) {
                    this.checkRequest.complete(ERROR);
                }
            }

            if (this.checkRequest != null) {
                this.checkRequest.complete(NO_ERROR);
            }

        } else if (message[0] == 0x07) { //Error
            // A BEL that arrives before any command has created checkRequest throws, and the poll
            // thread logs it.
            if (this.checkRequest == null) {
                throw new Exception("PCAN-RS232 problem");
            } else {
                this.checkRequest.complete(ERROR);
            }  
        } else {
            // Any other non-empty message counts as an acknowledgement.
            if (this.checkRequest != null) {
                this.checkRequest.complete(NO_ERROR);
            }
        }
    }

    /**
     * Holding the port lock keeps the bytes of one message together and apart from the poll
     * thread's reads. IOExceptions are logged and rethrown.
     */
    public void write(byte[] message) throws Exception {
        try {
            synchronized (this.comPort) {
                OutputStream out = this.comPort.getOutputStream();
                out.write(message);
                out.close();
            }
        } catch (IOException e) {
            LOGGER.error(e);
            LOGGER.debug("Stack Trace: {}", e);
            throw e;
        }
    }

    public double[] readRequestFrame(byte[] frame, String id) throws Exception {

        CompletableFuture<double[]> response = new CompletableFuture<>();
        // The future is registered before writing, so a reply that arrives at once still finds it.
        // A later request for the same id replaces it.
        this.pending.put(id, response);

        this.write(frame);
        
        // Throws TimeoutException after 200 ms without a matching frame.
        return response.get(200, TimeUnit.MILLISECONDS);
    }

    public double[] readFromBuffer(String id) throws Exception {

        double[] values = this.buffer.get(id);

        // One check, then up to six more, each followed by a 20 ms sleep, so a missing id costs
        // about 120 ms before null is returned.
        for (int i = 6; values == null && i > 0; i--) {
            values = this.buffer.get(id);
            Thread.sleep(20);
        }

        if (values == null) {
            LOGGER.warn("Warning: values not found on CAN buffer");
        }

        // Only the payload read is removed, so each payload is read at most once and a newer one
        // stays for the next read.
        this.buffer.remove(id, values);

        return values;
    }
}
