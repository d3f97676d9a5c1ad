/*
 * Writes the stored values to one configured parameter on the device. Call setValues first: values
 * start out null and are passed on to the device as they are.
 */
package com.renleza.communication.dbus.downstream;

import com.renleza.communication.IWriteAction;
import com.renleza.lib.configuration.communication.writeactions.DBusWriteActionConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBusWriteAction implements IWriteAction<DBusConnection> {
  // private, final, static Log4j2 Logger object
  private static final Logger LOGGER = LogManager.getLogger(DBusWriteAction.class.getName());
  private double[] values = null;
  private String parameterKey;

  public DBusWriteAction(DBusWriteActionConfiguration configuration) {
    this.parameterKey = configuration.parameterKey;
  }

  @Override
  public void setValues(final double[] values) {
    this.values = values;
  }

  @Override
  public void execute(final DBusConnection connection) throws Exception {
    // The device's true or false result is ignored, so an unknown command does not raise here.
    connection.getDevice()
        .write(parameterKey, values);
  }

  @Override
  public void executeMock() {

  }

}
