/*
 * Describes one BACnet/IP write action as an object id and an integer value, both final once the
 * constructor sets them, tagged with the analog-input type.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class BacnetIPWriteAnalogInputActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.BACNET_IP_WRITE_ANALOG_INPUT;

  public final int objectId;
  public final int value;

  public BacnetIPWriteAnalogInputActionConfiguration(int objectId, int value)
  {
    this.objectId = objectId;
    this.value    = value;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

}
