/*
 * D-Bus struct holding a timestamped subsystem status snapshot and deriving permissions from it.
 * The status field is compared against SystemStatus integer values to decide whether control-mode
 * changes, set points and fault checks are allowed; isError also looks at the fault condition.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class SubSystemStatusState extends Struct {
    @Position(0)
    public final long timestamp;
    @Position(1)
    public final int subSystemStatus;
    @Position(2)
    public final int access;
    @Position(3)
    public final int synced;
    @Position(4)
    public final int controlMode;
    @Position(5)
    public final boolean batteryState;
    @Position(6)
    public final int faultCondition;

    /**
     * Assignment order differs from the Position order; only the annotations fix the marshalled
     * layout.
     */
    public SubSystemStatusState(long timestamp, int subSystemStatus,
                                int access, int synced, int controlMode,
                                boolean batteryState, int faultCondition) {
        this.timestamp = timestamp;
        this.subSystemStatus = subSystemStatus;
        this.controlMode = controlMode;
        this.access = access;
        this.synced = synced;
        this.batteryState = batteryState;
        this.faultCondition = faultCondition;
    }

    public int getSubSystemStatus() {
        return subSystemStatus;
    }


    public int getControlMode() {
        return controlMode;
    }

    public int getAccess() {
        return access;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSynced() {
        return synced;
    }

    public boolean getBatteryState() {
        return batteryState;
    }

    public int getFaultCondition() {
        return faultCondition;
    }

    public boolean canChangeControlMode() {
        return subSystemStatus == SystemStatus.STAND_BY.getValue();
    }

    /**
     * Excludes STAND_BY, BUSY, FAILURE and OFF. That means OPERATING, SLEEPING, STARTING, STOPPING
     * and FAULT allow set points, as does any unlisted code such as 6.
     */
    public boolean canExecuteSetPoints() {
        return subSystemStatus != SystemStatus.STAND_BY.getValue() &&
                subSystemStatus != SystemStatus.BUSY.getValue() &&
                subSystemStatus != SystemStatus.FAILURE.getValue() &&
                subSystemStatus != SystemStatus.OFF.getValue();
    }

    public boolean canCheckFaults() {
        return subSystemStatus != SystemStatus.OFF.getValue();
    }

    /**
     * A FAULT status alone gives false here. The result is true only when the fault condition is
     * above 0 or the status is FAILURE, so status 7 with condition 0 is not an error.
     */
    public boolean isError() {
        return faultCondition > 0 ||
                subSystemStatus == SystemStatus.FAILURE.getValue();
    }
}
