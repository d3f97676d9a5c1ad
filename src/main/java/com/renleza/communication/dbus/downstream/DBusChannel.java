/*
 * Ties one DBusConnection, built from the configured namespace and object path, to the channel
 * calls. open connects, close disconnects, and each read or write runs the given action against
 * that same connection. isError always reports false, so connection trouble shows up only when an
 * action runs.
 */
package com.renleza.communication.dbus.downstream;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.DBusChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBusChannel implements IProtocolChannel<DBusReadAction, DBusWriteAction> {
  // private, final, static Log4j2 Logger object
  private static final Logger LOGGER = LogManager.getLogger(DBusChannel.class.getName());

  DBusChannelConfiguration configuration;
  DBusConnection connection;

  public DBusChannel(final DBusChannelConfiguration configuration) {
    this.connection = new DBusConnection(configuration.getNamespace(),
        configuration.getObjectPath());
    this.configuration = configuration;
  }

  @Override
  public void open() {
    // init catches and logs its own failures and leaves the connection closed. Later actions then
    // fail in getDevice if no device was ever built.
    try {
      connection.init();
    } catch (Exception e) {
      LOGGER.error(e);
      LOGGER.debug("Stack Trace: {}", e);
    }

  }

  @Override
  public void close() {
    connection.close();
  }

  @Override
  public double[] read(DBusReadAction action) throws Exception {
    return action.execute(connection);
  }

  @Override
  public void write(DBusWriteAction action) throws Exception {
    action.execute(connection);
  }

  @Override
  public boolean isError() {
    return false;
  }

  @Override
  public String getKey() {
    return configuration.getKey();
  }

}
