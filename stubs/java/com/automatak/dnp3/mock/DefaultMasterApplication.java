/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3.mock;

import com.automatak.dnp3.MasterApplication;

public class DefaultMasterApplication implements MasterApplication {
    private static final DefaultMasterApplication INSTANCE = new DefaultMasterApplication();

    public static MasterApplication getInstance() {
        return INSTANCE;
    }
}
