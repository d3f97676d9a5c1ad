/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import com.automatak.dnp3.enums.CommandStatus;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Master {
    private final Channel channel;
    private final SOEHandler soeHandler;
    private boolean enabled;

    Master(Channel channel, SOEHandler soeHandler) {
        this.channel = channel;
        this.soeHandler = soeHandler;
    }

    public void enable() {
        enabled = true;
    }

    /** The outstation on the channel's address and port, or null when the master reaches none. */
    private Outstation outstation() {
        return enabled && channel.open ? DNP3Manager.OUTSTATIONS.get(channel.endpoint) : null;
    }

    /** Completes with one status a control, or exceptionally when no outstation is reached. */
    public CompletableFuture<List<CommandStatus>> selectAndOperate(CommandHeaders headers) {
        CompletableFuture<List<CommandStatus>> result = new CompletableFuture<>();
        Outstation outstation = outstation();
        if (outstation == null) {
            result.completeExceptionally(new IllegalStateException("no outstation on " + channel.endpoint));
        } else {
            result.complete(outstation.selectAndOperate(headers.getCommands()));
        }
        return result;
    }

    public void scan(Header header) {
        scan(List.of(header));
    }

    /** The outstation keeps no events, so every scan hands over its current points. */
    public void scan(Iterable<Header> headers) {
        Outstation outstation = outstation();
        if (outstation != null) {
            outstation.report(soeHandler);
        }
    }
}
