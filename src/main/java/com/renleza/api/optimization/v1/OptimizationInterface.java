/*
 * D-Bus interface for reading an optimizer's step size, its dual variables either bare or
 * timestamped, and its overall status struct.
 */
package com.renleza.api.optimization.v1;

import java.util.Map;

import org.freedesktop.dbus.DBusInterface;

public interface OptimizationInterface extends DBusInterface {

    double getStepSize();

    Map<String, Map<String, double[]>> getDualVariables();

    DualVariablesStatus getDualVariablesStatus();

    OptimizationStatus getOptimizationStatus();

    @Override
    boolean isRemote();

}
