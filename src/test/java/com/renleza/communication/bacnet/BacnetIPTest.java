/*
 * Tests BACnet/IP channels through CommunicationApi with mock mode off. Before each test a fresh
 * manager is built and a local BACnet server is added, and its key is passed to the channels. One
 * test adds a second server numbered 2002 as the remote device, then writes analog inputs to it
 * and reads them back. The other test targets number 3003, which no server has, and checks the
 * error status and the retry timer.
 */
package com.renleza.communication.bacnet;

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
import com.renleza.lib.configuration.communication.channels.BacnetIPChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.BacnetIPReadAnalogInputActionConfiguration;
import com.renleza.lib.configuration.communication.servers.BacnetIPServerConfiguration;
import com.renleza.lib.configuration.communication.writeactions.BacnetIPWriteAnalogInputActionConfiguration;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BacnetIPTest {
    private CommunicationApi api;
    private String serverKey;

    @BeforeEach
    void setUp() throws Exception {
        // A new manager for each test, so channels and servers from an earlier test are not
        // reused.
        new CommunicationManager(false, "IMX6_V1");
        api = CommunicationApi.getInstance();
        serverKey = api.addServer(new BacnetIPServerConfiguration("127.255.255.255", 8, 1001));
    }

    @Test
    void analogInputIsWrittenOnTheRemoteDeviceAndReadBack() throws Exception {
        // the remote device is a second BACnet server
        api.addServer(new BacnetIPServerConfiguration("", 24, 2002));
        // The third number, 2002, matches the server added just above; 47808 is the standard
        // BACnet/IP port.
        String key = api.addChannel(new BacnetIPChannelConfiguration("127.0.0.1", 47808, 2002, serverKey));
        api.openChannel(key);

        api.write(key, WriteActionFactory.create(new BacnetIPWriteAnalogInputActionConfiguration(3, 42)));
        // The single read below asks for objects 3, 4 and 5 and returns one value per object in
        // that order. assertArrayEquals compares doubles by bit pattern, so the NaN expected for
        // object 5 matches.
        api.write(key, WriteActionFactory.create(new BacnetIPWriteAnalogInputActionConfiguration(4, -7)));

        // object 5 was never written: its value is not a number
        assertArrayEquals(new double[]{42, -7, Double.NaN}, api.read(key, ReadActionFactory.create(
                new BacnetIPReadAnalogInputActionConfiguration(new int[]{3, 4, 5}))));
        assertFalse(api.getChannelErrorStatus(key));
    }

    @Test
    void aDeviceThatIsNotThereSetsTheErrorStatus() throws Throwable {
        String key = api.addChannel(new BacnetIPChannelConfiguration("127.0.0.1", 47808, 3003, serverKey));
        // java.util.Timer threads are named "Timer-N" by default, so this picks out the timers
        // started while the channel opened.
        List<Thread> timers = StartedThreads.during(() -> api.openChannel(key), name -> name.startsWith("Timer-"));

        // The error status is already set when openChannel returns.
        assertTrue(api.getChannelErrorStatus(key));
        assertThrows(Exception.class, () -> api.read(key, ReadActionFactory.create(
                new BacnetIPReadAnalogInputActionConfiguration(new int[]{3}))));
        // closing stops the retry timer
        assertEquals(1, timers.size());
        api.closeChannel(key);
        // Waits up to 2000 ms for the timer thread to end after the close.
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }
}
