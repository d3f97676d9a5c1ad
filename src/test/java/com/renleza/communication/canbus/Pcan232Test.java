/*
 * Tests the PCAN-RS-232 channel over a socat pseudo-terminal pair: the channel opens
 * /dev/ttyUSB71, while a daemon thread plays the adapter on /dev/ttyUSB70. The thread puts each
 * command line it receives into a queue, which the test drains in order to check what the channel
 * sent. The test covers the setup sequence, remote-request reads, async reads of unsolicited
 * frames, writes, and control-rule events raised by incoming remote frames. It ends by closing and
 * reopening the channel.
 */
package com.renleza.communication.canbus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.SerialPeer;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.Pcan232ChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadExtendedActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadExtendedAsyncActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadStandardActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadStandardAsyncActionConfiguration;
import com.renleza.lib.configuration.communication.servers.Pcan232ServerConfiguration;
import com.renleza.lib.configuration.communication.writeactions.Pcan232WriteExtendedActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.Pcan232WriteStandardActionConfiguration;
import com.renleza.lib.messagebus.EventCollector;
import com.renleza.lib.messagebus.events.ControlRuleEvent;

import java.time.Duration;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class Pcan232Test {
    /** The adapter setup: status, close, bit rate 250 (index 5), timestamps off, auto poll on, open. */
    private static final List<String> SETUP = List.of("F\r", "C\r", "S5\r", "Z0\r", "X1\r", "O\r");
    /**
     * Written by the adapter thread and read by the test thread; a blocking queue is used because
     * two threads share it.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    /**
     * The PCAN-RS-232 adapter: answers each CR-ended command, refuses a malformed timestamp
     * setting with BEL, and answers a remote request for a frame with that frame's data.
     */
    private void playAdapter(SerialPeer adapter) {
        // Runs until the port closes; readLine gives an empty string when no byte arrives within
        // the two-second read timeout.
        Thread thread = new Thread(() -> {
            while (adapter.isOpen()) {
                String line = adapter.readLine();
                if (line.isEmpty()) {
                    continue;
                }
                received.add(line);
                char command = line.charAt(0);
                // Status request: the adapter answers "F00\r".
                if (command == 'F') {
                    adapter.write("F00\r");
                } else if (command == 'Z' && line.charAt(1) != '0' && line.charAt(1) != '1') {
                    adapter.write(new byte[]{7});
                } else if (command == 'r') {
                    // For "r1232\r" the id is chars 1 to 3, "123", and the answer is "z\r" then
                    // "t1232AB01\r": id 123, length 2, data AB 01.
                    adapter.write("z\r" + "t" + line.substring(1, 4) + "2AB01\r");
                } else if (command == 'R') {
                    // For "R012345673\r" the eight id chars are echoed with length 3 and data FF
                    // 00 10.
                    adapter.write("Z\r" + "T" + line.substring(1, 9) + "3FF0010\r");
                } else if (command == 't') {
                    adapter.write("z\r");
                } else if (command == 'T') {
                    adapter.write("Z\r");
                } else {
                    // Commands such as C, S5, Z0, X1 and O get a bare CR.
                    adapter.write("\r");
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private String next() throws InterruptedException {
        // A missing command shows up as "nothing" in the failed assertion after three seconds.
        String line = received.poll(3, TimeUnit.SECONDS);
        return line == null ? "nothing" : line;
    }

    @Test
    void adapterSetupReadsWritesRemoteFramesAndClose() throws Exception {
        try (SerialPeer adapter = new SerialPeer("/dev/ttyUSB71", "/dev/ttyUSB70");
             EventCollector events = new EventCollector()) {
            playAdapter(adapter);
            new CommunicationManager(false, "IMX6_V1");
            CommunicationApi api = CommunicationApi.getInstance();
            Pcan232ServerConfiguration server = new Pcan232ServerConfiguration();
            server.key = "pcan_server";
            server.controlRuleMap = new TreeMap<>();
            // Incoming frames with id 00000123 must raise the control rule "stop_inverter".
            server.controlRuleMap.put("00000123", "stop_inverter");
            api.addServer(server);
            Pcan232ChannelConfiguration channel = new Pcan232ChannelConfiguration();
            channel.key = "pcan";
            channel.port = "/dev/ttyUSB71";
            // A bit rate of 250 must produce the "S5" command of the setup.
            channel.bitRate = 250;
            channel.serverKey = "pcan_server";
            String key = api.addChannel(channel);
            api.openChannel(key);

            // The setup commands must arrive exactly in this order.
            for (String command : SETUP) {
                assertEquals(command, next());
            }
            assertFalse(api.getChannelErrorStatus(key));

            // A read sends a remote request, "r" with the three hex digits of the id and the
            // length, and returns the data of the answering frame.
            assertArrayEquals(new double[]{0xAB, 0x01}, api.read(key, ReadActionFactory.create(new Pcan232ReadStandardActionConfiguration(0x123, 2))));
            assertEquals("r1232\r", next());
            assertArrayEquals(new double[]{0xFF, 0x00, 0x10}, api.read(key, ReadActionFactory.create(new Pcan232ReadExtendedActionConfiguration(0x1234567, 3))));
            assertEquals("R012345673\r", next());

            // Unsolicited frames: 7E8 with one byte 0C, and 1ABCDEF0 with two bytes FF EE. The
            // async reads below return these without sending anything, since the next queued
            // command is the standard write.
            adapter.write("t7E810C\r" + "T1ABCDEF02FFEE\r");
            assertArrayEquals(new double[]{0x0C}, api.read(key, ReadActionFactory.create(new Pcan232ReadStandardAsyncActionConfiguration(0x7E8))));
            assertArrayEquals(new double[]{0xFF, 0xEE}, api.read(key, ReadActionFactory.create(new Pcan232ReadExtendedAsyncActionConfiguration(0x1ABCDEF0))));

            // 10 and 255 go out as the hex "0AFF" after id 123 and length 2.
            api.write(key, WriteActionFactory.create(new Pcan232WriteStandardActionConfiguration(0x123, 2, new double[]{10, 255})));
            // The extended id is padded to eight hex digits, and 171.9 is sent as AB, i.e. 171,
            // with the fraction dropped.
            api.write(key, WriteActionFactory.create(new Pcan232WriteExtendedActionConfiguration(0x1234, 1, new double[]{171.9})));
            assertEquals("t12320AFF\r", next());
            assertEquals("T00001234" + "1AB\r", next());

            // Both remote frames arrive, but only id 00000123 is in the rule map, so exactly one
            // event is expected.
            adapter.write("R000001230\r" + "R000004560\r");
            assertEquals("stop_inverter", events.next(ControlRuleEvent.class).controlRuleKey);
            assertFalse(events.anyWithin(300));

            // closing releases the port and stops the checks: the channel opens again with a new setup
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> api.closeChannel(key));
            api.openChannel(key);
            for (String command : SETUP) {
                // After reopening, each setup command must arrive within one second, or the poll
                // yields null and the assertion fails.
                assertEquals(command, received.poll(1, TimeUnit.SECONDS));
            }
            assertArrayEquals(new double[]{0xAB, 0x01}, api.read(key, ReadActionFactory.create(new Pcan232ReadStandardActionConfiguration(0x123, 2))));
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> api.closeChannel(key));
        }
    }
}
