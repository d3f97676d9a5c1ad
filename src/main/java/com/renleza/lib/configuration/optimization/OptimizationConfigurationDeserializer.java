/*
 * Turns a JSON object into an optimization configuration by reading its "_type" string and handing
 * the object to Gson's context as DefaultOptimizationConfiguration. That class's costFunction
 * field has the interface type that CostFunctionConfigurationDeserializer handles.
 */
package com.renleza.lib.configuration.optimization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class OptimizationConfigurationDeserializer implements JsonDeserializer<IOptimizationConfiguration> {
    @Override
    public IOptimizationConfiguration deserialize(JsonElement jsonElement,
                                                  Type type,
                                                  JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // An unknown or differently cased name throws IllegalArgumentException here.
        IOptimizationConfiguration.TYPE optimizationType = IOptimizationConfiguration.TYPE.valueOf(jsonObject.get("_type")
                .getAsString());

        Type classType = null;
        switch (optimizationType) {
            // Both constants map to the same class, so {"_type":"OPTIMIZATION_SERVICE"} still
            // yields a DefaultOptimizationConfiguration, and only getType() tells the two apart.
            case DEFAULT:
            case OPTIMIZATION_SERVICE:
                classType = DefaultOptimizationConfiguration.class;
                break;
            default:
                break;
        }
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
