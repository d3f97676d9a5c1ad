/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import com.automatak.dnp3.enums.ChannelState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel {
    private final DNP3Manager manager;
    private final String id;
    private final int levels;
    final String endpoint;
    private final ChannelListener listener;
    private final List<Outstation> outstations = new CopyOnWriteArrayList<>();
    boolean open = true;

    Channel(DNP3Manager manager, String id, int levels, String endpoint, ChannelListener listener) {
        this.manager = manager;
        this.id = id;
        this.levels = levels;
        this.endpoint = endpoint;
        this.listener = listener;
        setState(ChannelState.OPEN);
    }

    /**
     * The id, application and stack config are ignored here, whereas the opendnp3 binding passes
     * them to its native master.
     */
    public Master addMaster(String id, SOEHandler soeHandler, MasterApplication application, MasterStackConfig config) {
        return new Master(this, soeHandler);
    }

    public Outstation addOutstation(String id, CommandHandler commandHandler, OutstationApplication application,
                                    OutstationStackConfig config) {
        Outstation outstation = new Outstation(this, commandHandler, config);
        outstations.add(outstation);
        return outstation;
    }

    void log(String message) {
        manager.log(levels, id, message);
    }

    void shutdown() {
        open = false;
        outstations.forEach(outstation -> DNP3Manager.OUTSTATIONS.remove(endpoint, outstation));
        setState(ChannelState.SHUTDOWN);
    }

    private void setState(ChannelState state) {
        listener.onStateChange(state);
        log("channel state " + state);
    }
}
