/*
 * Describes a LabJack analog write by port; value is a public field the constructor leaves at 0
 * until a caller sets it.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class LabjackWriteAnalogActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.LABJACK_WRITE_ANALOG;

  public int port;
  public int value;

  public LabjackWriteAnalogActionConfiguration(int port)
  {
    this.port = port;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }
}
