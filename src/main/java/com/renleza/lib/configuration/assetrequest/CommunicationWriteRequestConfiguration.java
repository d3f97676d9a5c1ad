package com.renleza.lib.configuration.assetrequest;

import com.renleza.lib.configuration.communication.IWriteActionConfiguration;

/**
 * Configuration of a communication write request.
 */
public class CommunicationWriteRequestConfiguration {
  /** Request key. */
  public final String key;
  /** Connection used by the request. */
  public final String connection;
  /**
   * Characterization key of the request.
   */
  public String characterizationKey;
  /** Write action of the request. */
  public final IWriteActionConfiguration writeAction;
  /** Calculations of the request. */
  public final String[] calculations;

  /**
   * @param key             Request key.
   * @param connection      Connection used by the request.
   * @param writeAction     Write action of the request.
   * @param calculations    Calculations of the request.
   */
  public CommunicationWriteRequestConfiguration(String key, String connection,
                                                IWriteActionConfiguration writeAction,
                                                String[] calculations) {
    // calculations may be null, as the three-argument constructor passes. This class has no
    // "_type" field and neither deserializer selects it.
    this.key = key;
    this.connection = connection;
    this.writeAction = writeAction;
    this.calculations = calculations;
  }

  public CommunicationWriteRequestConfiguration(String key, String connectionID, IWriteActionConfiguration writeAction) {
    // Leaves calculations null, so code reading calculations must allow for that.
    this(key, connectionID, writeAction, null);
  }

  /**
   * Set characterization key.
   * @param characterizationKey characterization key
   */
  public void setCharacterizationKey(String characterizationKey) {
    // characterizationKey stays null until this is called, because no constructor sets it.
    this.characterizationKey = characterizationKey;
  }
}
