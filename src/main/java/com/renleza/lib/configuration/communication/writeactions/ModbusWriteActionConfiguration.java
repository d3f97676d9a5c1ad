/*
 * Describes a Modbus write as a function name, a starting offset, one or more integer values and a
 * unit id, all final. Three of the four constructors delegate to the first.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class ModbusWriteActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.MODBUS_WRITE;

  public final int offset;

  public final String writeFunction;

  public final int[] values;

  public final int unitId;

  public ModbusWriteActionConfiguration(String writeFunction, int offset, int[] values, int unitId)
  {
    this.offset        = offset;
    this.writeFunction = writeFunction;
    this.values        = values;
    this.unitId        = unitId;
  }

  public ModbusWriteActionConfiguration(String writeFunction, int offset, int[] values)
  {
    // Leaving out the unit id sets it to 0.
    this(writeFunction, offset, values, 0);
  }

  public ModbusWriteActionConfiguration(String writeFunction, int offset, int value)
  {
    // A single value is wrapped in a one-element array, so value 42 becomes values {42} and
    // consumers read the same array field in every case.
    this(writeFunction, offset, new int[]{value}, 0);
  }

  public ModbusWriteActionConfiguration(String writeFunction, int offset, int value, int unitId)
  {
    this(writeFunction, offset, new int[]{value}, unitId);
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }
}
