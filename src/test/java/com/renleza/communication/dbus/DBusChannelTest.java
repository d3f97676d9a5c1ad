/*
 * Runs a simulated battery as its own D-Bus connection on a private bus and checks a
 * CommunicationApi channel against it. The channel reads two values, writes one, and fails on a
 * name the battery does not serve. Battery is exported under a bus name and object path, and the
 * channel configuration names the same two. The bus is created first and closed last, after the
 * channel and the device connection.
 */
package com.renleza.communication.dbus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renleza.api.simulation.v1.ISimulatedDeviceServer;
import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IWriteAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.DBusChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.DBusReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.DBusWriteActionConfiguration;

import org.freedesktop.dbus.DBusConnection;
import org.junit.jupiter.api.Test;

class DBusChannelTest {

    /** The simulated battery, another program on the bus. */
    static class Battery implements ISimulatedDeviceServer {
        /**
         * Volatile because set_real_power is reached through the bus rather than called by the
         * test thread, and the assertion after the write reads this field directly.
         */
        volatile double realPower = -2.5;

        /**
         * Serves the read name state_of_charge, which is listed first in the read below, so 81.5
         * is expected first.
         */
        public double get_state_of_charge() {
            return 81.5;
        }

        public double get_real_power() {
            return realPower;
        }

        public void set_real_power(double power) {
            realPower = power;
        }

        public String hello() {
            return "battery";
        }

        public boolean isRemote() {
            return false;
        }

        /**
         * Must match the path passed to exportObject.
         */
        public String getObjectPath() {
            return "/battery";
        }
    }

    @Test
    void readsAndWritesTheSimulatedDevice() throws Exception {
        try (PrivateBus bus = new PrivateBus()) {
            // the device's own connection: the same bus under another address string
            DBusConnection device = DBusConnection.getConnection(bus.address() + ",guid=");
            Battery battery = new Battery();
            // This bus name and the path exported next are the two values given to
            // DBusChannelConfiguration below; the channel reaches the battery only through them.
            device.requestBusName("com.renleza.simulation");
            device.exportObject("/battery", battery);

            new CommunicationManager(false, "IMX6_V1");
            CommunicationApi api = CommunicationApi.getInstance();
            String key = api.addChannel(new DBusChannelConfiguration("com.renleza.simulation", "/battery"));
            api.openChannel(key);

            // Values come back in the order the names are listed: 81.5, then the initial -2.5.
            assertArrayEquals(new double[]{81.5, -2.5}, api.read(key, ReadActionFactory.create(
                    new DBusReadActionConfiguration(new String[]{"state_of_charge", "real_power"}))));
            IWriteAction write = WriteActionFactory.create(new DBusWriteActionConfiguration("real_power"));
            write.setValues(new double[]{12});
            api.write(key, write);
            // The field changes from -2.5 to 12 only through the bus call, so this shows the write
            // reached the exported object.
            assertEquals(12, battery.realPower);
            // Battery has no method for voltage, so this read must fail.
            assertThrows(Exception.class, () -> api.read(key, ReadActionFactory.create(
                    new DBusReadActionConfiguration(new String[]{"voltage"}))));
            api.closeChannel(key);
            device.disconnect();
        }
    }
}
