package com.renleza.lib.configuration.communication;

/**
 * The configuration for a read action of the communication channel
 * <br/>
 * <b>Properties:</b>
 * <ul>
 * <li>{@link #getType()} - the type of read action. The type identifies the read action implementation and the configuration class that provides
 * read action specific configuration.</li>
 * </ul>
 */
public interface IReadActionConfiguration {
  /**
   * ReadActionConfigurationDeserializer resolves "_type" by these exact names. JSON must spell
   * CAN_OPEN_SOP_EXPEDITED_READ as written here, even though it maps to
   * CanOpenSDOExpeditedReadActionConfiguration.
   */
  enum TYPE {
    MODBUS_READ, LABJACK_READ_DIGITAL, LABJACK_READ_ANALOG, BACNET_IP_READ_ANALOG_INPUT, PCAN_232_READ_EXTENDED, PCAN_232_READ_EXTENDED_ASYNC,
    PCAN_232_READ_STANDARD, PCAN_232_READ_STANDARD_ASYNC, ANALOG_INPUT_READ, DRY_CONTACT_READ, CAN_BUS_READ_EXTENDED, GENERIC_PIVOT_VALUE_READ,
    GENERIC_REGEXP_ASYNC, SNMP_READ_NUMERIC, SNMP_READ_STRING, CAN_BUS_READ_STANDARD, CAN_OPEN_SOP_EXPEDITED_READ, DBUS_READ
  }

  /**
   * Get the type of read action
   *
   * @return read action type as one of correct read action types
   */
  TYPE getType();
}
