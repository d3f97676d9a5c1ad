/*
 * Forwards every subsystem query and command over D-Bus to a remote object under bus name
 * "com.renleza" at path "/v1/SubSystem". Each method asks the shared connection for a fresh
 * ISubSystemServer proxy and calls the remote method of the same name, passing arguments through
 * unchanged. List and map results are copied into Guava immutable collections before being
 * returned. When a DBusException is raised, it is printed: getters then return null and commands
 * return normally. Any other exception propagates to the caller. The only state is the connection
 * and the two address strings, and the client itself imposes no call order.
 */
package com.renleza.api.subsystems.v1.dbus;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.renleza.api.subsystems.v1.BaseDeviceValueObject;
import com.renleza.api.subsystems.v1.FaultRuleValueObject;
import com.renleza.api.subsystems.v1.Metadata;
import com.renleza.api.subsystems.v1.ParameterReading;
import com.renleza.api.subsystems.v1.ParameterValueObject;
import com.renleza.api.subsystems.v1.SubSystemSchemaState;
import com.renleza.api.subsystems.v1.SubSystemStatusState;
import com.renleza.api.subsystems.v1.SubsystemSetpointLimitsValueObject;
import com.renleza.api.subsystems.v1.VirtualMidValueObject;

import java.util.List;
import java.util.Map;

import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.exceptions.DBusException;

/**
 * Implements ISubSystemClient purely by delegation and keeps no cache, so every read reflects the
 * remote side at the moment of the call.
 */
public class SubSystemDbusClient implements ISubSystemClient {
    /**
     * Supplied by the caller and shared by every method; this class never closes or replaces it.
     */
    DBusConnection conn;
    /**
     * Bus name passed as the first argument of every getRemoteObject call; these fields are
     * package-private and non-final, so changing either redirects all later calls.
     */
    String dbusNamespace = "com.renleza";
    /**
     * Object path of the remote subsystem, used together with the bus name on each lookup.
     */
    String dbusSubSystemPath = "/v1/SubSystem";
    /**
     * No null check is made here; a null connection surfaces as a NullPointerException on the
     * first method call, which the DBusException handlers do not catch.
     */
    public SubSystemDbusClient(DBusConnection conn) {
        this.conn = conn;
    }

    @Override
    public ImmutableList<String> getDisplayParameters() {
        ISubSystemServer subSystemServer = null;
        try {
            // The proxy is looked up again on each call rather than stored, so nothing obtained by
            // one method is reused by another.
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            List<String> displayParameters = subSystemServer.getDisplayParameters();
            // Guava's copyOf throws NullPointerException for a null list or null elements, and
            // that exception is not caught here.
            return ImmutableList.copyOf(displayParameters);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        // Reached only after a DBusException, so callers must treat null as failure, distinct from
        // an empty list.
        return null;
    }

    @Override
    public ParameterValueObject getParameter(String key) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The key is sent as is; whatever the remote returns for an unknown key, including
            // null, is passed straight back.
            return subSystemServer.getParameter(key);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ImmutableMap<String, ParameterReading> getReadings() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            Map<String,ParameterReading> readings = subSystemServer.getReadings();
            // The copy keeps the remote map's iteration order; a null map, key or value makes
            // copyOf throw NullPointerException.
            return ImmutableMap.copyOf(readings);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        // Null here means the lookup failed, not that there are no readings.
        return null;
    }

