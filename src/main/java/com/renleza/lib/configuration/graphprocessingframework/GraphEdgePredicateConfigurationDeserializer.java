/*
 * Gson deserializer for IGraphEdgePredicateConfiguration. It reads the "_type" string, picks the
 * concrete class for that tag, and asks the context to deserialize the same JSON object as that
 * class, so the remaining fields are filled from it.
 */
package com.renleza.lib.configuration.graphprocessingframework;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GraphEdgePredicateConfigurationDeserializer implements JsonDeserializer<IGraphEdgePredicateConfiguration> {
    @Override
    public IGraphEdgePredicateConfiguration deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The tag must match a TYPE constant name exactly, and any other string throws
        // IllegalArgumentException. If "_type" is absent, get returns null and getAsString throws.
        // DEFAULT is the only constant, so the switch below always sets classType.
        IGraphEdgePredicateConfiguration.TYPE edgePredicateType = IGraphEdgePredicateConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;
        switch (edgePredicateType) {
            case DEFAULT:
                classType = GraphEdgePredicateConfiguration.class;
                break;
        }
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
