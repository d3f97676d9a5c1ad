/*
 * Groups the D-Bus signals a subsystem emits when parameter values, status, fault rules or
 * optimization data change. Each signal carries only a timestamp. dbus-java needs signal classes
 * nested inside a DBusInterface, and that interface supplies the signal's D-Bus interface name.
 */
package com.renleza.api.subsystems.v1.dbus;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusSignal;
import org.freedesktop.dbus.exceptions.DBusException;

public interface SignalInterface extends DBusInterface{
    /**
     * super(path, timestamp) sends the timestamp as the signal's only argument, and the public
     * field mirrors it for receivers. On receipt, dbus-java rebuilds the signal through this
     * constructor, so its parameters must stay (path, timestamp).
     */
    class ParameterValueSignal extends DBusSignal {
        public final long timestamp;

        public ParameterValueSignal(final String path, final long timestamp) throws DBusException {
            super(path, timestamp);
            this.timestamp = timestamp;
        }
    }

    /**
     * Has the same shape as ParameterValueSignal. Receivers tell the signals apart only by class
     * name, which becomes the D-Bus member name.
     */
    class SubSystemStatusSignal extends DBusSignal {
        public final long timestamp;

        public SubSystemStatusSignal(final String path, final long timestamp) throws DBusException {
            super(path, timestamp);
            this.timestamp = timestamp;
        }
    }

    class FaultRulesUpdateSignal extends DBusSignal {
        public final long timestamp;

        public FaultRulesUpdateSignal(final String path, final long timestamp) throws DBusException {
            super(path, timestamp);
            this.timestamp = timestamp;
        }
    }

    /**
     * Both optimization signals follow the same pattern. A listener must subscribe to each class
     * separately to get both.
     */
    class OptimizationDualVariablesUpdateSignal extends DBusSignal {
        public final long timestamp;

        public OptimizationDualVariablesUpdateSignal(final String path, final long timestamp) throws DBusException {
            super(path, timestamp);
            this.timestamp = timestamp;
        }
    }

    class OptimizationStepSizeUpdateSignal extends DBusSignal {
        public final long timestamp;

        public OptimizationStepSizeUpdateSignal(final String path, final long timestamp) throws DBusException {
            super(path, timestamp);
            this.timestamp = timestamp;
        }
    }
}
