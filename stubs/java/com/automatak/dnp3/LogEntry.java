/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

public class LogEntry {
    public final String id;
    public final String message;

    public LogEntry(int level, String id, String message) {
        this.id = id;
        this.message = message;
    }
}
