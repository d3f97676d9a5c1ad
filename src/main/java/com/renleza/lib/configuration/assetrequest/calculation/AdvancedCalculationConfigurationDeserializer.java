/*
 * Turns a JSON object into the matching calculation configuration: the "_type" string selects the
 * concrete class, and the Gson context then fills that class's fields from the same object.
 */
package com.renleza.lib.configuration.assetrequest.calculation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AdvancedCalculationConfigurationDeserializer implements JsonDeserializer<IAdvancedCalculationConfiguration> {

  public IAdvancedCalculationConfiguration deserialize(JsonElement json, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    // valueOf needs the exact constant name, so "median_calculation" throws
    // IllegalArgumentException; a missing "_type" member fails earlier, because get returns null.
    IAdvancedCalculationConfiguration.TYPE calculationType = IAdvancedCalculationConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

    Type classType = null;

    switch (calculationType) {
      case COLOUMB_COUNTING:
        classType = ColoumbCountingConfiguration.class;
        break;
      case MEDIAN_CALCULATION:
        classType = MedianCalculationConfiguration.class;
        break;
      case EQUATION_CALCULATION:
        classType = EquationCalculationConfiguration.class;
        break;
      case WATT_COUNTING:
        classType = WattCountingConfiguration.class;
        break;
    }

    // Passing the concrete class rather than the interface gives Gson a type it can instantiate.
    return context.deserialize(jsonObject, classType);

  }

}
