/*
 * Owns a raw CAN socket and a receive thread that keeps the latest payload of each frame ID in a
 * map, so read actions take buffered values instead of querying the bus. start opens and binds the
 * socket and launches the thread, and must run before write or readFromBuffer. stop closes the
 * socket, which makes the blocked receive fail and the thread exit. One ID extraction function,
 * extended or standard, is chosen from the configuration and used by both the receive path and
 * readFromBuffer, so their keys match.
 */
package com.renleza.communication.canbus.can;

import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IConnection;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;

import de.entropia.can.CanSocket;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CanBusConnection implements IConnection {
    private static final Logger LOGGER = LogManager.getLogger(CanBusConnection.class.getName());

    /**
     * Volatile so the receive thread sees the null that stop writes.
     */
    volatile Thread pollThread;
    CanSocket socket;
    /**
     * Latest payload per frame ID. Each new frame with that ID overwrites the entry, and reads
     * leave it in place.
     */
    ConcurrentHashMap<Integer, double[]> buffer;
    ConcurrentHashMap<Integer, CompletableFuture<double[]>> pending;
    String canInterfaceName; // configured interface name (i.e. can0 or can1)
    CanSocket.CanInterface canInterface;
    Function<CanSocket.CanId, Integer> getCanId;

    public CanBusConnection(CanBusChannelConfiguration configuration) {
        canInterfaceName = configuration.getCanInterface();
        buffer = new ConcurrentHashMap<>();
        pending = new ConcurrentHashMap<>();
        if (configuration.isExtendedFrame()) {
            getCanId = CanSocket.CanId::getCanId_EFF; // for extended frames
        } else {
            getCanId = CanSocket.CanId::getCanId_SFF; // for standard frames
        }
    }

    public void start() throws Exception {
        if (CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.IMX6_V1) {
            socket = new CanSocket(CanSocket.Mode.RAW);
            canInterface = new CanSocket.CanInterface(socket, canInterfaceName);
            socket.bind(canInterface);
            // Frames sent by write are received as well, so they also refresh the buffer for their
            // own ID.
            socket.setRecvOwnMsgsMode(true);
            startListening();
        } else {
            LOGGER.error("CanBus not enabled for this architecture");
            System.exit(1);
        }
    }

    private void startListening() {
        if (pollThread == null) {
            pollThread = new Thread("CAN_BUS") {
                @Override
                public void run() {
                    boolean loop = true;
                    // An IOException is logged and receiving goes on, until stop closes the socket.
                    while (loop) {
                        try {
                            CanSocket.CanFrame frame = socket.recv();
                            processFrame(frame);
                        } catch (IOException e) {
                            LOGGER.error(e);
                            LOGGER.debug("Stack Trace: {}", e);
                            // Comparing with this rather than with null also ends an older thread
                            // once stop and a new start have registered a different one.
                            loop = pollThread == this;
                        }
                    }
                }
            };
            pollThread.start();
        }
    }

    private void processFrame(CanSocket.CanFrame frame) {
        CanSocket.CanId frameID = frame.getCanId();
        if (frameID.isSetRTR()) {
            LOGGER.error("RTR frame: not supported");
        } else if (frameID.isSetERR()) {
            LOGGER.error("ERROR frame: not supported");
        } else {
            byte[] data = frame.getData();
            // Each byte is widened as a signed value, for example payload {0x10, 0xF0} becomes
            // {16.0, -16.0}.
            double[] values = new double[data.length];
            for (int i = 0; i < data.length; i++) {
                values[i] = data[i];
            }
            int id = getCanId.apply(frameID);
            // A future registered for this ID takes the values instead of the buffer and is then
            // removed.
            CompletableFuture<double[]> response = pending.get(id);
            if (response == null) {
                buffer.put(id, values);
            } else {
                response.complete(values);
                pending.remove(id);
            }
        }
    }

    /**
     * Polls the buffer with one lookup plus up to six more, 20 ms apart, so a missing ID fails
     * after about 120 ms. The returned array has the frame's payload length.
     */
    public double[] readFromBuffer(CanSocket.CanId canId) throws Exception {
        int id = getCanId.apply(canId);
        double[] values = buffer.get(id);
        int i = 6;
        // synchronization issue: buffer may be empty
        while (values == null && i > 0) {
            Thread.sleep(20);
            values = buffer.get(id);
            i--;
        }
        if (values == null) {
            throw new Exception("values not found on CAN buffer for frame: " + id);
        }
        return values;
    }

    /**
     * Closes the socket, which ends the receive thread; start opens a new socket and thread.
     */
    public void stop() throws IOException {
        // A second stop finds the thread reference null and does nothing.
        if (pollThread != null) {
            pollThread = null;
            socket.close();
        }
    }

    public void write(CanSocket.CanId canId, byte[] message) throws Exception {
        socket.send(new CanSocket.CanFrame(canInterface, canId, message));
    }

}
