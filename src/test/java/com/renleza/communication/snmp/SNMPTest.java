/*
 * Exercises the SNMP channel of CommunicationApi against a real snmpd, started once for the class
 * on UDP port 16161 of the loopback address. Each test gets a freshly opened channel and reads and
 * writes through the factories with the key addChannel returned. Each test closes its own channel.
 * The agent and the values written to it are shared by both tests.
 */
package com.renleza.communication.snmp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IReadAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.SNMPChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.SNMPReadNumericActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.SNMPReadStringActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.SNMPWriteIntegerActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.SNMPWriteStringActionConfiguration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Against Debian's snmpd on 127.0.0.1, with a read-write community "public", sysContact
 * "Operator" and sysName "Beyond".
 */
class SNMPTest {
    private static final String IF_NUMBER = "1.3.6.1.2.1.2.1.0";        // Integer32
    private static final String LO_SPEED = "1.3.6.1.2.1.2.2.1.5.1";     // Gauge32, 10000000 on lo
    private static final String LO_IN_OCTETS = "1.3.6.1.2.1.2.2.1.10.1"; // Counter32
    private static final String UPTIME = "1.3.6.1.2.1.1.3.0";           // TimeTicks
    private static final String LOCATION = "1.3.6.1.2.1.1.6.0";         // writable string
    private static final String CACHE_TIMEOUT = "1.3.6.1.4.1.8072.1.5.1.0"; // writable integer
    private static Process agent;
    private CommunicationApi api;
    private String key;

    @BeforeAll
    static void startAgent() throws Exception {
        Path configuration = Files.createTempFile("snmpd", ".conf");
        Files.writeString(configuration, "rwcommunity public 127.0.0.1\nsyscontact Operator\nsysname Beyond\n");
        // -f keeps snmpd in the foreground under this Process handle, and -C skips the default
        // configuration files so only the temporary one applies. Its output is merged and
        // discarded.
        agent = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Lo", "-C", "-c", configuration.toString(), "udp:127.0.0.1:16161")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // There is no readiness check: the agent must be bound within this fixed 1.5 s wait before
        // the first channel opens.
        Thread.sleep(1500);
    }

    @AfterAll
    static void stopAgent() {
        agent.destroy();
    }

    @BeforeEach
    void openChannel() throws Exception {
        // A new manager is built before every test and its reference dropped; the api then comes
        // from CommunicationApi.getInstance.
        new CommunicationManager(false, "IMX6_V1");
        api = CommunicationApi.getInstance();
        key = api.addChannel(new SNMPChannelConfiguration("127.0.0.1", 16161));
        api.openChannel(key);
    }

    private double[] numeric(String oid, String readType) throws Exception {
        return api.read(key, ReadActionFactory.create(new SNMPReadNumericActionConfiguration(oid, readType)));
    }

    @Test
    void numericAndStringObjectsAreReadWithGetGetNextAndWalk() throws Exception {
        double interfaces = numeric(IF_NUMBER, "Get")[0];
        assertTrue(interfaces >= 1);
        // GetNext from ifNumber without its .0 instance returns the next OID, which is ifNumber.0
        // itself, so it must equal the Get above.
        assertArrayEquals(new double[]{interfaces}, numeric("1.3.6.1.2.1.2.1", "GetNext"));
        assertArrayEquals(new double[]{10000000}, numeric(LO_SPEED, "Get"));
        assertArrayEquals(new double[]{10000000}, numeric("1.3.6.1.2.1.2.2.1.5", "Walk"));
        assertTrue(numeric(LO_IN_OCTETS, "Get")[0] >= 0);
        assertTrue(numeric(UPTIME, "Get")[0] > 0);
        // the array form drops nothing
        IReadAction gauge = ReadActionFactory.create(new SNMPReadNumericActionConfiguration(LO_SPEED, "Get"));
        IReadAction counter = ReadActionFactory.create(new SNMPReadNumericActionConfiguration(LO_IN_OCTETS, "Get"));
        assertEquals(2, api.read(key, new IReadAction[]{gauge, counter}).length);

        // a walk of sysContact ends at its subtree: sysName follows it
        assertArrayEquals(new double[]{1, 0}, api.read(key, ReadActionFactory.create(
                new SNMPReadStringActionConfiguration("1.3.6.1.2.1.1.4", new HashMap<>(Map.of("Operator", 0, "Beyond", 1)), "Walk"))));
        // nothing at the OID, or nothing under it: the read fails and says so
        for (IReadAction nothing : new IReadAction[]{
                ReadActionFactory.create(new SNMPReadNumericActionConfiguration("1.3.6.1.2.1.1.99.0", "Get")),
                ReadActionFactory.create(new SNMPReadNumericActionConfiguration("1.3.6.1.2.1.1.4.0", "Walk")),
                ReadActionFactory.create(new SNMPReadStringActionConfiguration("1.3.6.1.2.1.1.99.0", new HashMap<>(Map.of("x", 0)), "Get"))}) {
            // Each case must throw with a message ending in "no value returned": a Get on an OID
            // the agent lacks, a Walk from the leaf sysContact.0, and a string Get on a missing
            // OID.
            assertTrue(assertThrows(Exception.class, () -> api.read(key, nothing)).getMessage().endsWith("no value returned"));
        }
        api.closeChannel(key);
    }

    @Test
    void integerAndStringObjectsAreSetAndReadBack() throws Exception {
        api.write(key, WriteActionFactory.create(new SNMPWriteIntegerActionConfiguration(CACHE_TIMEOUT, 7)));
        assertArrayEquals(new double[]{7}, numeric(CACHE_TIMEOUT, "Get"));

        api.write(key, WriteActionFactory.create(new SNMPWriteStringActionConfiguration(LOCATION, "T=-12.5 C")));
        // Each map value is a slot in the result, and the slot is 1 when the agent's text equals
        // its key. Here slot 0 matches, giving {1}. In the sysContact walk, Operator in slot 0
        // matched and Beyond in slot 1 did not, giving {1, 0}.
        assertArrayEquals(new double[]{1}, api.read(key, ReadActionFactory.create(
                new SNMPReadStringActionConfiguration(LOCATION, new HashMap<>(Map.of("T=-12.5 C", 0)), "Get"))));
        // a number in a string keeps its sign
        assertArrayEquals(new double[]{-12.5}, numeric(LOCATION, "Get"));
        // the agent refuses to set the uptime
        assertThrows(Exception.class, () -> api.write(key, WriteActionFactory.create(new SNMPWriteIntegerActionConfiguration(UPTIME, 1))));
        // The refused set both throws and leaves the channel's error status true, which is checked
        // before the close.
        assertTrue(api.getChannelErrorStatus(key));
        api.closeChannel(key);
    }
}
