/*
 * Turns a JSON object into the read-action configuration class named by its "_type" string, then
 * has the Gson context fill that class's fields from the same object. The switch gives every
 * IReadActionConfiguration.TYPE constant its own class, so the string alone decides the result,
 * and nothing else in the object is inspected here.
 */
package com.renleza.lib.configuration.communication;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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

import java.lang.reflect.Type;

/**
 * Holds no state, so one instance can serve any number of deserialize calls.
 */
public class ReadActionConfigurationDeserializer implements JsonDeserializer<IReadActionConfiguration> {

  public IReadActionConfiguration deserialize(JsonElement json, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    // getAsJsonObject throws IllegalStateException when the action is given as an array, a
    // primitive or JSON null.
    JsonObject jsonObject = json.getAsJsonObject();
    // The string must equal a constant's name exactly: "MODBUS_READ" selects
    // ModbusReadActionConfiguration below, while "modbus_read" or an unlisted name makes valueOf
    // throw IllegalArgumentException. A missing "_type" member yields null from get and fails
    // before valueOf is reached.
    IReadActionConfiguration.TYPE actionType = IReadActionConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

    // Left null only if a TYPE constant lacks a case; adding a read action type needs both the
    // constant and a case here.
    Type classType = null;

    switch (actionType) {
      case MODBUS_READ:
        classType = ModbusReadActionConfiguration.class;
        break;
      case LABJACK_READ_DIGITAL:
        classType = LabjackReadDigitalActionConfiguration.class;
        break;
      case LABJACK_READ_ANALOG:
        classType = LabjackReadAnalogActionConfiguration.class;
        break;
      case BACNET_IP_READ_ANALOG_INPUT:
        classType = BacnetIPReadAnalogInputActionConfiguration.class;
        break;
      // The four PCAN constants map to four separate classes; each async variant has its own
      // configuration class, not the synchronous one's.
      case PCAN_232_READ_EXTENDED:
        classType = Pcan232ReadExtendedActionConfiguration.class;
        break;
      case PCAN_232_READ_EXTENDED_ASYNC:
        classType = Pcan232ReadExtendedAsyncActionConfiguration.class;
        break;
      case PCAN_232_READ_STANDARD:
        classType = Pcan232ReadStandardActionConfiguration.class;
        break;
      case PCAN_232_READ_STANDARD_ASYNC:
        classType = Pcan232ReadStandardAsyncActionConfiguration.class;
        break;
      case ANALOG_INPUT_READ:
        classType = AnalogInputReadActionConfiguration.class;
        break;
      case DRY_CONTACT_READ:
        classType = DryContactReadActionConfiguration.class;
        break;
      case CAN_BUS_READ_EXTENDED:
        classType = CanBusReadExtendedFrameActionConfiguration.class;
        break;
      case SNMP_READ_NUMERIC:
        classType = SNMPReadNumericActionConfiguration.class;
        break;
      case CAN_BUS_READ_STANDARD:
        classType = CanBusReadStandardFrameActionConfiguration.class;
        break;
      // JSON selects this class with the constant's own spelling, CAN_OPEN_SOP_EXPEDITED_READ,
      // which valueOf must match letter for letter.
      case CAN_OPEN_SOP_EXPEDITED_READ:
        classType = CanOpenSDOExpeditedReadActionConfiguration.class;
        break;
      case SNMP_READ_STRING:
        classType = SNMPReadStringActionConfiguration.class;
        break;
      case GENERIC_PIVOT_VALUE_READ:
        classType = GenericPivotValueReadActionConfiguration.class;
        break;
      case GENERIC_REGEXP_ASYNC:
        classType = GenericRegExpAsyncReadActionConfiguration.class;
        break;
      case DBUS_READ:
        classType = DBusReadActionConfiguration.class;
        break;
    }

    // Passing the concrete class instead of the interface gives Gson a type it can instantiate;
    // the whole object, "_type" included, is handed on unchanged.
    return context.deserialize(jsonObject, classType);

  }

}
