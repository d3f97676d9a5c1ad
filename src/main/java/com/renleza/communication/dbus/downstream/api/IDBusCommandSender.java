/*
 * Sends one array of values to a remote setter on the bus.
 */
package com.renleza.communication.dbus.downstream.api;

import org.freedesktop.dbus.exceptions.DBusException;

interface IDBusCommandSender {

  void invoke(double[] command) throws DBusException;
}
