package com.renleza.communication;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Test helper: a socat pseudo-terminal pair. The channel opens one end; the test plays the device
 * on the other.
 */
public class SerialPeer implements AutoCloseable {
    private final Process socat;
    private final SerialPort port;

    public SerialPeer(String channelEnd, String peerEnd) throws Exception {
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + channelEnd, "pty,raw,echo=0,link=" + peerEnd)
                .inheritIO().start();
        for (int i = 0; i < 100 && !(new File(channelEnd).exists() && new File(peerEnd).exists()); i++) {
            Thread.sleep(20);
        }
        port = SerialPort.getCommPort(peerEnd);
        port.openPort();
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 2000, 0);
    }

    public void write(byte[] bytes) {
        port.writeBytes(bytes, bytes.length);
    }

    public void write(String text) {
        write(text.getBytes(StandardCharsets.US_ASCII));
    }

    /** Exactly n bytes, or fewer if none come for two seconds. */
    public byte[] read(int n) {
        byte[] bytes = new byte[n];
        int read = 0;
        for (int got; read < n && (got = port.readBytes(bytes, n - read, read)) > 0; ) {
            read += got;
        }
        return Arrays.copyOf(bytes, read);
    }

    /** The bytes up to and including the next carriage return. */
    public String readLine() {
        StringBuilder line = new StringBuilder();
        for (byte[] next; (next = read(1)).length == 1; ) {
            line.append((char) next[0]);
            if (next[0] == '\r') {
                break;
            }
        }
        return line.toString();
    }

    public boolean isOpen() {
        return port.isOpen();
    }

    @Override
    public void close() {
        port.closePort();
        socat.destroy();
    }
}
