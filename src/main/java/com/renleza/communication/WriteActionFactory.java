/*
 * Turns a write-action configuration into a new executable write action by switching on the
 * configuration's type and casting it to the matching configuration class. Fourteen types are
 * handled, across Modbus, LabJack, PCAN-232, BACnet/IP, dry contacts, raw CAN, SNMP, generic,
 * VComm and D-Bus writes. The factory never calls setValues on the action it returns; it only
 * hands the configuration to the action's constructor.
 */
package com.renleza.communication;

import com.renleza.communication.bacnet.BacnetIPWriteAnalogInputAction;
import com.renleza.communication.canbus.can.CanBusWriteExtendedAction;
import com.renleza.communication.canbus.can.CanBusWriteStandardAction;
import com.renleza.communication.canbus.pcan232.Pcan232WriteExtendedAction;
import com.renleza.communication.canbus.pcan232.Pcan232WriteStandardAction;
import com.renleza.communication.dbus.downstream.DBusWriteAction;
import com.renleza.communication.generic.GenericWriteAction;
import com.renleza.communication.generic.VCommWriteAction;
import com.renleza.communication.imx6.gpio.drycontacts.DryContactWriteAction;
import com.renleza.communication.labjack.LabjackWriteAnalogAction;
import com.renleza.communication.labjack.LabjackWriteDigitalAction;
import com.renleza.communication.modbus.ModbusWriteAction;
import com.renleza.communication.snmp.SNMPWriteIntegerAction;
import com.renleza.communication.snmp.SNMPWriteStringAction;
import com.renleza.lib.configuration.communication.IWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.BacnetIPWriteAnalogInputActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.CanBusWriteExtendedActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.CanBusWriteStandardActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.DBusWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.DryContactWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.GenericWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.LabjackWriteAnalogActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.LabjackWriteDigitalActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.Pcan232WriteExtendedActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.Pcan232WriteStandardActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.SNMPWriteIntegerActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.SNMPWriteStringActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.VCommWriteActionConfiguration;

/**
 * Write Action Factory
 * Receives a generic WriteActionConfiguration and return a specific real WriteAction according to 
 * the configuration.
 */
public class WriteActionFactory {
    
    /**
     * Every call constructs a fresh action, and nothing is cached between calls.
     */
    public static IWriteAction create(IWriteActionConfiguration configuration) throws Exception {
        // A null configuration or a null type throws NullPointerException here, because the switch
        // dereferences the enum.
        switch (configuration.getType()) {
            // Each cast assumes the reported type matches the configuration's class. A mismatch
            // throws ClassCastException instead of reaching the default branch.
            case MODBUS_WRITE:
                return new ModbusWriteAction((ModbusWriteActionConfiguration) configuration);
            case LABJACK_WRITE_DIGITAL:
                return new LabjackWriteDigitalAction((LabjackWriteDigitalActionConfiguration) configuration);
            case LABJACK_WRITE_ANALOG:
                return new LabjackWriteAnalogAction((LabjackWriteAnalogActionConfiguration) configuration);
            // Unlike reads, PCAN-232 writes have only extended and standard variants, with no
            // async case.
            case PCAN_232_WRITE_EXTENDED:
                return new Pcan232WriteExtendedAction((Pcan232WriteExtendedActionConfiguration) configuration);
            case PCAN_232_WRITE_STANDARD:
                return new Pcan232WriteStandardAction((Pcan232WriteStandardActionConfiguration) configuration);
            case BACNET_IP_WRITE_ANALOG_INPUT:
                return new BacnetIPWriteAnalogInputAction((BacnetIPWriteAnalogInputActionConfiguration) configuration);
            case DRY_CONTACT_WRITE:
                return new DryContactWriteAction((DryContactWriteActionConfiguration) configuration);
            case CAN_BUS_WRITE_EXTENDED:
                return new CanBusWriteExtendedAction((CanBusWriteExtendedActionConfiguration) configuration);
            // SNMP writes are split by value kind: SNMP_WRITE_STRING and SNMP_WRITE_INTEGER map to
            // separate action classes and separate configuration classes.
            case SNMP_WRITE_STRING:
                return new SNMPWriteStringAction((SNMPWriteStringActionConfiguration) configuration);
            case SNMP_WRITE_INTEGER:
                return new SNMPWriteIntegerAction((SNMPWriteIntegerActionConfiguration) configuration);
            case GENERIC_WRITE:
                return new GenericWriteAction((GenericWriteActionConfiguration) configuration);
            case CAN_BUS_WRITE_STANDARD:
                return new CanBusWriteStandardAction((CanBusWriteStandardActionConfiguration) configuration);
            // For example, a configuration typed VCOMM_WRITE is cast to
            // VCommWriteActionConfiguration and produces a new VCommWriteAction from the generic
            // package.
            case VCOMM_WRITE:
                return new VCommWriteAction((VCommWriteActionConfiguration) configuration);
            case DBUS_WRITE:
                return new DBusWriteAction((DBusWriteActionConfiguration) configuration);
            // Unhandled types end in a checked Exception rather than null, so any action this
            // method returns is non-null.
            default:
                throw new Exception("ERROR: write action not found");
        }
    }
}
