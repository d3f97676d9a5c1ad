/*
 * Runs jamod's TCP slave on loopback port 15502 for the whole class. Before each test it gets a
 * freshly built process image through the ModbusCoupler singleton, so writes from one test do not
 * carry into the next. The parameterized test checks every read and write function through a
 * channel, once with persistent set and once without. The other test aims a channel at a port with
 * no listener and checks that closing it ends the timer thread its failed read started.
 */
package com.renleza.communication.modbus;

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
import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import net.wimpi.modbus.ModbusCoupler;
import net.wimpi.modbus.net.ModbusTCPListener;
import net.wimpi.modbus.procimg.SimpleDigitalIn;
import net.wimpi.modbus.procimg.SimpleDigitalOut;
import net.wimpi.modbus.procimg.SimpleInputRegister;
import net.wimpi.modbus.procimg.SimpleProcessImage;
import net.wimpi.modbus.procimg.SimpleRegister;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ModbusTCPTest {
    private static final int PORT = 15502;
    /**
     * Static and replaced before each test; assertions inspect the image the slave is currently
     * serving.
     */
    private static SimpleProcessImage image;
    private static ModbusTCPListener slave;

    /** jamod's own slave on 127.0.0.1. */
    @BeforeAll
    static void startSlave() throws Exception {
        // Puts the coupler in slave mode before the listener starts serving.
        ModbusCoupler.getReference().setMaster(false);
        // A pool of two handler threads, bound to loopback only.
        slave = new ModbusTCPListener(2, InetAddress.getLoopbackAddress());
        slave.setPort(PORT);
        slave.start();
        // Gives the listener time to bind before the first test connects.
        Thread.sleep(300);
    }

    /** A fresh image: 16 coils, 16 discrete inputs and 8 registers of each kind. */
    @BeforeEach
    void newImage() {
        image = new SimpleProcessImage();
        for (int i = 0; i < 16; i++) {
            // Coils at indices 0, 3, 6, 9, 12 and 15 are set; discrete inputs at even indices are
            // set.
            image.addDigitalOut(new SimpleDigitalOut(i % 3 == 0));
            image.addDigitalIn(new SimpleDigitalIn(i % 2 == 0));
        }
        for (int i = 0; i < 8; i++) {
            // Holding register i holds 100 + i and input register i holds 200 + i.
            image.addRegister(new SimpleRegister(100 + i));
            image.addInputRegister(new SimpleInputRegister(200 + i));
        }
        ModbusCoupler.getReference().setProcessImage(image);
    }

    @AfterAll
    static void stopSlave() {
        slave.stop();
    }

    /**
     * Reads count items of the named function from offset, at unit 1.
     */
    private static double[] read(CommunicationApi api, String key, String function, int offset, int count) throws Exception {
        return api.read(key, ReadActionFactory.create(new ModbusReadActionConfiguration(function, offset, count, 1)));
    }

    @ParameterizedTest(name = "persistent = {0}")
    @ValueSource(booleans = {true, false})
    void readsAndWritesEveryFunctionAgainstTheSlave(boolean persistent) throws Exception {
        new CommunicationManager(false, "IMX6_V1");
        CommunicationApi api = CommunicationApi.getInstance();
        String key = api.addChannel(new ModbusTCPChannelConfiguration("127.0.0.1", PORT, 0, persistent));
        api.openChannel(key);

        // Coils 0 to 9 follow i % 3 == 0, giving 1, 0, 0, 1, 0, 0, 1, 0, 0, 1.
        assertArrayEquals(new double[]{1, 0, 0, 1, 0, 0, 1, 0, 0, 1}, read(api, key, "COILS", 0, 10));
        // ten discrete inputs arrive padded to sixteen bits
        assertArrayEquals(new double[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0}, read(api, key, "INPUT_DISCRETES", 0, 10));
        // Holding registers 2 to 4 hold 102, 103 and 104; input registers 5 and 6 hold 205 and
        // 206.
        assertArrayEquals(new double[]{102, 103, 104}, read(api, key, "HOLDINGS", 2, 3));
        assertArrayEquals(new double[]{205, 206}, read(api, key, "INPUT_REGISTERS", 5, 2));

        // Coil 1 starts cleared, so a set coil proves the write.
        api.write(key, WriteActionFactory.create(new ModbusWriteActionConfiguration("COIL", 1, 1)));
        assertEquals(true, image.getDigitalOut(1).isSet());
        api.write(key, WriteActionFactory.create(new ModbusWriteActionConfiguration("HOLDING", 0, 4321)));
        assertEquals(4321, image.getRegister(0).getValue());
        // Coil 12 starts set, so writing 0 there shows clearing works, while coils 10 and 11 go
        // from clear to set.
        api.write(key, WriteActionFactory.create(new ModbusWriteActionConfiguration("MULTIPLE_COILS", 10, new int[]{1, 1, 0})));
        assertArrayEquals(new boolean[]{true, true, false},
                new boolean[]{image.getDigitalOut(10).isSet(), image.getDigitalOut(11).isSet(), image.getDigitalOut(12).isSet()});
        api.write(key, WriteActionFactory.create(new ModbusWriteActionConfiguration("MULTIPLE_HOLDINGS", 5, new int[]{7, 8, 9})));
        // Read back through the channel rather than from the image.
        assertArrayEquals(new double[]{7, 8, 9}, read(api, key, "HOLDINGS", 5, 3));

        assertFalse(api.getChannelErrorStatus(key));
        api.closeChannel(key);
    }

    @Test
    void closingAChannelInErrorStopsItsRestoreTimer() throws Throwable {
        int port;
        // Binding and then closing a server socket yields a port that nothing listens on.
        try (ServerSocket nobody = new ServerSocket(0)) {
            port = nobody.getLocalPort();
        }
        new CommunicationManager(false, "IMX6_V1");
        CommunicationApi api = CommunicationApi.getInstance();
        String key = api.addChannel(new ModbusTCPChannelConfiguration("127.0.0.1", port, 0, false));
        api.openChannel(key);
        // StartedThreads.during runs the failing read and collects the threads started meanwhile
        // whose names begin with Timer-, the default name of a java.util.Timer thread.
        List<Thread> timers = StartedThreads.during(() -> assertThrows(Exception.class, () -> read(api, key, "HOLDINGS", 0, 1)),
                name -> name.startsWith("Timer-"));
        assertTrue(api.getChannelErrorStatus(key));
        // The failed read left exactly one such timer.
        assertEquals(1, timers.size());

        api.closeChannel(key);
        // Waits up to two seconds for the closed channel's timer thread to end.
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }
}
