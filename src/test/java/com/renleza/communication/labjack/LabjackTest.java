/*
 * Writes analog and digital outputs of a LabJack channel on the POC_200 platform, with native code
 * taken from target/native, and reads them back. The reads include a differential analog read
 * between two written ports.
 */
package com.renleza.communication.labjack;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IWriteAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.LabjackChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.LabjackReadAnalogActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.LabjackReadDigitalActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.LabjackWriteAnalogActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.LabjackWriteDigitalActionConfiguration;

import org.junit.jupiter.api.Test;

class LabjackTest {

    @Test
    void analogAndDigitalValuesAreWrittenAndReadBack() throws Exception {
        new CommunicationManager(false, "POC_200");
        CommunicationApi api = CommunicationApi.getInstance();
        LabjackChannelConfiguration configuration = new LabjackChannelConfiguration();
        // The channel's libPath is pointed at target/native.
        configuration.libPath = "target/native";
        String key = api.addChannel(configuration);
        api.openChannel(key);

        IWriteAction analog = WriteActionFactory.create(new LabjackWriteAnalogActionConfiguration(3));
        analog.setValues(new double[]{2.5});
        // Port 3 now holds 2.5, used by both analog reads below.
        api.write(key, analog);
        IWriteAction digital = WriteActionFactory.create(new LabjackWriteDigitalActionConfiguration(4));
        digital.setValues(new double[]{1});
        api.write(key, digital);

        // read against the default negative port 15, which was never driven
        assertArrayEquals(new double[]{2.5}, api.read(key, ReadActionFactory.create(new LabjackReadAnalogActionConfiguration(3))));
        // a differential read between two driven ports
        LabjackReadAnalogActionConfiguration differential = new LabjackReadAnalogActionConfiguration(2);
        // portN replaces the default negative port 15 with port 3.
        differential.portN = 3;
        IWriteAction other = WriteActionFactory.create(new LabjackWriteAnalogActionConfiguration(2));
        other.setValues(new double[]{4});
        api.write(key, other);
        // Port 2 at 4 minus port 3 at 2.5 gives 1.5.
        assertArrayEquals(new double[]{1.5}, api.read(key, ReadActionFactory.create(differential)));
        // Digital port 4 reads back the 1 written above.
        assertArrayEquals(new double[]{1}, api.read(key, ReadActionFactory.create(new LabjackReadDigitalActionConfiguration(4))));
        // None of the operations above set the error status.
        assertFalse(api.getChannelErrorStatus(key));
    }
}
