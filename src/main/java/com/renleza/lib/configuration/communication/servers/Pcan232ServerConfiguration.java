/*
 * Carries a PCAN RS-232 server configuration as a key plus a sorted map of control rules, both
 * public fields that callers set directly.
 */
package com.renleza.lib.configuration.communication.servers;

import com.renleza.lib.configuration.communication.IServerConfiguration;

import java.util.TreeMap;

public class Pcan232ServerConfiguration implements IServerConfiguration
{

  public final TYPE _type = TYPE.PCAN_RS232;

  public String     key;
  public TreeMap<String, String> controlRuleMap;

  @Override
  public IServerConfiguration.TYPE getType()
  {
    return _type;
  }

  @Override
  public String getKey()
  {
    // Returns the field as stored; it is null until a caller assigns it.
    return key;
  }

}
