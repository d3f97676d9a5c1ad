package com.renleza.communication.modbus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;

import org.junit.jupiter.api.Test;

/**
 * RXTX's native library crashes the JVM when it drains a pseudo-terminal, so the channel is run up
 * to the serial port: every request sets up jamod's serial connection and opens the port.
 */
class ModbusRTUTest {

    @Test
    void requestsOnAMissingPortFailAndSetTheErrorStatus() throws Exception {
        new CommunicationManager(false, "IMX6_V1");
        CommunicationApi api = CommunicationApi.getInstance();
        String key = api.addChannel(new ModbusRTUChannelConfiguration("/dev/ttyUSB77", 9600, 8, "None", 1, "rtu", false, 500));
        api.openChannel(key);
        assertFalse(api.getChannelErrorStatus(key));

        assertThrows(Exception.class, () -> api.read(key, ReadActionFactory.create(new ModbusReadActionConfiguration("HOLDINGS", 0, 2, 1))));
        assertTrue(api.getChannelErrorStatus(key));
        assertThrows(Exception.class, () -> api.write(key, WriteActionFactory.create(new ModbusWriteActionConfiguration("HOLDING", 0, 5, 1))));
        assertTrue(api.getChannelErrorStatus(key));
    }
}
