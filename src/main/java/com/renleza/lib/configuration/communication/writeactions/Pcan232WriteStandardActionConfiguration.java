/*
 * Describes a PCAN RS-232 standard-frame write as a frame id, a data length and an array of double
 * values, all public and set by the one constructor.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class Pcan232WriteStandardActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.PCAN_232_WRITE_STANDARD;

  public int frameId;
  public int dataLength;
  public double[] values;

  public Pcan232WriteStandardActionConfiguration(int frameId, int dataLength, double[] values)
  {
    this.frameId    = frameId;
    this.dataLength = dataLength;
    // The array is kept as passed, with no check against dataLength.
    this.values     = values;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

}
