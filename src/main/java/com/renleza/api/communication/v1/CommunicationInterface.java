/*
 * D-Bus interface returning named readings as a string-to-double map, plus a separate box
 * temperature.
 */
package com.renleza.api.communication.v1;

import java.util.Map;

import org.freedesktop.dbus.DBusInterface;

public interface CommunicationInterface extends DBusInterface {

    Map<String, Double> getReadings();

    double getBoxTemperature();
}
