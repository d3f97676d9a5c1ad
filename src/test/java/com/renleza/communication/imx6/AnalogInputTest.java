/*
 * Reads the four analog inputs through a channel and compares each with its sysfs file's raw
 * value, scaled. It then checks that repeated reads do not pile up open file descriptors.
 */
package com.renleza.communication.imx6;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IReadAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.lib.configuration.communication.channels.AnalogInputChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.AnalogInputReadActionConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * The inputs read fixed sysfs files; .ci/run gives them a tree in a private mount namespace and
 * runs this class there. Elsewhere it is skipped.
 */
class AnalogInputTest {
    /**
     * Ends with a slash so file names are appended straight to it.
     */
    private static final String DEVICE = "/sys/bus/iio/devices/iio:device0/";

    @Test
    void inputsReturnEachFilesRawValueScaled() throws Exception {
        // Skips rather than fails where the input 4 file, in_voltage4_raw, is absent.
        assumeTrue(new File(DEVICE + "in_voltage4_raw").exists(), "no analog input files on this machine");
        new CommunicationManager(false, "IMX6_V1");
        CommunicationApi api = CommunicationApi.getInstance();
        String key = api.addChannel(new AnalogInputChannelConfiguration());
        api.openChannel(key);

        for (int input = 1; input <= 4; input++) {
            // Input n reads in_voltage(n+3)_raw, so inputs 1 to 4 read files 4 to 7; the expected
            // value is raw × 0.806 / 1000 / 0.3023255813953488, within 1e-9.
            double raw = Double.parseDouble(Files.readString(Paths.get(DEVICE + "in_voltage" + (input + 3) + "_raw")).trim());
            assertArrayEquals(new double[]{raw * 0.806 / 1000 / 0.3023255813953488},
                    api.read(key, ReadActionFactory.create(new AnalogInputReadActionConfiguration(input))), 1e-9);
        }

        // reading does not keep the files open
        IReadAction read = ReadActionFactory.create(new AnalogInputReadActionConfiguration(1));
        // Counts this process's open descriptors; 200 reads that each leaked one would exceed the
        // margin of 50 allowed below.
        long before = Files.list(Paths.get("/proc/self/fd")).count();
        for (int i = 0; i < 200; i++) {
            api.read(key, read);
        }
        assertTrue(Files.list(Paths.get("/proc/self/fd")).count() < before + 50);
    }
}
