/*
 * Checks that MessageBus turns event names and create calls into posted events carrying the
 * expected values. An EventCollector registered on the shared bus captures what is posted. Its
 * next method skips other event types until one of the requested class arrives or two seconds
 * pass.
 */
package com.renleza.lib.messagebus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.renleza.lib.messagebus.events.CharacterizationEvent;
import com.renleza.lib.messagebus.events.ControlRuleEvent;
import com.renleza.lib.messagebus.events.HeartBeatEvent;
import com.renleza.lib.messagebus.events.SetFrequencyEvent;
import com.renleza.lib.messagebus.events.SetReactivePowerEvent;
import com.renleza.lib.messagebus.events.SetRealPowerEvent;
import com.renleza.lib.messagebus.events.SetVoltageEvent;
import com.renleza.lib.messagebus.events.SubSystemOnOffEvent;

import org.junit.jupiter.api.Test;

class MessageBusTest {
    /**
     * A singleton: both tests and every collector use the same bus.
     */
    private final MessageBus bus = MessageBus.getInstance();

    @Test
    void eventsCreatedByNameReachSubscribers() throws Exception {
        try (EventCollector events = new EventCollector()) {
            bus.createEventByName("START_EVENT", 7);
            // START_EVENT and STOP_EVENT both become a SubSystemOnOffEvent, with modifier 1 and 0;
            // the argument 7 does not set the modifier.
            assertEquals(1, events.next(SubSystemOnOffEvent.class).modifier);
            bus.createEventByName("STOP_EVENT", 7);
            assertEquals(0, events.next(SubSystemOnOffEvent.class).modifier);
            bus.createEventByName("SET_REAL_POWER_EVENT", 12.5);
            // Power, voltage and frequency values arrive as floats, so 12.5 compares as 12.5f and
            // -3 as -3f.
            assertEquals(12.5f, events.next(SetRealPowerEvent.class).modifier);
            bus.createEventByName("SET_REACTIVE_POWER_EVENT", -3);
            assertEquals(-3f, events.next(SetReactivePowerEvent.class).modifier);
            bus.createEventByName("SET_VOLTAGE", 480);
            assertEquals(480f, events.next(SetVoltageEvent.class).modifier);
            bus.createEventByName("SET_FREQUENCY", 60);
            assertEquals(60f, events.next(SetFrequencyEvent.class).modifier);

            bus.createEventByName("SET_POWER", 1);
            // A name the bus does not map posts nothing; anyWithin waits 200 ms for any event at
            // all.
            assertFalse(events.anyWithin(200));
        }
    }

    @Test
    void createMethodsPostTheValuesGiven() throws Exception {
        try (EventCollector events = new EventCollector()) {
            bus.createControlRuleEvent("rule_a");
            assertEquals("rule_a", events.next(ControlRuleEvent.class).controlRuleKey);
            bus.createCharacterizationEvent(5L, "curve");
            CharacterizationEvent characterization = events.next(CharacterizationEvent.class);
            assertEquals(5L, characterization.getTimestamp());
            assertEquals("curve", characterization.getCharacterizationKey());
            // The tick is the second argument, 3, not the first.
            bus.createHeartBeatTickEvent(9L, 3L);
            assertEquals(3L, events.next(HeartBeatEvent.class).getTick());
            bus.createRealPowerSetEvent(2.5f);
            assertEquals(2.5f, events.next(SetRealPowerEvent.class).modifier);
            bus.createSubSystemOnOffEvent(1);
            assertEquals(1, events.next(SubSystemOnOffEvent.class).modifier);
        }
    }
}
