/*
 * Tests raw CAN and CANopen channels on the SocketCAN interfaces can1 and can2, which must exist
 * on the host. In the first test a separate CanSocket bound to can1 watches the frames the
 * channels send. Reads are then answered from frames the channels' "CAN_BUS" receive threads have
 * taken off the bus. In the second test a daemon thread bound to can2 plays a CANopen node 5,
 * answering expedited SDO reads with one wrong frame and one right one.
 */
package com.renleza.communication.canbus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.StartedThreads;
import com.renleza.communication.WriteActionFactory;
import com.renleza.communication.canbus.canopen.CanOpenConnection;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.CanOpenChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.CanBusReadExtendedFrameActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.CanBusReadStandardFrameActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.CanOpenSDOExpeditedReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.CanBusWriteExtendedActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.CanBusWriteStandardActionConfiguration;

import de.entropia.can.CanSocket;

import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CanBusTest {
    private CommunicationApi api;

    @BeforeEach
    void setUp() throws Exception {
        new CommunicationManager(false, "IMX6_V1");
        api = CommunicationApi.getInstance();
    }

    @Test
    void standardAndExtendedFramesAreWrittenAndReadBack() throws Throwable {
        // Two channels share can1, one for each frame format.
        String standard = api.addChannel(new CanBusChannelConfiguration("can1", "STANDARD"));
        String extended = api.addChannel(new CanBusChannelConfiguration("can1", "EXTENDED"));
        // Each open starts its own receive thread, so two threads named "CAN_BUS" are expected.
        List<Thread> receivers = StartedThreads.during(() -> {
            api.openChannel(standard);
            api.openChannel(extended);
        }, name -> name.equals("CAN_BUS"));
        assertEquals(2, receivers.size());
        // The watching socket is bound after the channels open, so it sees only the frames written
        // below.
        CanSocket bus = new CanSocket(CanSocket.Mode.RAW);
        bus.bind(new CanSocket.CanInterface(bus, "can1"));

        // Arguments are id, frame size, first byte, value count and values: an 8-byte frame with
        // 1, 2, -3 placed in bytes 2 to 4 and zeros elsewhere. The extended write fills all 4
        // bytes of a 4-byte frame.
        api.write(standard, WriteActionFactory.create(new CanBusWriteStandardActionConfiguration(0x123, 8, 2, 3, new double[]{1, 2, -3})));
        api.write(extended, WriteActionFactory.create(new CanBusWriteExtendedActionConfiguration(0x1234567, 4, 0, 4, new double[]{9, 8, 7, 6})));
        // the frames as the bus carries them
        CanSocket.CanFrame frame = bus.recv();
        // A standard frame carries an 11-bit id, so the extended-format flag is clear; for the
        // second frame the flag must be set.
        assertFalse(frame.getCanId().isSetEFFSFF());
        assertEquals(0x123, frame.getCanId().getCanId_SFF());
        assertArrayEquals(new byte[]{0, 0, 1, 2, -3, 0, 0, 0}, frame.getData());
        frame = bus.recv();
        assertTrue(frame.getCanId().isSetEFFSFF());
        assertEquals(0x1234567, frame.getCanId().getCanId_EFF());
        assertArrayEquals(new byte[]{9, 8, 7, 6}, frame.getData());

        // The read gives back every byte of the frame as a signed value, so the byte -3 reads as
        // -3, not 253.
        assertArrayEquals(new double[]{0, 0, 1, 2, -3, 0, 0, 0},
                api.read(standard, ReadActionFactory.create(new CanBusReadStandardFrameActionConfiguration(0x123, 8, 100))));
        assertArrayEquals(new double[]{9, 8, 7, 6},
                api.read(extended, ReadActionFactory.create(new CanBusReadExtendedFrameActionConfiguration(0x1234567, 4, 100))));
        // a frame id that nobody sent is not in the buffer
        assertThrows(Exception.class,
                () -> api.read(standard, ReadActionFactory.create(new CanBusReadStandardFrameActionConfiguration(0x124, 8, 100))));
        // more values than the frame's size are refused
        assertThrows(Exception.class,
                () -> WriteActionFactory.create(new CanBusWriteStandardActionConfiguration(0x123, 8, 0, 2, new double[]{1, 2, 3})));

        // closing ends the receive threads, and opening again receives again
        api.closeChannel(standard);
        // Both receive threads must end within 2000 ms each of the closes.
        api.closeChannel(extended);
        for (Thread receiver : receivers) {
            receiver.join(2000);
            assertFalse(receiver.isAlive());
        }
        // After reopening, a frame with value 5 at byte 0 and count 1 must read back as 5 followed
        // by seven zeros.
        api.openChannel(standard);
        api.write(standard, WriteActionFactory.create(new CanBusWriteStandardActionConfiguration(0x125, 8, 0, 1, new double[]{5})));
        assertArrayEquals(new double[]{5, 0, 0, 0, 0, 0, 0, 0},
                api.read(standard, ReadActionFactory.create(new CanBusReadStandardFrameActionConfiguration(0x125, 8, 100))));
        api.closeChannel(standard);
    }

    @Test
    void canOpenSdoExpeditedReadReturnsTheDevicesAnswer() throws Exception {
        // the device: node 5 answers requests on 0x605 with its value on 0x585
        CanSocket device = new CanSocket(CanSocket.Mode.RAW);
        CanSocket.CanInterface deviceInterface = new CanSocket.CanInterface(device, "can2");
        device.bind(deviceInterface);
        // The loop ends only when recv or send throws; setDaemon below keeps the thread from
        // holding the JVM open.
        Thread answering = new Thread(() -> {
            try {
                while (true) {
                    CanSocket.CanFrame request = device.recv();
                    // Only requests to node 5 are answered, which leaves node 6 silent for the
                    // timeout case.
                    if (request.getCanId().getCanId_SFF() == 0x605) {
                        // In the request, bytes 1 and 2 hold the index low byte first and byte 3
                        // holds the subindex; the answers copy them so they match or miss on
                        // purpose.
                        byte[] data = request.getData();
                        // first an answer for index 0x2800, whose bytes add up to those of 0x1018,
                        // then one for a subindex nobody asked for
                        device.send(new CanSocket.CanFrame(deviceInterface, new CanSocket.CanId(0x585),
                                new byte[]{0x43, 0x00, 0x28, data[3], 1, 1, 1, 1}));
                        device.send(new CanSocket.CanFrame(deviceInterface, new CanSocket.CanId(0x585),
                                new byte[]{0x43, data[1], data[2], (byte) (data[3] + 1), 2, 2, 2, 2}));
                        // The only answer whose index and subindex both match the request; its
                        // four data bytes, 10, 20, 30, -1, are what the read must return.
                        device.send(new CanSocket.CanFrame(deviceInterface, new CanSocket.CanId(0x585),
                                new byte[]{0x43, data[1], data[2], data[3], 10, 20, 30, -1}));
                    }
                }
            } catch (Exception e) {
                // the test ended
            }
        });
        answering.setDaemon(true);
        answering.start();

        String key = api.addChannel(new CanOpenChannelConfiguration("can2", "STANDARD"));
        api.openChannel(key);

        // 0x40 is the CANopen expedited upload request command and 0x43 an expedited answer with
        // four data bytes.
        assertArrayEquals(new double[]{10, 20, 30, -1}, api.read(key, ReadActionFactory.create(
                new CanOpenSDOExpeditedReadActionConfiguration(0x605, 0x585, 0x40, 0x43, 0x1018, 1, 1000))));
        // no device answers node 6
        CanOpenConnection silent = new CanOpenConnection(new CanOpenChannelConfiguration("can2", "STANDARD"));
        // The connection is built directly, outside the API, and must be started before it can
        // send a request.
        silent.start();
        // Nothing answers on 0x586, so the call must give up with a TimeoutException after the 100
        // passed as its last argument.
        assertThrows(TimeoutException.class, () -> silent.readSDOExpedited(new CanSocket.CanId(0x606),
                new byte[]{0x40, 0x18, 0x10, 1, 0, 0, 0, 0}, new CanSocket.CanId(0x586), 100));
    }
}
