/*
 * Holds a single integer command for a VComm write action; the command is private, set only by the
 * constructor and read through getCommand.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class VCommWriteActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.VCOMM_WRITE;

  private int command;

  public VCommWriteActionConfiguration(int command)
  {
    this.command = command;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

  public int getCommand()
  {
    return command;
  }
}
