/*
 * Turns a read-action configuration into a new executable read action by switching on the
 * configuration's type and casting it to the matching configuration class. The eighteen handled
 * types cover Modbus, LabJack, BACnet/IP, PCAN-232, analog inputs, dry contacts, raw CAN, CANopen,
 * generic pivot-value and regexp readers, SNMP and D-Bus. Callers receive the raw IReadAction
 * type, whose execute or executeMock produces the double array.
 */
package com.renleza.communication;

import com.renleza.communication.bacnet.BacnetIPReadAnalogInputAction;
import com.renleza.communication.canbus.can.CanBusReadExtendedFrameAction;
import com.renleza.communication.canbus.can.CanBusReadStandardFrameAction;
import com.renleza.communication.canbus.canopen.CanOpenSDOExpeditedReadAction;
import com.renleza.communication.canbus.pcan232.Pcan232ReadExtendedAction;
import com.renleza.communication.canbus.pcan232.Pcan232ReadExtendedAsyncAction;
import com.renleza.communication.canbus.pcan232.Pcan232ReadStandardAction;
import com.renleza.communication.canbus.pcan232.Pcan232ReadStandardAsyncAction;
import com.renleza.communication.dbus.downstream.DBusReadAction;
import com.renleza.communication.generic.GenericPivotValueReadAction;
import com.renleza.communication.generic.GenericRegExpAsyncReadAction;
import com.renleza.communication.imx6.analoginputs.AnalogInputReadAction;
import com.renleza.communication.imx6.gpio.drycontacts.DryContactReadAction;
import com.renleza.communication.labjack.LabjackReadAnalogAction;
import com.renleza.communication.labjack.LabjackReadDigitalAction;
import com.renleza.communication.modbus.ModbusReadAction;
import com.renleza.communication.snmp.SNMPReadNumericAction;
import com.renleza.communication.snmp.SNMPReadStringAction;
import com.renleza.lib.configuration.communication.IReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.AnalogInputReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.BacnetIPReadAnalogInputActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.CanBusReadExtendedFrameActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.CanBusReadStandardFrameActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.CanOpenSDOExpeditedReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.DBusReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.DryContactReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.GenericPivotValueReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.GenericRegExpAsyncReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.LabjackReadAnalogActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.LabjackReadDigitalActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadExtendedActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadExtendedAsyncActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadStandardActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.Pcan232ReadStandardAsyncActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.SNMPReadNumericActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.SNMPReadStringActionConfiguration;

/**
 * Read Action Factory
 * Receives a generic ReadActionConfiguration and return a specific real ReadAction according to the configuration
 */
public class ReadActionFactory {

    /**
     * A new action is constructed on every call, so two calls with the same configuration give two
     * separate instances.
     */
    public static IReadAction create(IReadActionConfiguration configuration) throws Exception {
        // A null configuration fails here with NullPointerException. So does a null type, because
        // switching on a null enum reference throws.
        switch (configuration.getType()) {
            // Each case relies on the type and the concrete configuration class agreeing. A
            // configuration that reports MODBUS_READ but is not a ModbusReadActionConfiguration
            // fails with ClassCastException.
            case MODBUS_READ:
                return new ModbusReadAction((ModbusReadActionConfiguration) configuration);
            case LABJACK_READ_DIGITAL:
                return new LabjackReadDigitalAction((LabjackReadDigitalActionConfiguration) configuration);
            case LABJACK_READ_ANALOG:
                return new LabjackReadAnalogAction((LabjackReadAnalogActionConfiguration) configuration);
            case BACNET_IP_READ_ANALOG_INPUT:
                return new BacnetIPReadAnalogInputAction((BacnetIPReadAnalogInputActionConfiguration) configuration);
            // The four PCAN-232 cases differ in extended versus standard frames and in whether the
            // async variant is chosen. Each has its own configuration class, so the type must name
            // the exact variant.
            case PCAN_232_READ_EXTENDED:
                return new Pcan232ReadExtendedAction((Pcan232ReadExtendedActionConfiguration) configuration);
            case PCAN_232_READ_EXTENDED_ASYNC:
                return new Pcan232ReadExtendedAsyncAction((Pcan232ReadExtendedAsyncActionConfiguration) configuration);
            case PCAN_232_READ_STANDARD:
                return new Pcan232ReadStandardAction((Pcan232ReadStandardActionConfiguration) configuration);
            case PCAN_232_READ_STANDARD_ASYNC:
                return new Pcan232ReadStandardAsyncAction((Pcan232ReadStandardAsyncActionConfiguration) configuration);
            case ANALOG_INPUT_READ:
                return new AnalogInputReadAction((AnalogInputReadActionConfiguration) configuration);
            case DRY_CONTACT_READ:
                return new DryContactReadAction((DryContactReadActionConfiguration) configuration);
            // Raw CAN extended and standard reads are separate constants, and the standard case
            // appears further down. Case order has no effect, because each label matches exactly
            // one type.
            case CAN_BUS_READ_EXTENDED:
                return new CanBusReadExtendedFrameAction((CanBusReadExtendedFrameActionConfiguration) configuration);
            case GENERIC_PIVOT_VALUE_READ:
                return new GenericPivotValueReadAction((GenericPivotValueReadActionConfiguration) configuration);
            case GENERIC_REGEXP_ASYNC:
                return new GenericRegExpAsyncReadAction((GenericRegExpAsyncReadActionConfiguration) configuration);
            // For example, a configuration whose type is SNMP_READ_STRING is cast to
            // SNMPReadStringActionConfiguration and yields a new SNMPReadStringAction.
            case SNMP_READ_NUMERIC:
                return new SNMPReadNumericAction((SNMPReadNumericActionConfiguration) configuration);
            case SNMP_READ_STRING:
                return new SNMPReadStringAction((SNMPReadStringActionConfiguration) configuration);
            case CAN_BUS_READ_STANDARD:
                return new CanBusReadStandardFrameAction((CanBusReadStandardFrameActionConfiguration) configuration);
            case CAN_OPEN_SOP_EXPEDITED_READ:
                return new CanOpenSDOExpeditedReadAction((CanOpenSDOExpeditedReadActionConfiguration) configuration);
            case DBUS_READ:
                return new DBusReadAction((DBusReadActionConfiguration) configuration);
            // Any type constant without a case here ends in this checked Exception instead of a
            // null return, so callers always get either an action or an exception.
            default:
                throw new Exception("ERROR: read action not found");
        }
    }
}
