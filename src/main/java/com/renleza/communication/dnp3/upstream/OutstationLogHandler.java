/*
 * Forwards each log entry from the DNP3 outstation stack to Log4j through one shared handler,
 * created on the first call to getInstance.
 */
package com.renleza.communication.dnp3.upstream;

import com.automatak.dnp3.LogEntry;
import com.automatak.dnp3.LogHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * logs the outstation stack's log entries
 */
public class OutstationLogHandler implements LogHandler {
    private static final Logger LOGGER = LogManager.getLogger(OutstationLogHandler.class);
    private static OutstationLogHandler instance = null;

    /**
     * singleton pattern
     *
     * @return OutstationLogHandler instance
     */
    public static LogHandler getInstance() {
        if (instance == null) {
            instance = new OutstationLogHandler();
        }
        return instance;
    }

    /**
     * private constructor for singleton
     */
    private OutstationLogHandler() {
    }

    @Override
    public void log(LogEntry entry) {
        // Every entry is logged at info level, whatever level it carries, as its id, " - " and its
        // message.
        LOGGER.info(entry.id + " - " + entry.message);
    }
}
