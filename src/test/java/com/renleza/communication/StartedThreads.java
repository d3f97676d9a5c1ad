package com.renleza.communication;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.jupiter.api.function.Executable;

/**
 * Test helper: the threads a step starts, picked by name, so a test can watch them end.
 */
public final class StartedThreads {

    private StartedThreads() {
    }

    public static List<Thread> during(Executable step, Predicate<String> name) throws Throwable {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        step.execute();
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && name.test(thread.getName())).toList();
    }
}
