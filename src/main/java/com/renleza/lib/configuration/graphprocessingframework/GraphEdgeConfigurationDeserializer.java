/*
 * Gson deserializer for IGraphEdgeConfiguration. It reads the "_type" string from the JSON object,
 * maps it to a concrete class, and hands the same object back to the context to be built as that
 * class.
 */
package com.renleza.lib.configuration.graphprocessingframework;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GraphEdgeConfigurationDeserializer implements JsonDeserializer<IGraphEdgeConfiguration> {
    @Override
    public IGraphEdgeConfiguration deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // valueOf needs an exact, case-sensitive constant name such as "DEFAULT", and an unknown
        // name throws IllegalArgumentException. A missing "_type" makes get return null and
        // getAsString throw a NullPointerException. Input that is not a JSON object already fails
        // in getAsJsonObject.
        IGraphEdgeConfiguration.TYPE edgeType = IGraphEdgeConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;
        switch (edgeType) {
            case DEFAULT:
                classType = GraphEdgeConfiguration.class;
                break;
        }
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
