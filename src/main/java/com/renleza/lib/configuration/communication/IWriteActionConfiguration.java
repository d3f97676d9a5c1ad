package com.renleza.lib.configuration.communication;

/**
 * The configuration for a write action of the {@link IChannelConfiguration} communication channel
 * <br/>
 * <b>Properties:</b>
 * <ul>
 * <li>{@link #getType()} - the type of write action. The type identifies the write action implementation and the configuration class that provides
 * write action specific configuration.</li>
 * </ul>
 */
public interface IWriteActionConfiguration {
  /**
   * A lookup by valueOf matches these names exactly and case-sensitively, so renaming a constant
   * changes the text that resolves to it.
   */
  enum TYPE {
    MODBUS_WRITE, LABJACK_WRITE_DIGITAL, LABJACK_WRITE_ANALOG,PCAN_232_WRITE_EXTENDED, PCAN_232_WRITE_STANDARD, BACNET_IP_WRITE_ANALOG_INPUT, DRY_CONTACT_WRITE,
    CAN_BUS_WRITE_EXTENDED, SNMP_WRITE_STRING, SNMP_WRITE_INTEGER, GENERIC_WRITE, CAN_BUS_WRITE_STANDARD, VCOMM_WRITE, DBUS_WRITE
  }

  TYPE getType();
}
