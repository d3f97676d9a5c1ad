/*
 * Declares the D-Bus interface a subsystem exposes. Extending DBusInterface lets dbus-java export
 * an implementation on the bus and hand remote callers a proxy whose calls become D-Bus method
 * calls. Methods split into status queries, which return readings, parameters, faults and value
 * objects such as VirtualMidValueObject, and control calls, which change state, mode or setpoints.
 * Collections are plain List and Map, which dbus-java carries as D-Bus arrays and dictionaries.
 */
package com.renleza.api.subsystems.v1.dbus;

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

import org.freedesktop.dbus.DBusInterface;

/**
 * Method names, parameter types and return types together form the bus contract. Renaming or
 * retyping any method breaks callers on the other end that still use the old signature.
 */
public interface ISubSystemServer extends DBusInterface {

    // Status
    Map<String, ParameterReading> getReadings();

    List<String> getDisplayParameters();

    ParameterValueObject getParameter(String parameterKey);

    SubSystemStatusState getSubSystemStatus();

    VirtualMidValueObject getMid();

    Map<String, ParameterValueObject> getAllParameters();

    Map<String, FaultRuleValueObject> getAllFaults();

    Map<String, Long> getActiveFaultsKeys();

    Map<String, Double> getConstants();

    // Control
    void login(String token);

    void start();

    void stop();

    void controlModeMasterSimple();

    void controlModeSlaveSimple();

    void controlModeMasterDroop();

    void controlModeSlaveDroop();

    void increaseVoltage();

    void increaseRealPower();

    void decreaseVoltage();

    void decreaseRealPower();

    void increaseFrequency();

    void increaseReactivePower();

    void decreaseFrequency();

    void decreaseReactivePower();

    void sync();

    /**
     * On the bus this member is named unsync, while the client interface calls it unSync.
     */
    void unsync();
    void reboot();

    /**
     * These take absolute target values as doubles. The increase and decrease methods above take
     * no amount at all.
     */
    void setRealPower(double p);

    void setReactivePower(double q);

    void setVoltage(double v);

    void setFrequency(double f);

    ParameterReading getRealPower();

    ParameterReading getReactivePower();

    ParameterReading getVoltage();

    ParameterReading getFrequency();

    ParameterReading getStateOfCharge();

    SubSystemSchemaState getSubSystemSchema();

    BaseDeviceValueObject getDevice(String id);

    SubsystemSetpointLimitsValueObject getSystemSetpointLimits();

    Metadata getMetadata();

    /**
     * The double[] arguments travel as a D-Bus array of doubles alongside the command string.
     */
    void sendAssetCommand(String command, double[] args);
}
