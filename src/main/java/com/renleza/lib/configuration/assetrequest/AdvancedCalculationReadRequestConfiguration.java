/*
 * Holds a read request that combines a group of communication read requests with calculation
 * configurations under one key. ReadRequestConfigurationDeserializer picks this class when the
 * JSON `_type` is ADVANCED_CALCULATION.
 */
package com.renleza.lib.configuration.assetrequest;

import com.renleza.lib.configuration.assetrequest.calculation.IAdvancedCalculationConfiguration;

/**
 * Configuration of an advanced calculation read request.
 */
public class AdvancedCalculationReadRequestConfiguration implements IReadRequestConfiguration {
  /**
   * This fixed tag is carried in serialized JSON so that the read-request deserializer maps it
   * back to this class.
   */
  public final TYPE _type = TYPE.ADVANCED_CALCULATION;

  /** Request key. */
  final String key;
  /** Communication read requests of the calculation. */
  final CommunicationReadRequestConfiguration[] communicationReadRequestConfigurationsGroup;
  /** Calculation configurations. */
  final IAdvancedCalculationConfiguration[] advancedCalculationConfigurations;

  /**
   * @param key                                          Request key.
   * @param communicationReadRequestConfigurationsGroup  Communication read requests.
   * @param advancedCalculationConfigurations            Calculation configurations.
   */
  public AdvancedCalculationReadRequestConfiguration(String key,
                                                     CommunicationReadRequestConfiguration[] communicationReadRequestConfigurationsGroup,
                                                     IAdvancedCalculationConfiguration[] advancedCalculationConfigurations) {
    // The arrays are stored by reference, not copied, so later changes made by the caller show
    // through the getters.
    this.key = key;
    this.communicationReadRequestConfigurationsGroup = communicationReadRequestConfigurationsGroup;
    this.advancedCalculationConfigurations = advancedCalculationConfigurations;
  }

  public CommunicationReadRequestConfiguration[] getCommunicationReadRequestConfigurationsGroup() {
    return communicationReadRequestConfigurationsGroup;
  }

  /**
   * Returns the whole array of calculation configurations, despite the singular name.
   */
  public IAdvancedCalculationConfiguration[] getAdvancedCalculationConfiguration() {
    return advancedCalculationConfigurations;
  }

  @Override
  public String getKey() {
    return key;
  }
}
