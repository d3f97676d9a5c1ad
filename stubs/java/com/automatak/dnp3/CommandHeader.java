/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import java.util.ArrayList;
import java.util.List;

public class CommandHeader implements CommandHeaders {
    private final List<IndexedValue<?>> commands = new ArrayList<>();

    private CommandHeader(Iterable<? extends IndexedValue<?>> commands) {
        commands.forEach(this.commands::add);
    }

    public static CommandHeaders fromSingleCROB(ControlRelayOutputBlock command, int index) {
        return new CommandHeader(List.of(new IndexedValue<>(command, index)));
    }

    public static CommandHeaders fromAOFloat32(Iterable<IndexedValue<AnalogOutputFloat32>> commands) {
        return new CommandHeader(commands);
    }

    public static CommandHeaders fromAODouble64(Iterable<IndexedValue<AnalogOutputDouble64>> commands) {
        return new CommandHeader(commands);
    }

    @Override
    public List<IndexedValue<?>> getCommands() {
        return commands;
    }
}
