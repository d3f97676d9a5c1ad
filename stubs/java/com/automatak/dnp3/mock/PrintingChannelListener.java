/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3.mock;

import com.automatak.dnp3.ChannelListener;
import com.automatak.dnp3.enums.ChannelState;

public class PrintingChannelListener implements ChannelListener {
    private static final PrintingChannelListener INSTANCE = new PrintingChannelListener();

    public static ChannelListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onStateChange(ChannelState state) {
        System.out.println("Channel state: " + state);
    }
}
