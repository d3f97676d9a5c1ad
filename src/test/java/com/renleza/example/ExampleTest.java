package com.renleza.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renleza.lib.configuration.ConfigurationFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class ExampleTest {

    /**
     * With mock communications on, every channel of the shipped configuration gets its mock
     * channel: each read request prints values and each write and close succeeds with no device.
     */
    @Test
    void shippedMockConfigurationRunsEveryRequest() throws Exception {
        String configuration = "example/mock-configuration.json";
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Example.main(new String[]{configuration, "true", "IMX6_V1"});
        } finally {
            System.setOut(out);
        }

        ConfigurationFile file = ConfigurationFile.getConfigurationFile(Files.readString(Paths.get(configuration)));
        String[] lines = printed.toString().split("\n");
        // each read gives as many values as its actions ask for
        int[] counts = {2, 4, 1, 2, 1, 1, 8, 4, 1, 1, 8, 2, 3};
        int line = 0;
        for (var request : file.getReadRequests()) {
            assertTrue(lines[line].matches(request.getKey() + " \\[-?[0-9].*\\]"), lines[line]);
            assertEquals(counts[line], lines[line++].split(",").length, lines[line - 1]);
        }
        for (var request : file.getWriteRequests()) {
            assertEquals(request.key + " written", lines[line++]);
        }
        assertEquals(lines.length, line);
    }
}
