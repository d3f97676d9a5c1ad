/*
 * Describes a D-Bus write action by a single parameter key string, which is public and can be
 * reassigned after construction.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class DBusWriteActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE         _type = TYPE.DBUS_WRITE;
  public String             parameterKey;

  public DBusWriteActionConfiguration(String parameterKey)
  {
    this.parameterKey = parameterKey;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }
}
