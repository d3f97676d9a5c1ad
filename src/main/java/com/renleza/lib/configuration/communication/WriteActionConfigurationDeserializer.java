/*
 * Turns a JSON object describing a write action into the concrete configuration class matching its
 * "_type" string, for use as a Gson deserializer of IWriteActionConfiguration. The type name is
 * converted to an IWriteActionConfiguration.TYPE constant, and a switch maps that constant to a
 * class. The same JSON object is then handed back to the Gson context, which builds an instance of
 * that class. The deserializer keeps no state between calls.
 */
package com.renleza.lib.configuration.communication;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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

import java.lang.reflect.Type;

public class WriteActionConfigurationDeserializer implements JsonDeserializer<IWriteActionConfiguration> {
    public IWriteActionConfiguration deserialize(final JsonElement jsonElement,
                                                 final Type type,
                                                 final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException  {
        // getAsJsonObject throws IllegalStateException when the element is an array, primitive or
        // JSON null, so only object-shaped input gets past this line.
        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        // Enum.valueOf matches the exact constant name and is case-sensitive. For example,
        // "_type": "MODBUS_WRITE" yields MODBUS_WRITE, while "modbus_write" or an unknown name
        // throws IllegalArgumentException. A missing "_type" member makes get return null, so
        // getAsString throws a NullPointerException before the lookup runs.
        IWriteActionConfiguration.TYPE actionType = IWriteActionConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());
        // Stays null for any TYPE constant that has no case below.
        Type classType = null;
        // Each case binds one enum constant to its concrete class, and break keeps the following
        // cases from overwriting the assignment.
        switch(actionType) {
            case MODBUS_WRITE: classType = ModbusWriteActionConfiguration.class; break;
            case LABJACK_WRITE_DIGITAL: classType = LabjackWriteDigitalActionConfiguration.class; break;
            case LABJACK_WRITE_ANALOG: classType = LabjackWriteAnalogActionConfiguration.class; break;
            case PCAN_232_WRITE_EXTENDED: classType = Pcan232WriteExtendedActionConfiguration.class; break;
            case PCAN_232_WRITE_STANDARD: classType = Pcan232WriteStandardActionConfiguration.class; break;
            case BACNET_IP_WRITE_ANALOG_INPUT: classType = BacnetIPWriteAnalogInputActionConfiguration.class; break;
            case DRY_CONTACT_WRITE: classType = DryContactWriteActionConfiguration.class; break;
            case CAN_BUS_WRITE_EXTENDED: classType = CanBusWriteExtendedActionConfiguration.class; break;
            case SNMP_WRITE_STRING: classType = SNMPWriteStringActionConfiguration.class; break;
            case SNMP_WRITE_INTEGER: classType = SNMPWriteIntegerActionConfiguration.class; break;
            case GENERIC_WRITE: classType = GenericWriteActionConfiguration.class; break;
            case CAN_BUS_WRITE_STANDARD: classType = CanBusWriteStandardActionConfiguration.class; break;
            case VCOMM_WRITE: classType = VCommWriteActionConfiguration.class; break;
            case DBUS_WRITE: classType = DBusWriteActionConfiguration.class; break;
        }

        // The whole object, "_type" included, is passed on with the concrete class rather than the
        // interface type. Gson therefore builds that class instead of returning to this
        // deserializer for the same value, provided this deserializer is registered only for the
        // interface.
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
