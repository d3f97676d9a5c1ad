/*
 * Drives an RS485 channel against a SerialPeer, which holds the other end of a linked pair of
 * serial ports and plays the device. The peer feeds frames to a pivot read, then receives a
 * generic write and a VComm frame. The test also checks that the channel can be closed and opened
 * again under the same key. The peer is closed only after the channel.
 */
package com.renleza.communication.generic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IReadAction;
import com.renleza.communication.IWriteAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.SerialPeer;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.RS485ChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.GenericPivotValueReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.GenericWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.VCommWriteActionConfiguration;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class RS485ChannelTest {

    @Test
    void pivotReadWritesAndReopenAgainstAPeer() throws Exception {
        try (SerialPeer device = new SerialPeer("/dev/ttyUSB91", "/dev/ttyUSB90")) {
            new CommunicationManager(false, "IMX6_V1");
            CommunicationApi api = CommunicationApi.getInstance();
            // The channel opens /dev/ttyUSB91 while the peer uses /dev/ttyUSB90.
            String key = api.addChannel(new RS485ChannelConfiguration("/dev/ttyUSB91", 9600, 8, "NONE", "1", 500, 200, false));
            api.openChannel(key);
            // the device's end is in use, so a channel on it does not open
            assertFalse(api.openChannel(api.addChannel(new RS485ChannelConfiguration("/dev/ttyUSB90", 9600, 8, "NONE", "1", 500, 200, false))));
            // four-byte frames whose second byte must be the pivot 0x5A
            IReadAction read = ReadActionFactory.create(new GenericPivotValueReadActionConfiguration(4, 1, (byte) 0x5A, 3));

            // a frame without the pivot is skipped for the next one
            device.write(new byte[]{1, 2, 3, 4});
            // Written from another thread after 100 ms, so the read is already waiting and must
            // pass over the bad frame and keep reading.
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                    device.write(new byte[]{7, 0x5A, 30, -2});
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }).start();
            // Each frame byte becomes one signed double: the byte -2 reads as -2, not 254.
            assertArrayEquals(new double[]{7, 0x5A, 30, -2}, api.read(key, read));
            // no more frames: the read times out
            assertThrows(Exception.class, () -> api.read(key, read));

            // A generic write sends its bytes as given, checked by reading exactly three at the
            // peer.
            api.write(key, WriteActionFactory.create(new GenericWriteActionConfiguration(new byte[]{83, 13, 10})));
            assertArrayEquals(new byte[]{83, 13, 10}, device.read(3));

            // Closing and then opening with the same key must give a working channel again.
            api.closeChannel(key);
            api.openChannel(key);
            IWriteAction vcomm = WriteActionFactory.create(new VCommWriteActionConfiguration(0x12));
            vcomm.setValues(new double[]{5});
            api.write(key, vcomm);
            // The second byte is the frame length (5) and the last is the low eight bits of the
            // sum of the others: 0x5a + 0x05 + 0x12 + 5 = 0x76.
            assertArrayEquals(new byte[]{0x5a, 0x05, 0x12, 5, 0x76}, device.read(5));
            api.closeChannel(key);
            // a read on the closed channel times out
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(Exception.class, () -> api.read(key, read)));
        }
    }
}
