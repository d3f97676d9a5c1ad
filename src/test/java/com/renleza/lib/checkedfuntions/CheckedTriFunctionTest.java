/*
 * Checks three things about andThen: it feeds the three-argument result into the second function
 * (1+2+3 = 6 becomes "6!"); a checked exception from either function reaches the caller as the
 * same object; and a null second function is refused as soon as andThen is called.
 */
package com.renleza.lib.checkedfuntions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class CheckedTriFunctionTest {

    @Test
    void andThenAppliesTheSecondFunctionToTheFirstsResult() throws Exception {
        CheckedTriFunction<Integer, Integer, Integer, Integer> sum = (a, b, c) -> a + b + c;
        assertEquals("6!", sum.andThen(total -> total + "!").apply(1, 2, 3));

        IOException failure = new IOException("device gone");
        CheckedTriFunction<Integer, Integer, Integer, Integer> failing = (a, b, c) -> {
            throw failure;
        };
        assertSame(failure, assertThrows(IOException.class, () -> failing.andThen(total -> total).apply(1, 2, 3)));
        assertSame(failure, assertThrows(IOException.class, () -> sum.andThen(total -> {
            throw failure;
        }).apply(1, 2, 3)));
        assertThrows(NullPointerException.class, () -> sum.andThen(null));
    }
}
