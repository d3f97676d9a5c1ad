/*
 * Reads all configured parameter keys from the device in one call and returns one value per key,
 * in key order. The mock path returns the same number of random values and never touches a
 * connection.
 */
package com.renleza.communication.dbus.downstream;

import com.renleza.communication.IReadAction;
import com.renleza.lib.configuration.communication.readactions.DBusReadActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBusReadAction implements IReadAction<DBusConnection> {
  // private, final, static Log4j2 Logger object
  private static final Logger LOGGER = LogManager.getLogger(DBusReadAction.class.getName());
  private final String[] parameterKeys;

  public DBusReadAction(DBusReadActionConfiguration configuration) {
    this.parameterKeys = configuration.parameterKeys;
  }

  @Override
  public double[] execute(final DBusConnection connection) throws Exception {
    return connection.getDevice()
        .read(parameterKeys);
  }

  @Override
  public double[] executeMock() {
    // One value per key, each at least -100 and below 100.
    return ThreadLocalRandom.current()
        .doubles(parameterKeys.length, -100, 100).toArray();
  }

}
