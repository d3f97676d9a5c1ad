/*
 * D-Bus interface to a simulated device that reports state of charge and real power, accepts a
 * real-power set point and answers hello.
 */
package com.renleza.api.simulation.v1;

import org.freedesktop.dbus.DBusInterface;

public interface ISimulatedDeviceServer extends DBusInterface {

    double get_state_of_charge();

    double get_real_power();

    void set_real_power(double power);

    String hello();

    @Override
    boolean isRemote();
}
