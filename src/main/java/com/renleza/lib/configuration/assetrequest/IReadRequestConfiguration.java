package com.renleza.lib.configuration.assetrequest;

/**
 * Configuration of a read request.
 */
public interface IReadRequestConfiguration {
  /**
   * Kind of read request, stored in the {@code _type} field.
   */
  enum TYPE {
    /**
     * Constants are matched by name from "_type" strings, so renaming one breaks existing JSON.
     */
    COMMUNICATION_REQUEST,
    ADVANCED_CALCULATION
  }

  String getKey();
}
