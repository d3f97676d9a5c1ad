/*
 * Describes an SNMP write of an integer value to the object named by an OID string, both public
 * fields set by the constructor.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class SNMPWriteIntegerActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.SNMP_WRITE_INTEGER;

  public String oid;
  public int value;

  public SNMPWriteIntegerActionConfiguration(String oid, int value)
  {
    this.oid = oid;
    this.value    = value;
  }

  @Override
  public TYPE getType()
  {
    return _type;
  }

}
