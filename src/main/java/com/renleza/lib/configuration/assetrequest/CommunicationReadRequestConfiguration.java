package com.renleza.lib.configuration.assetrequest;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

import java.util.HashMap;

/**
 * Configuration of a communication read request.
 */
public class CommunicationReadRequestConfiguration implements IReadRequestConfiguration {
  /**
   * Must stay COMMUNICATION_REQUEST, because ReadRequestConfigurationDeserializer maps that value
   * to this class.
   */
  public final TYPE _type = TYPE.COMMUNICATION_REQUEST;

  /** Request key. */
  public final String key;
  /** Connection used by the request. */
  public final String connection;
  /** Read actions of the request. */
  public final IReadActionConfiguration[] readActions;
  /** Calculations of the request. */
  public final HashMap<String, String> calculationsMap;

  /**
   * @param key                Request key.
   * @param connection         Connection used by the request.
   * @param readActions        Read actions.
   * @param calculationsMap    Calculations of the request.
   */
  public CommunicationReadRequestConfiguration(String key,
                                               String connection,
                                               IReadActionConfiguration[] readActions,
                                               HashMap<String, String> calculationsMap) {
    this.key = key;
    this.connection = connection;
    // final fixes only the references. The readActions elements and calculationsMap entries can
    // still change, since both are kept as passed, not copied.
    this.readActions = readActions;
    this.calculationsMap = calculationsMap;
  }

  @Override
  public String getKey() {
    return key;
  }
}
