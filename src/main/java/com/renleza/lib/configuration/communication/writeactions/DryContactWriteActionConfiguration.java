/*
 * Describes a dry contact write as a contact number and an integer value, tagged with the
 * dry-contact write type.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class DryContactWriteActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE         _type = TYPE.DRY_CONTACT_WRITE;

  public int dryContactNumber;
  public int value;

  public DryContactWriteActionConfiguration(int dryContactNumber, int value)
  {
    this.dryContactNumber = dryContactNumber;
    this.value    = value;
  }

  /**
   * The one-argument form sets value to 0, the same value the int field would hold by default.
   */
  public DryContactWriteActionConfiguration(int dryContactNumber)
  {
    this.dryContactNumber = dryContactNumber;
    this.value = 0;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

}
