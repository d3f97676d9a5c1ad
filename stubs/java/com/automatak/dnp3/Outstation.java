/*
 * Stand-in for opendnp3's Java binding (com.automatak.dnp3), which no registry serves: an
 * in-process DNP3 stack (see DNP3Manager). Only the members the project calls are here.
 */
package com.automatak.dnp3;

import com.automatak.dnp3.enums.CommandStatus;
import com.automatak.dnp3.enums.OperateType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Outstation {
    private final Channel channel;
    private final CommandHandler commandHandler;
    private final OutstationStackConfig config;
    private final Map<Integer, AnalogOutputStatus> analogOutputStatus = new TreeMap<>();
    private final Map<Integer, BinaryOutputStatus> binaryOutputStatus = new TreeMap<>();

    Outstation(Channel channel, CommandHandler commandHandler, OutstationStackConfig config) {
        this.channel = channel;
        this.commandHandler = commandHandler;
        this.config = config;
    }

    public void enable() {
        // Puts this outstation in the manager's shared map under its channel's endpoint, replacing
        // any outstation enabled there before; masters find it by that key, not over TCP as in
        // opendnp3.
        DNP3Manager.OUTSTATIONS.put(channel.endpoint, this);
        channel.log("outstation enabled");
    }

    /** Points beyond the database's size are ignored. */
    public synchronized void apply(OutstationChangeSet changes) {
        changes.analogOutputStatus.forEach((index, value) -> {
            if (index < config.databaseConfig.numAnalogOutputStatus) analogOutputStatus.put(index, value);
        });
        changes.binaryOutputStatus.forEach((index, value) -> {
            if (index < config.databaseConfig.numBinaryOutputStatus) binaryOutputStatus.put(index, value);
        });
    }

    /** Selects every control in one request, then operates them in another if all were selected. */
    synchronized List<CommandStatus> selectAndOperate(List<IndexedValue<?>> commands) {
        if (commands.size() > config.outstationConfig.maxControlsPerRequest) {
            return Collections.nCopies(commands.size(), CommandStatus.TOO_MANY_OPS);
        }
        List<CommandStatus> selected = handle(commands, null);
        if (selected.stream().anyMatch(status -> status != CommandStatus.SUCCESS)) {
            return selected;
        }
        return handle(commands, OperateType.SelectBeforeOperate);
    }

    private List<CommandStatus> handle(List<IndexedValue<?>> commands, OperateType operateType) {
        List<CommandStatus> statuses = new ArrayList<>();
        commandHandler.start();
        for (IndexedValue<?> command : commands) {
            statuses.add(handle(command.value, command.index, operateType));
        }
        commandHandler.end();
        return statuses;
    }

    /** Selects the control when operateType is null, else operates it. */
    private CommandStatus handle(Object command, int index, OperateType operateType) {
        boolean select = operateType == null;
        if (command instanceof ControlRelayOutputBlock) {
            ControlRelayOutputBlock crob = (ControlRelayOutputBlock) command;
            return select ? commandHandler.selectCROB(crob, index) : commandHandler.operateCROB(crob, index, operateType);
        } else if (command instanceof AnalogOutputFloat32) {
            AnalogOutputFloat32 ao = (AnalogOutputFloat32) command;
            return select ? commandHandler.selectAOF32(ao, index) : commandHandler.operateAOF32(ao, index, operateType);
        } else if (command instanceof AnalogOutputDouble64) {
            AnalogOutputDouble64 ao = (AnalogOutputDouble64) command;
            return select ? commandHandler.selectAOD64(ao, index) : commandHandler.operateAOD64(ao, index, operateType);
        }
        return CommandStatus.NOT_SUPPORTED;
    }

    /**
     * Hands over every stored point of both kinds whatever a scan asked for, and empty lists when
     * none were applied; opendnp3 answers only the requested object headers.
     */
    synchronized void report(SOEHandler soeHandler) {
        soeHandler.processBOStatus(indexed(binaryOutputStatus));
        soeHandler.processAOStatus(indexed(analogOutputStatus));
    }

    private static <T> List<IndexedValue<T>> indexed(Map<Integer, T> points) {
        List<IndexedValue<T>> values = new ArrayList<>();
        points.forEach((index, value) -> values.add(new IndexedValue<>(value, index)));
        return values;
    }
}
