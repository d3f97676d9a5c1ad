/*
 * Declares what a caller can do with one subsystem. It can read parameters, readings, faults,
 * status, schema, devices and metadata. It can also issue control commands: start, stop, reboot,
 * control-mode changes, stepwise or absolute setpoint changes, and raw asset commands. Each
 * ISubSystemServer method has a counterpart here. Most collections come back as Guava immutable
 * types, and the interface does not extend DBusInterface, so dbus-java cannot export or proxy it
 * directly.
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

import java.util.Map;

public interface ISubSystemClient {

    ImmutableList<String> getDisplayParameters();

    ParameterValueObject getParameter(String parameterKey);

    /**
     * The returned ImmutableMap rejects additions and removals. The matching ISubSystemServer
     * method returns a plain Map.
     */
    ImmutableMap<String, ParameterReading> getReadings();

    SubSystemStatusState getSubSystemStatus();

    VirtualMidValueObject getMid();

    ImmutableMap<String, ParameterValueObject> getAllParameters();

    ImmutableMap<String, FaultRuleValueObject> getAllFaults();

    void sync();

    /**
     * Spelled unSync here but unsync on ISubSystemServer, so the two methods cannot be matched by
     * name alone.
     */
    void unSync();

    void login(String userToken);

    void start();

    void reboot();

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

    void setRealPower(double p);

    void setReactivePower(double q);

    void setVoltage(double v);

    void setFrequency(double f);

    void sendAssetCommand(String command, double[] args);

    ParameterReading getRealPower();

    ParameterReading getReactivePower();

    ParameterReading getVoltage();

    ParameterReading getFrequency();

    ParameterReading getStateOfCharge();

    /**
     * Unlike the other map getters here, this one returns a plain Map, which callers may be able
     * to modify.
     */
    Map<String, Double> getConstants();

    SubSystemSchemaState getSubSystemSchema();

    BaseDeviceValueObject getDevice(String id);

    ImmutableMap<String, Long> getActiveFaultsKeys();

    SubsystemSetpointLimitsValueObject getSystemSetpointLimits();

    Metadata getMetadata();
}
