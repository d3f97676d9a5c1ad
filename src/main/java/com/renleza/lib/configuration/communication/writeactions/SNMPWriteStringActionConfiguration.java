/*
 * Describes an SNMP write of a string value to the object named by an OID string, both public
 * fields set by the constructor.
 */
package com.renleza.lib.configuration.communication.writeactions;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

public class SNMPWriteStringActionConfiguration implements IWriteActionConfiguration
{

  public final TYPE _type = TYPE.SNMP_WRITE_STRING;

  public String oid;
  public String value;

  public SNMPWriteStringActionConfiguration(String oid, String value)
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
