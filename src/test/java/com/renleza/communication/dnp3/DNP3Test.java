/*
 * Exercises the DNP3 side over loopback: the console testing app, an outstation (DNP3Upstream)
 * that turns master commands into message-bus events caught by EventCollector, the mock master
 * driven by typed commands, and a CommunicationApi channel writing to the outstation. console
 * swaps System.in and System.out for in-memory streams, and restoreConsole puts the originals back
 * after each test. As a result, printed holds everything written since the first console call in a
 * test.
 */
package com.renleza.communication.dnp3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renleza.communication.App;
import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.dnp3.downstream.DNP3Connection;
import com.renleza.communication.dnp3.downstream.DNP3WriteAction;
import com.renleza.communication.dnp3.downstream.OptimizationMessageBuilder;
import com.renleza.communication.dnp3.mock.DNP3MockManager;
import com.renleza.communication.dnp3.upstream.DNP3Upstream;
import com.renleza.lib.configuration.communication.channels.DNP3ChannelConfiguration;
import com.renleza.lib.messagebus.EventCollector;
import com.renleza.lib.messagebus.events.CallCoreFunctionEvent;
import com.renleza.lib.messagebus.events.CentralDualVariablesUpdateEvent;
import com.renleza.lib.messagebus.events.CentralStepSizeUpdateEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DNP3Test {
    /**
     * Originals kept so restoreConsole can undo the redirection.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out;
    /**
     * Never cleared within a test, so later checks also see output from earlier steps.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private void console(String typed) {
        System.setIn(new ByteArrayInputStream(typed.getBytes()));
        System.setOut(new PrintStream(printed, true));
    }

    @AfterEach
    void restoreConsole() {
        System.setIn(in);
        System.setOut(out);
    }

    @Test
    void outstationProgramRunsUntilQuit() throws Exception {
        console("hello\nquit\n");
        App.main(new String[0]);

        // split with limit -1 keeps a trailing empty piece, so the number of pieces minus one
        // counts the prompts; two typed lines give 2.
        String text = printed.toString();
        assertTrue(text.contains("***RenleZa DNP3 Testing App***"));
        // one prompt for each line typed
        assertEquals(2, text.split("Type <quit>to exit", -1).length - 1);
    }

    @Test
    void outstationTurnsCommandsIntoMessageBusEvents() throws Exception {
        DNP3Upstream upstream = new DNP3Upstream();
        // Port 20001 keeps this outstation apart from the one on port 20000 in the other test.
        upstream.start("127.0.0.1", 20001);
        DNP3Connection master = new DNP3Connection("127.0.0.1", "0.0.0.0", 20001);
        master.start();
        DNP3Connection elsewhere = new DNP3Connection("127.0.0.2", "0.0.0.0", 20001);
        elsewhere.start();
        try (EventCollector events = new EventCollector()) {
            // only a master on the outstation's own address and port reaches it
            elsewhere.sendValues(new double[]{1});
            // No event within 300 ms shows the values from elsewhere never became one.
            assertFalse(events.anyWithin(300));
            master.sendDualVariableMessage(new double[]{1, 2, 3}, new double[]{4, 5, 6},
                    new double[]{7, 8, 9, 10, 11, 12}, new double[]{13, 14, 15, 16, 17, 18});
            // Each array arrives in the field matching its place in the call: three upper and
            // three lower power values, then six upper and six lower voltages.
            CentralDualVariablesUpdateEvent dual = events.next(CentralDualVariablesUpdateEvent.class);
            assertArrayEquals(new double[]{1, 2, 3}, dual.getUpperPower());
            assertArrayEquals(new double[]{4, 5, 6}, dual.getLowerPower());
            assertArrayEquals(new double[]{7, 8, 9, 10, 11, 12}, dual.getUpperVoltage());
            assertArrayEquals(new double[]{13, 14, 15, 16, 17, 18}, dual.getLowerVoltage());

            master.sendStepSize(0.25);
            // 0.25 is exact as a float, so the event's float value compares equal.
            assertEquals(0.25f, events.next(CentralStepSizeUpdateEvent.class).getValue());

            master.sendValues(new double[]{3.5, -1});
            CallCoreFunctionEvent call = events.next(CallCoreFunctionEvent.class);
            assertEquals("SET_CUSTOM_PARAMS_NREL", call.getCoreFunctionKey());
            // The event's setpoints are the sent values with 40 in front: {3.5, -1} becomes {40,
            // 3.5, -1}.
            assertArrayEquals(new double[]{40, 3.5, -1}, call.getSetpointValues());

            // start latches binary output 0 on, and an integrity poll shows it
            console("");
            // The empty console call above only captures System.out, where printAllVariables and
            // printEvents write their output.
            master.sendStartStop(true);
            master.printAllVariables();
            assertTrue(printed.toString().contains("BinaryOutputStatus 0=true"));
            master.sendStartStop(false);
            master.printEvents();
            // printed still holds the earlier true status, so this check looks only for the false
            // text printed after stop.
            assertTrue(printed.toString().contains("BinaryOutputStatus 0=false"));
        } finally {
            // Both masters close before the outstation; isOpen below then confirms the outstation
            // closed too.
            master.close();
            elsewhere.close();
            upstream.close();
        }
        assertFalse(upstream.isOpen());
        // malformed optimization inputs are refused before anything is sent
        assertThrows(Exception.class, () -> OptimizationMessageBuilder.buildDualVariableMessage(
                new double[]{1, 2}, new double[]{1, 2, 3}, new double[]{1, 2, 3}, new double[]{1, 2, 3}));
    }

    @Test
    void masterConsoleAndChannelWriteReachTheOutstation() throws Exception {
        DNP3Upstream upstream = new DNP3Upstream();
        upstream.start("127.0.0.1", 20000);
        System.setProperty("com.renleza.communication.dnp3.outstation", "127.0.0.1");
        try (EventCollector events = new EventCollector()) {
            // Each line is one master command and quit ends runMaster; bogus is there to produce
            // the unknown-command message.
            console("start\nintegrity\nopt\nstop\nscan\nbogus\nquit\n");
            DNP3MockManager.runMaster();
            String text = printed.toString();
            // The order of the two statuses ties true to the earlier start command and false to
            // the later stop.
            assertTrue(text.indexOf("BinaryOutputStatus 0=true") < text.indexOf("BinaryOutputStatus 0=false"));
            assertTrue(text.contains("Unknown command: bogus"));
            // The dual-variable event from the console session carries 27 upper voltages.
            assertEquals(27, events.next(CentralDualVariablesUpdateEvent.class).getUpperVoltage().length);

            // The same collector also catches the channel write below, whose two values arrive as
            // {40, 7, 8}.
            new CommunicationManager(false, "IMX6_V1");
            CommunicationApi api = CommunicationApi.getInstance();
            String key = api.addChannel(new DNP3ChannelConfiguration("127.0.0.1", "0.0.0.0", 20000));
            api.openChannel(key);
            DNP3WriteAction write = new DNP3WriteAction();
            write.setValues(new double[]{7, 8});
            api.write(key, write);
            assertArrayEquals(new double[]{40, 7, 8}, events.next(CallCoreFunctionEvent.class).getSetpointValues());
            api.closeChannel(key);
        } finally {
            System.clearProperty("com.renleza.communication.dnp3.outstation");
            upstream.close();
        }
    }
}
