/*
 * Gson deserializer for read-request configurations. It reads the `_type` tag and picks
 * CommunicationReadRequestConfiguration or AdvancedCalculationReadRequestConfiguration. The Gson
 * context then builds that class from the same JSON object.
 */
package com.renleza.lib.configuration.assetrequest;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ReadRequestConfigurationDeserializer implements JsonDeserializer<IReadRequestConfiguration> {
  @Override
  public IReadRequestConfiguration deserialize(JsonElement jsonElement, Type type,
                                               JsonDeserializationContext jsonDeserializationContext)
          throws JsonParseException {

    JsonObject jsonObject = jsonElement.getAsJsonObject();

    // An element that is not a JSON object fails at getAsJsonObject. A tag other than the two enum
    // names throws IllegalArgumentException from valueOf.
    IReadRequestConfiguration.TYPE requestType = IReadRequestConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

    Type classType = null;
    switch (requestType) {
      case COMMUNICATION_REQUEST:
        classType = CommunicationReadRequestConfiguration.class;
        break;
      case ADVANCED_CALCULATION:
        classType = AdvancedCalculationReadRequestConfiguration.class;
        break;
    }

    return jsonDeserializationContext.deserialize(jsonObject, classType);
  }
}
