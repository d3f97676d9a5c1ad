/*
 * Runs CANopen expedited SDO reads over a raw CAN socket. readSDOExpedited registers a future
 * under the response frame ID, object index and subindex, sends the request and waits; the receive
 * thread matches each 8-byte reply by the same three keys and completes that future. start must
 * run before any read or write, because it creates the socket and the thread; stop closes the
 * socket, which ends the thread. Frame IDs are extracted with the extended or standard function
 * chosen from the configuration.
 */
package com.renleza.communication.canbus.canopen;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.google.common.collect.Tables;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IConnection;
import com.renleza.lib.configuration.communication.channels.CanOpenChannelConfiguration;

import de.entropia.can.CanSocket;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CanOpenConnection implements IConnection {
    private static final Logger LOGGER = LogManager.getLogger(CanOpenConnection.class.getName());

    CanOpenChannelConfiguration configuration;
    /**
     * Volatile so the receive thread sees the null that stop writes.
     */
    volatile Thread pollThread;
    CanSocket socket;
    /**
     * Futures stay here after completion; the next read on the same ID, index and subindex
     * replaces them.
     */
    Table<Integer, Integer, ConcurrentHashMap<Byte, CompletableFuture<byte[]>>> dictionary; // address, index -> subindex
    ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, CompletableFuture<byte[]>>> pending;
    String canInterfaceName; // configured interface name (i.e. can0 or can1)
    CanSocket.CanInterface canInterface;
    Function<CanSocket.CanId, Integer> getCanId; // function to use EFF or SFF depending on the configuration

    public CanOpenConnection(CanOpenChannelConfiguration configuration) {
        canInterfaceName = configuration.getCanInterface();
        if (configuration.isExtendedFrame()) {
            getCanId = CanSocket.CanId::getCanId_EFF; // for extended frames
        }else{
            getCanId = CanSocket.CanId::getCanId_SFF; // for standard frames
        }

        pending = new ConcurrentHashMap<>();
        // A synchronized table guards single calls from reader threads and the receive thread; the
        // synchronized block in readSDOExpedited locks the same object to make its check-then-put
        // atomic.
        dictionary = Tables.synchronizedTable(HashBasedTable.create());
    }

    /**
     * Replaces any existing map for nodeID with an empty one.
     */
    public void initNodeMap(int nodeID) {
        ConcurrentHashMap<Integer, CompletableFuture<byte[]>> nodeMap = new ConcurrentHashMap<>();
        pending.put(nodeID, nodeMap);
    }

    public void start() throws Exception {
        if (CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.IMX6_V1) {
            socket = new CanSocket(CanSocket.Mode.RAW);
            canInterface = new CanSocket.CanInterface(socket, canInterfaceName);
            socket.bind(canInterface);
            // Request frames come back through recv too, but they are keyed by the query ID, so
            // they complete a future only when that equals the response ID.
            socket.setRecvOwnMsgsMode(true);
            startListening();
        } else {
            LOGGER.error("CanBus not enabled for this architecture");
            System.exit(1);
        }
    }

    private void startListening() {
        if (pollThread == null) {
            pollThread = new Thread("CAN_OPEN_" + canInterfaceName) {
                @Override
                public void run() {
                    boolean loop = true;
                    while (loop) {
                        try {
                            CanSocket.CanFrame frame = socket.recv();
                            processFrame(frame);
                        } catch (IOException e) {
                            LOGGER.error(e);
                            LOGGER.debug("Stack Trace: {}", e);
                            // stop closed the socket
                            loop = pollThread == this;
                        }
                    }
                }
            };
            pollThread.start();
        }
    }

    protected void processFrame(CanSocket.CanFrame frame) {
        CanSocket.CanId frameID = frame.getCanId();
        int address = getCanId.apply(frameID);

        if (frameID.isSetRTR()) {
            LOGGER.info("RTR");
        } else if (frameID.isSetERR()) {
            LOGGER.info("ERR");
        } else {
            byte[] data = frame.getData();
            // Only 8-byte frames are treated as SDO replies; other lengths are dropped. For
            // example data[1] = 0x00 and data[2] = 0x10 give index 0x1000.
            if (data.length == 8) {
                // Must be computed exactly as in readSDOExpedited, or replies will not find their
                // future. The index is sent low byte first.
                int index = (data[1] & 0xFF) | (data[2] & 0xFF) << 8;
                byte subindex = data[3];
                // A frame whose sender ID and index were never requested finds no map and is
                // ignored.
                ConcurrentHashMap<Byte, CompletableFuture<byte[]>> table = dictionary.get(address, index);
                if (table != null) {
                    CompletableFuture<byte[]> response = table.get(subindex); // a response was being waited for this frame
                    if (response != null) {
                        response.complete(data);
                        pending.remove(address);
                    }
                }
            }
        }
    }

    /**
     * frame needs at least four bytes, since bytes 1 to 3 give the index and subindex. Waiting
     * longer than timeoutMs throws TimeoutException.
     */
    public byte[] readSDOExpedited(CanSocket.CanId canIdQuery, byte[] frame, CanSocket.CanId canIdResponse, int timeoutMs) throws Exception {
        // initialize dictionary
        int index = (frame[1] & 0xFF) | (frame[2] & 0xFF) << 8;
        byte subindex = frame[3];
        ConcurrentHashMap<Byte, CompletableFuture<byte[]>> nodeMap;
        synchronized (dictionary) {
            // Keyed by the ID replies arrive with, not the ID the request is sent to.
            nodeMap = dictionary.get(getCanId.apply(canIdResponse), index);
            if (nodeMap == null) { // no map for this node and index yet
                dictionary.put(getCanId.apply(canIdResponse), index, new ConcurrentHashMap<Byte, CompletableFuture<byte[]>>());
                nodeMap = dictionary.get(getCanId.apply(canIdResponse), index);
            }
        }

        // creating a future
        CompletableFuture<byte[]> response = new CompletableFuture<>();
        // Registered before sending so an immediate reply finds it. A concurrent read on the same
        // keys replaces this future, and the earlier caller then waits until its timeout.
        nodeMap.put(subindex, response);

        // writing packet to CAN
        write(canIdQuery, frame);

        // waiting for the values
        return response.get(timeoutMs, TimeUnit.MILLISECONDS);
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
