/*
 * Describes a CAN bus extended-frame write as a frame id, data length, start byte, size and an
 * array of values. Either constructor sets these fields, and the getters read them back.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class CanBusWriteExtendedActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE         _type = TYPE.CAN_BUS_WRITE_EXTENDED;

  int frameId;
  int size;
  int dataLength;
  int startByte;

  double[]  values;

  /**
   * Arguments come in the order frameId, dataLength, startByte, size, which differs from the field
   * order above, so callers must match this signature.
   */
  public CanBusWriteExtendedActionConfiguration(int frameId, int dataLength, int startByte, int size, double[] values)
  {
    this.frameId = frameId;
    this.dataLength = dataLength;
    this.startByte = startByte;
    this.size = size;
    // The array is stored as passed, not copied, so later changes by the caller show through
    // getValues.
    this.values    = values;
  }

  public CanBusWriteExtendedActionConfiguration(int frameId, int dataLength, int startByte, int size)
  {
    // Without values the action gets an empty array rather than null.
    this(frameId, dataLength, startByte, size, new double[]{});
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

  public int getFrameId()
  {
    return frameId;
  }

  public double[] getValues()
  {
    return values;
  }

  public int getSize()
  {
    return size;
  }

  public int getStartByte() {
    return startByte;
  }

  public int getDataLength() {
    return dataLength;
  }
}
