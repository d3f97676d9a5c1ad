/*
 * Fetches one numeric value from a remote getter on the bus.
 */
package com.renleza.communication.dbus.downstream.api;

import org.freedesktop.dbus.exceptions.DBusException;

interface IDBusMethodCaller {

  double invoke() throws DBusException;
}
