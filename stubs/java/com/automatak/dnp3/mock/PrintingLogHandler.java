/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3.mock;

import com.automatak.dnp3.LogEntry;
import com.automatak.dnp3.LogHandler;

public class PrintingLogHandler implements LogHandler {
    private static final PrintingLogHandler INSTANCE = new PrintingLogHandler();

    public static LogHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(LogEntry entry) {
        System.out.println(entry.id + " - " + entry.message);
    }
}
