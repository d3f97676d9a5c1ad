/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3.impl;

import com.automatak.dnp3.DNP3Manager;
import com.automatak.dnp3.LogHandler;

public class DNP3ManagerFactory {
    public static DNP3Manager createManager(int concurrency, LogHandler logHandler) {
        return new DNP3Manager(concurrency, logHandler);
    }
}