    @Override
    public SubSystemStatusState getSubSystemStatus() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The status object is returned exactly as the remote call delivered it, without
            // copying.
            return subSystemServer.getSubSystemStatus();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BaseDeviceValueObject getDevice(String key) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The device key is forwarded unchanged.
            return subSystemServer.getDevice(key);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public VirtualMidValueObject getMid() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            return subSystemServer.getMid();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ImmutableMap<String, ParameterValueObject> getAllParameters() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            Map<String,ParameterValueObject> parameters = subSystemServer.getAllParameters();
            // The result is an immutable snapshot, so later changes on the remote side are not
            // seen without calling again.
            return ImmutableMap.copyOf(parameters);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ImmutableMap<String, FaultRuleValueObject> getAllFaults() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            Map<String,FaultRuleValueObject> faults = subSystemServer.getAllFaults();
            // Fault rules are copied the same way as parameters; null entries make copyOf throw.
            return ImmutableMap.copyOf(faults);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void sync() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Commands such as this one return void, so after a DBusException the caller gets no
            // signal that the request was not delivered.
            subSystemServer.sync();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unSync() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The client method unSync maps to the remote method spelled unsync.
            subSystemServer.unsync();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(String password) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The password goes to the remote login method as a plain argument, and no result or
            // status comes back through this client.
            subSystemServer.login(password);
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Start, reboot and stop all follow the same shape and differ only in the remote
            // method invoked.
            subSystemServer.start();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reboot() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.reboot();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.stop();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void controlModeMasterSimple() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Each control-mode method is a separate remote call with no arguments; the client
            // does not check which mode is currently active.
            subSystemServer.controlModeMasterSimple();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void controlModeSlaveSimple() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Selects the slave variant of simple control; the droop variants below follow the
            // same pattern.
            subSystemServer.controlModeSlaveSimple();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void controlModeMasterDroop() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.controlModeMasterDroop();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void controlModeSlaveDroop() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.controlModeSlaveDroop();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void increaseVoltage() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Step commands carry no amount, so the remote side decides how large each step is.
            subSystemServer.increaseVoltage();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void increaseRealPower() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Each call issues one step; calling it repeatedly issues repeated remote requests.
            subSystemServer.increaseRealPower();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decreaseVoltage() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.decreaseVoltage();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decreaseRealPower() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.decreaseRealPower();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void increaseFrequency() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // Frequency steps use the same no-argument form as the voltage and power steps.
            subSystemServer.increaseFrequency();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void increaseReactivePower() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.increaseReactivePower();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decreaseFrequency() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.decreaseFrequency();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decreaseReactivePower() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            subSystemServer.decreaseReactivePower();
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRealPower(double value) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // The value is forwarded unchanged; this client performs no range check against the
            // limits that getSystemSetpointLimits reports.
            subSystemServer.setRealPower(value);
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReactivePower(double value) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // Same pass-through as setRealPower, for reactive power.
            subSystemServer.setReactivePower(value);
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVoltage(double value) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // The voltage setpoint is passed straight through to the remote setVoltage.
            subSystemServer.setVoltage(value);
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFrequency(double value) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // The frequency setpoint is passed straight through to the remote setFrequency.
            subSystemServer.setFrequency(value);
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAssetCommand(String command, double[] values) {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // The command string and the values array are sent as given; the array is not copied,
            // and its length is not checked.
            subSystemServer.sendAssetCommand(command,values);
        } catch (DBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ParameterReading getRealPower() {
        ISubSystemServer subSystemServer = null;
        // Starting with null makes the single return below yield null when the lookup or call
        // raises a DBusException.
        ParameterReading reading = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // Assigned only if getRemoteObject succeeds, so a failed lookup leaves reading at
            // null.
            reading = subSystemServer.getRealPower();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return reading;
    }

    @Override
    public ParameterReading getReactivePower() {
        ISubSystemServer subSystemServer = null;
        ParameterReading reading = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // Uses the same null-initialised pattern as getRealPower.
            reading = subSystemServer.getReactivePower();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return reading;
    }

    @Override
    public ParameterReading getVoltage() {
        ISubSystemServer subSystemServer = null;
        ParameterReading reading = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // Voltage reading, fetched the same way as the power readings.
            reading = subSystemServer.getVoltage();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return reading;
    }

    @Override
    public ParameterReading getFrequency() {
        ISubSystemServer subSystemServer = null;
        ParameterReading reading = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // Frequency reading, fetched the same way as the power readings.
            reading = subSystemServer.getFrequency();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return reading;
    }

    @Override
    public ParameterReading getStateOfCharge() {
        ISubSystemServer subSystemServer = null;
        ParameterReading reading = null;
        try {
            subSystemServer = conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISubSystemServer.class);
            // State-of-charge reading, fetched the same way as the power readings.
            reading = subSystemServer.getStateOfCharge();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return reading;
    }

    @Override
    public Map<String, Double> getConstants(){
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            Map<String,Double> parameters = subSystemServer.getConstants();
            // The map from the remote getConstants call is copied, so nulls in it throw here.
            return ImmutableMap.copyOf(parameters);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public SubSystemSchemaState getSubSystemSchema() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The schema object is returned without copying.
            return subSystemServer.getSubSystemSchema();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ImmutableMap<String, Long> getActiveFaultsKeys(){
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            Map<String,Long> faultKeys = subSystemServer.getActiveFaultsKeys();
            // Maps each active fault key to a Long value as supplied by the remote side; the map
            // is copied immutably, and nulls throw.
            return ImmutableMap.copyOf(faultKeys);
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public SubsystemSetpointLimitsValueObject getSystemSetpointLimits() {
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The limits are returned as delivered; the setter methods above do not consult them.
            return subSystemServer.getSystemSetpointLimits();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Metadata getMetadata(){
        ISubSystemServer subSystemServer = null;
        try {
            subSystemServer =  conn.getRemoteObject(dbusNamespace,dbusSubSystemPath, ISubSystemServer.class);
            // The last getter, with the same lookup-then-delegate shape; a failed lookup yields
            // null.
            return subSystemServer.getMetadata();
        } catch (DBusException e) {
            e.printStackTrace();
        }
        return null;
    }
}
