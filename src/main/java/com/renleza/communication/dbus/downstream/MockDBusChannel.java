/*
 * Offers the same channel calls as DBusChannel without any bus connection. open and close do
 * nothing, reads return each action's random mock values, and writes go to executeMock. The key
 * still comes from the configuration.
 */
package com.renleza.communication.dbus.downstream;

import com.renleza.communication.IProtocolChannel;
import com.renleza.lib.configuration.communication.channels.DBusChannelConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mock dbus channel that runs the mock variants of the read and write actions
 */
public class MockDBusChannel implements IProtocolChannel<DBusReadAction, DBusWriteAction> {
  // private, final, static Log4j2 Logger object
  private static final Logger LOGGER = LogManager.getLogger(MockDBusChannel.class.getName());

  DBusChannelConfiguration configuration;

  public MockDBusChannel(final DBusChannelConfiguration configuration) {
    this.configuration = configuration;
  }

  @Override
  public void open() {

  }

  @Override
  public void close() {

  }

  @Override
  public double[] read(DBusReadAction action) throws Exception {
    return action.executeMock();
  }

  @Override
  public void write(DBusWriteAction action) throws Exception {
    action.executeMock();
  }

  @Override
  public boolean isError() {
    // With no connection there is never an error to report.
    return false;
  }

  @Override
  public String getKey() {
    return configuration.getKey();
  }

}
