/*
 * Wraps a raw byte message for a generic write action; the array is kept by reference, so
 * getMessage returns the very array the constructor received.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class GenericWriteActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE         _type = TYPE.GENERIC_WRITE;

  private final byte[]        message;

  public GenericWriteActionConfiguration(byte[] message)
  {
    this.message    = message;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

  public byte[] getMessage()
  {
    return message;
  }
}
