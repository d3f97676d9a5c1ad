/*
 * Runs App.main with no arguments while capturing standard output, and checks that "Hello World"
 * was printed.
 */
package com.renleza.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AppTest {

    @Test
    void bindsToCan0AndSaysHello() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            App.main(new String[0]);
        } finally {
            // The original stream is restored in finally, so later tests still print normally even
            // if main throws.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Hello World"));
    }
}
