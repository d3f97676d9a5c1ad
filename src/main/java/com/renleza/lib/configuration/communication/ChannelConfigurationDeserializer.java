/*
 * Turns a JSON object into the channel configuration class named by its "_type" string, then lets
 * the Gson context fill that class's fields from the same object. Each IChannelConfiguration.TYPE
 * constant has exactly one case, so a given type string always yields the same class.
 */
package com.renleza.lib.configuration.communication;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renleza.lib.configuration.communication.channels.AnalogInputChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.BacnetIPChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.CanOpenChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.DBusChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.DNP3ChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.DryContactChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.LabjackChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.Pcan232ChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.RS485ChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.SNMPChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.TCPChannelConfiguration;

import java.lang.reflect.Type;

public class ChannelConfigurationDeserializer implements JsonDeserializer<IChannelConfiguration> {

  public IChannelConfiguration deserialize(JsonElement json, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    // getAsJsonObject throws IllegalStateException when the element is an array, a primitive or
    // JSON null.
    JsonObject jsonObject = json.getAsJsonObject();
    // valueOf matches names exactly and case-sensitively, so "MODBUS_TCP" works while "modbus_tcp"
    // throws IllegalArgumentException; a missing "_type" member gives null from get and fails
    // before valueOf runs.
    IChannelConfiguration.TYPE connectionType = IChannelConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

    // Stays null only if a TYPE constant has no case below; a new constant needs a case here as
    // well as its class.
    Type classType = null;

    // For {"_type":"RS485", ...} the RS485 case is taken, and the whole object, including "_type",
    // is passed on.
    switch (connectionType) {
      case MODBUS_TCP:
        classType = ModbusTCPChannelConfiguration.class;
        break;
      case MODBUS_RTU:
        classType = ModbusRTUChannelConfiguration.class;
        break;
      case LABJACK:
        classType = LabjackChannelConfiguration.class;
        break;
      case BACNET_IP:
        classType = BacnetIPChannelConfiguration.class;
        break;
      case PCAN_232:
        classType = Pcan232ChannelConfiguration.class;
        break;
      case ANALOG_INPUT:
        classType = AnalogInputChannelConfiguration.class;
        break;
      case DRY_CONTACT:
        classType = DryContactChannelConfiguration.class;
        break;
      case CAN_BUS:
        classType = CanBusChannelConfiguration.class;
        break;
      case SNMP:
        classType = SNMPChannelConfiguration.class;
        break;
      case TCP:
        classType = TCPChannelConfiguration.class;
        break;
      case RS485:
        classType = RS485ChannelConfiguration.class;
        break;
      case CAN_OPEN:
        classType = CanOpenChannelConfiguration.class;
        break;
      case DNP3:
        classType = DNP3ChannelConfiguration.class;
        break;
      case DBUS:
        classType = DBusChannelConfiguration.class;
        break;
    }

    // The concrete class, not the incoming interface type, goes to the context, because Gson
    // cannot instantiate an interface; the remaining members are matched to that class's fields.
    return context.deserialize(jsonObject, classType);

  }

}
