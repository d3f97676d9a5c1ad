/*
 * Connects a TCP channel to a loopback ServerSocket acting as the device. It checks a
 * regular-expression read fed by the channel's background poll thread, plus generic and VComm
 * writes. It also tracks that thread's life: it ends when the peer hangs up and when the channel
 * is closed. Reopening the channel makes a new connection the server accepts.
 */
package com.renleza.communication.generic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IReadAction;
import com.renleza.communication.IWriteAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.TCPChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.GenericRegExpAsyncReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.GenericWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.VCommWriteActionConfiguration;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class TCPChannelTest {

    @Test
    void regexpReadGenericWriteAndVCommWriteAgainstAPeer() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 suffices because the channel connects once
        // per open.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new CommunicationManager(false, "IMX6_V1");
            CommunicationApi api = CommunicationApi.getInstance();
            String key = api.addChannel(new TCPChannelConfiguration("127.0.0.1", server.getLocalPort(), 1000, true));
            api.openChannel(key);
            // The pattern picks optionally signed whole or decimal numbers out of a line, skipping
            // the labels around them.
            IReadAction read = ReadActionFactory.create(new GenericRegExpAsyncReadActionConfiguration("-?[0-9]+(\\.[0-9]+)?", 3));
            try (Socket peer = server.accept()) {
                OutputStream toChannel = peer.getOutputStream();
                InputStream fromChannel = peer.getInputStream();

                // only the newest line ended by CR LF counts
                toChannel.write("V=1 I=2\r\nV=230.5 I=-12 F=50\r\nV=9".getBytes());
                toChannel.flush();
                // The read takes what the poll thread has already gathered, so the bytes must
                // arrive first.
                Thread.sleep(200);
                // From the newest complete line, V=230.5 I=-12 F=50, the pattern yields 230.5, -12
                // and 50; V=1 I=2 is older and V=9 has no CR LF.
                assertArrayEquals(new double[]{230.5, -12, 50}, api.read(key, read));
                // a line is read once
                assertThrows(Exception.class, () -> api.read(key, read));

                api.write(key, WriteActionFactory.create(new GenericWriteActionConfiguration(new byte[]{83, 13, 10})));
                assertArrayEquals(new byte[]{83, 13, 10}, fromChannel.readNBytes(3));

                IWriteAction vcomm = WriteActionFactory.create(new VCommWriteActionConfiguration(0x12));
                api.write(key, vcomm);
                // With no values the frame is 0x5a, length 4, 0x12, and a last byte equal to the
                // low eight bits of the sum of the others: 0x5a + 0x04 + 0x12 = 0x70.
                assertArrayEquals(new byte[]{0x5a, 0x04, 0x12, 0x70}, fromChannel.readNBytes(4));
                vcomm.setValues(new double[]{1, 200});
                api.write(key, vcomm);
                // Each value adds one byte, so 200 goes out as the unsigned byte 200; length is 6,
                // and 0x5a + 6 + 0x12 + 1 + 200 = 315, whose low byte is 0x3b.
                assertArrayEquals(new byte[]{0x5a, 0x06, 0x12, 1, (byte) 200, 0x3b}, fromChannel.readNBytes(6));
            }
            // the peer closing ends the poll thread, which is named after the channel key
            assertFalse(pollThreadRunsAfterAWhile(key));
            // Closed only after the thread ended, so the check above is about the peer hanging up.
            api.closeChannel(key);

            // opening again connects again and starts a new one, which closing ends
            api.openChannel(key);
            try (Socket peer = server.accept()) {
                peer.getOutputStream().write("V=4 I=5 F=6\r\n".getBytes());
                Thread.sleep(200);
                assertArrayEquals(new double[]{4, 5, 6}, api.read(key, read));
                // Closed while the peer is still connected, so this time the channel's own close
                // must end the thread.
                api.closeChannel(key);
                assertFalse(pollThreadRunsAfterAWhile(key));
            }
        }
    }

    /**
     * Checks up to 100 times, 20 ms apart (about two seconds), and then reports whether the thread
     * is still there.
     */
    private static boolean pollThreadRunsAfterAWhile(String key) throws InterruptedException {
        for (int i = 0; i < 100 && pollThreadRuns(key); i++) {
            Thread.sleep(20);
        }
        return pollThreadRuns(key);
    }

    private static boolean pollThreadRuns(String key) {
        // True if any live thread is named exactly as the key.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals(key));
    }
}
