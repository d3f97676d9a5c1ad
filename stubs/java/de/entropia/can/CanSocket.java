/*
 * Stand-in for de.entropia.can.CanSocket, the Java binding to Linux SocketCAN, which no registry
 * serves and this kernel lacks. It is an in-memory CAN bus per interface name: a frame sent on a
 * socket bound to an interface reaches every other socket bound to that interface, in order, and
 * the sender too once receiving its own messages is switched on. Only the members the project
 * calls are here.
 */
package de.entropia.can;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class CanSocket {

    public enum Mode { RAW }

    private static final Map<String, List<CanSocket>> BUSES = new ConcurrentHashMap<>();

    /** Queued by close, after every frame already received, to wake a waiting recv. */
    private static final CanFrame CLOSED = new CanFrame(null, new CanId(0), new byte[0]);

    private final BlockingQueue<CanFrame> received = new LinkedBlockingQueue<>();
    private boolean recvOwnMsgs;
    private String boundTo;

    public CanSocket(Mode mode) {
    }

    public void bind(CanInterface canInterface) {
        boundTo = canInterface.name;
        BUSES.computeIfAbsent(boundTo, name -> new CopyOnWriteArrayList<>()).add(this);
    }

    public void setRecvOwnMsgsMode(boolean enable) {
        recvOwnMsgs = enable;
    }

    public CanFrame recv() throws IOException {
        try {
            CanFrame frame = received.take();
            if (frame == CLOSED) {
                received.add(CLOSED);
                throw new IOException("socket closed");
            }
            return frame;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    public void send(CanFrame frame) throws IOException {
        if (boundTo == null) {
            throw new IOException("socket not bound");
        }
        List<CanSocket> bus = BUSES.get(boundTo);
        // one bus at a time, so every socket sees the frames in the order they were sent
        synchronized (bus) {
            for (CanSocket socket : bus) {
                if (socket != this || recvOwnMsgs) {
                    socket.received.add(frame);
                }
            }
        }
    }

    /** Leaves the bus; a waiting recv, and every later one, throws. */
    public void close() throws IOException {
        if (boundTo != null) {
            BUSES.get(boundTo).remove(this);
        }
        received.add(CLOSED);
    }

    public static class CanInterface {
        private final String name;

        public CanInterface(CanSocket socket, String name) {
            this.name = name;
        }
    }

    public static class CanId {
        private static final int EFF_FLAG = 0x80000000;
        private static final int RTR_FLAG = 0x40000000;
        private static final int ERR_FLAG = 0x20000000;

        private int id;

        public CanId(int id) {
            this.id = id;
        }

        public CanId setEFFSFF() {
            id |= EFF_FLAG;
            return this;
        }

        public boolean isSetEFFSFF() {
            return (id & EFF_FLAG) != 0;
        }

        public int getCanId_SFF() {
            return id & 0x7FF;
        }

        public int getCanId_EFF() {
            return id & 0x1FFFFFFF;
        }

        public boolean isSetRTR() {
            return (id & RTR_FLAG) != 0;
        }

        public boolean isSetERR() {
            return (id & ERR_FLAG) != 0;
        }
    }

    public static class CanFrame {
        private final CanId canId;
        private final byte[] data;

        public CanFrame(CanInterface canInterface, CanId canId, byte[] data) {
            this.canId = canId;
            this.data = data.clone();
        }

        public CanId getCanId() {
            return canId;
        }

        public byte[] getData() {
            return data.clone();
        }
    }
}
