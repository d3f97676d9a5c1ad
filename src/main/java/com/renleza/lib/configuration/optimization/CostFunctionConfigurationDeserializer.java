/*
 * Turns a JSON object into the concrete cost-function configuration named by its "_type" string.
 * Gson's context then fills that class's fields from the same object.
 */
package com.renleza.lib.configuration.optimization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CostFunctionConfigurationDeserializer implements JsonDeserializer<ICostFunctionConfiguration> {
    @Override
    public ICostFunctionConfiguration deserialize(JsonElement jsonElement,
                                                  Type type,
                                                  JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // valueOf needs the exact constant name, so "battery_quadratic" throws
        // IllegalArgumentException. A missing "_type" makes get return null, and the getAsString
        // call then fails.
        ICostFunctionConfiguration.TYPE costFunctionType = ICostFunctionConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;
        switch (costFunctionType) {
            case BATTERY_QUADRATIC:
                classType = BatteryQuadraticConfiguration.class;
                break;
            // A new TYPE constant needs a case here, since the default leaves classType null.
            default:
                break;
        }
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
