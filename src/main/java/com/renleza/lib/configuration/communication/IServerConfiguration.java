/*
 * Server configurations expose a key and one of two TYPE kinds.
 */
package com.renleza.lib.configuration.communication;

public interface IServerConfiguration {
  enum TYPE {BACNET_IP, PCAN_RS232}

  TYPE getType();

  String getKey();
}
