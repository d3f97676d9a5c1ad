/*
 * Maps parameter names to small callers; each fetches the remote device object through the shared
 * connection, namespace and path, then calls one getter or setter on it. read and write look names
 * up in these maps, which are built once in the constructor. Reads know state_of_charge and
 * real_power, while writes know only real_power. Failures surface in different ways: read throws,
 * write returns false, getStateOfCharge returns NaN and hello returns null.
 */
package com.renleza.communication.dbus.downstream.api;

import com.renleza.api.simulation.v1.ISimulatedDeviceServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.exceptions.DBusException;

public class SimulatedDevice implements ISimulatedDevice {

  private static final Logger LOGGER = LogManager.getLogger(SimulatedDevice.class.getName());

  Map<String, IDBusMethodCaller> methodMap;
  Map<String, IDBusCommandSender> commandMap;

  DBusConnection conn;
  String dbusNamespace;
  String dbusSubSystemPath;

  public SimulatedDevice(final DBusConnection conn, final String dbusNamespace,
      final String dbusSubSystemPath) {
    this.conn = conn;
    this.dbusNamespace = dbusNamespace;
    this.dbusSubSystemPath = dbusSubSystemPath;
    this.methodMap = new HashMap<>();
    this.commandMap = new HashMap<>();
    // The maps must be filled here, before any read or write, because lookups never add entries.
    initMethodMap();
    initCommandMap();
  }


  @Override
  public double[] read(String[] parameterKeys) throws Exception {
    List<Double> results = new ArrayList<>(parameterKeys.length);
    for (String parameterKey : parameterKeys) {
      // Stops at the first unknown key and throws, so no partial results come back; an empty key
      // array gives an empty result.
      if (methodMap.containsKey(parameterKey)) {
        results.add(methodMap.get(parameterKey).invoke());
      } else {
        throw new Exception("Did not recognize parameter" + parameterKey);
      }
    }
    // Results keep the order of parameterKeys: {"real_power", "state_of_charge"} gives real power
    // first.
    return results.stream().mapToDouble(Double::doubleValue).toArray();
  }

  @Override
  public boolean write(String command, double[] values) {
    if (commandMap.containsKey(command)) {
      try {
        // Only a DBusException is caught here. An empty values array makes the real_power setter
        // throw ArrayIndexOutOfBoundsException out of this method.
        commandMap.get(command).invoke(values);
        return true;
      } catch (DBusException e) {
        LOGGER.debug("DBus Write failed: {}, {}", command, e);
      }
    } else {
      LOGGER.error("Did not recognize command {}", command);
    }
    return false;
  }

  @Override
  public double getStateOfCharge() {
    try {
      return methodMap.get("state_of_charge").invoke();
    } catch (DBusException e) {
      e.printStackTrace();
    }
    // Not a number, so a failed call is not taken for an empty battery.
    return Double.NaN;
  }

  @Override
  public String hello() {
    ISimulatedDeviceServer deviceServer = null;
    try {
      // The remote object is fetched again on each call rather than kept.
      deviceServer = conn
          .getRemoteObject(dbusNamespace, dbusSubSystemPath, ISimulatedDeviceServer.class);
      return deviceServer.hello();
    } catch (DBusException e) {
      e.printStackTrace();
    }

    return null;
  }


  /*
   * This function initializes the method map commands for the dbus object
   * Modify the map to add more commands as necessary or check for dbus server api update
   */
  private void initMethodMap() {
    methodMap.put("state_of_charge", new IDBusMethodCaller() {
      @Override
      public double invoke() throws DBusException {
        // Each invoke fetches the remote object again, so every call uses whatever the shared
        // connection can reach at that moment.
        return conn
            .getRemoteObject(dbusNamespace, dbusSubSystemPath, ISimulatedDeviceServer.class)
            .get_state_of_charge();
      }
    });
    methodMap.put("real_power", new IDBusMethodCaller() {
      @Override
      public double invoke() throws DBusException {
        return conn
            .getRemoteObject(dbusNamespace, dbusSubSystemPath, ISimulatedDeviceServer.class)
            .get_real_power();
      }
    });
  }

  /*
   * This function initializes the command map for the dbus object
   * Modify the map to add more write commands as necessary or check for dbus server api update
   */
  private void initCommandMap() {
    commandMap.put("real_power", new IDBusCommandSender() {
      @Override
      public void invoke(double[] command) throws DBusException {
        // Only the first element is sent: {5.0, 7.0} sets real power to 5.0.
        conn.getRemoteObject(dbusNamespace, dbusSubSystemPath, ISimulatedDeviceServer.class)
            .set_real_power(command[0]);
      }
    });
  }
}
