package com.renleza.lib.configuration.communication;

/**
 * This interface defines a <b>channel configuration</b>
 * <br/>
 * <b>Properties:</b>
 * <ul>
 * <li>{@link #getKey()} - the key that identifies the channel instance.</li>
 * <li>{@link #getType()} - the type of channel. The type identifies the channel implementation and the configuration class that provides channel
 * specific configuration.</li>
 * </ul>
 */
public interface IChannelConfiguration {
  /**
   * Defines types of channels you can use
   */
  enum TYPE {
    /**
     * ChannelConfigurationDeserializer matches "_type" against these names with valueOf. Renaming
     * one rejects JSON that uses the old name, and each new one needs a case there.
     */
    MODBUS_TCP, MODBUS_RTU, LABJACK, BACNET_IP, PCAN_232, ANALOG_INPUT, DRY_CONTACT, CAN_BUS, SNMP, TCP, CAN_OPEN, RS485, DBUS, DNP3
  }

  /**
   * Get channel key
   *
   * @return the channel key
   */
  String getKey();

  /**
   * Get channel type
   *
   * @return the {@link TYPE} that tells the system which implementation has to be instantiated
   */
  TYPE getType();

}
