/*
 * Checks dry contacts through a channel: outputs 1 to 4 are written and read back, and inputs 5 to
 * 8 read 0. A contact number out of range must fail and set the channel's error status. A second
 * test turns the heartbeat LED on, off and toggles it while reading its pin.
 */
package com.renleza.communication.imx6;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IWriteAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.communication.imx6.gpio.Gpio;
import com.renleza.communication.imx6.gpio.led.Led;
import com.renleza.communication.imx6.gpio.led.LedFactory;
import com.renleza.lib.configuration.communication.channels.DryContactChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.DryContactReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.DryContactWriteActionConfiguration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GpioTest {
    private CommunicationApi api;

    /**
     * Builds a new manager before each test, then takes the API instance from it.
     */
    @BeforeEach
    void setUp() throws Exception {
        new CommunicationManager(false, "IMX6_V1");
        api = CommunicationApi.getInstance();
    }

    /**
     * Reads one contact and returns the single value in the result.
     */
    private double read(String key, int contact) throws Exception {
        return api.read(key, ReadActionFactory.create(new DryContactReadActionConfiguration(contact)))[0];
    }

    @Test
    void dryContactsAreWrittenAndReadBack() throws Exception {
        String key = api.addChannel(new DryContactChannelConfiguration());
        api.openChannel(key);

        for (int contact = 1; contact <= 4; contact++) {
            // contact % 2 writes 1, 0, 1, 0 to contacts 1 to 4.
            api.write(key, WriteActionFactory.create(new DryContactWriteActionConfiguration(contact, contact % 2)));
        }
        // Built without a value so setValues supplies it; contact 2, given 1.9, reads back as 1,
        // which makes the expected {1, 1, 1, 0}.
        IWriteAction second = WriteActionFactory.create(new DryContactWriteActionConfiguration(2));
        second.setValues(new double[]{1.9});
        api.write(key, second);
        assertArrayEquals(new double[]{1, 1, 1, 0}, new double[]{read(key, 1), read(key, 2), read(key, 3), read(key, 4)});
        // the inputs are never driven
        assertArrayEquals(new double[]{0, 0, 0, 0}, new double[]{read(key, 5), read(key, 6), read(key, 7), read(key, 8)});
        // Error status is still false after writes and reads that all succeeded.
        assertFalse(api.getChannelErrorStatus(key));
        // a contact that does not exist can be neither read nor written, and says so
        assertThrows(Exception.class, () -> read(key, 9));
        assertTrue(api.getChannelErrorStatus(key));
        read(key, 1);
        // Contact 5 is one of the inputs, so writing it must fail.
        assertThrows(Exception.class, () -> api.write(key, WriteActionFactory.create(new DryContactWriteActionConfiguration(5, 1))));
        assertTrue(api.getChannelErrorStatus(key));
    }

    @Test
    void ledsTurnOnOffAndToggle() throws Exception {
        Led led = LedFactory.getLed("HEARTBEAT");
        // the heartbeat LED's pin, seen through a handle of its own
        Gpio pin = new Gpio(38);
        led.turnOn();
        assertEquals(1, pin.getValue());
        // Each toggle flips the pin: 1 to 0, then 0 back to 1.
        led.toggleLed();
        assertEquals(0, pin.getValue());
        led.toggleLed();
        assertEquals(1, pin.getValue());
        led.turnOff();
        assertEquals(0, pin.getValue());
        // POWER is not a known LED name; the exception message is checked as well.
        assertEquals("LED not found", assertThrows(Exception.class, () -> LedFactory.getLed("POWER")).getMessage());
    }
}
