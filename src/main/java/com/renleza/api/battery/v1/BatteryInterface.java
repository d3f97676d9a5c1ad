/*
 * D-Bus interface exposing three argumentless battery commands: on, off and stop.
 */
package com.renleza.api.battery.v1;

import org.freedesktop.dbus.DBusInterface;

public interface BatteryInterface extends DBusInterface {

    void on();

    void off();

    void stop();
}
