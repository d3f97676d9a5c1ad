/*
 * Holds one bus connection and the SimulatedDevice built over it for a given namespace and object
 * path. init replaces any earlier connection, connects, and builds the device. Actions reach the
 * remote side only through getDevice, which fails until some init has built a device. isOpen tells
 * whether the last init succeeded, and close clears it.
 */
package com.renleza.communication.dbus.downstream;

import com.renleza.communication.IConnection;
import com.renleza.communication.dbus.downstream.api.ISimulatedDevice;
import com.renleza.communication.dbus.downstream.api.SimulatedDevice;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBusConnection implements IConnection {

  // private, final, static Log4j2 Logger object
  private static final Logger LOGGER = LogManager.getLogger(DBusConnection.class.getName());

  // Debug flag read from a system property
  private final boolean debug = "true".equals(
      System.getProperty("com.renleza.communication.dbus.debug"));

  private boolean isOpen;

  private String dbusNamespace;
  private String dbusSubSystemPath;

  private ISimulatedDevice simulatedDevice;

  private org.freedesktop.dbus.DBusConnection conn;

  public DBusConnection(final String dbusNamespace, final String dbusSubSystemPath) {
    this.dbusNamespace = dbusNamespace;
    this.dbusSubSystemPath = dbusSubSystemPath;
    this.isOpen = false;
    this.simulatedDevice = null;
  }

  public void init() {
    try {
      // Closing first drops any earlier connection, so repeated init calls do not leave one
      // behind.
      close();
      conn = org.freedesktop.dbus.DBusConnection.getConnection(0);
      run(conn);
      // Set only after the device is built, so a throw from either step leaves the flag false.
      this.isOpen = true;
    } catch (final Exception e) {
      LOGGER.error(e);
      LOGGER.debug("Stack trace: {}", e);
      this.isOpen = false;
    }
  }

  /**
   * Clears the flag and lets go of the bus connection. getDevice still returns the device created
   * by init; init connects again and makes a new one.
   */
  public void close() {
    this.isOpen = false;
    if (conn != null) {
      conn.disconnect();
      conn = null;
    }
  }

  private void run(final org.freedesktop.dbus.DBusConnection conn) {
    this.simulatedDevice = new SimulatedDevice(conn, dbusNamespace,
        dbusSubSystemPath);
  }

  public boolean isOpen() {
    return this.isOpen;
  }

  /**
   * Throws only when no init has ever got as far as building a device.
   */
  public ISimulatedDevice getDevice() throws Exception {
    if (simulatedDevice != null) {
      return simulatedDevice;
    } else {
      throw new Exception("Must initialize dbus connection before getting remote device");
    }
  }

}
