/*
 * Gson deserializer for IGraphNodeConfiguration. It turns the "_type" string into a TYPE constant,
 * maps that constant to GraphNodeConfiguration, and lets the context build the object as that
 * class.
 */
package com.renleza.lib.configuration.graphprocessingframework;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GraphNodeConfigurationDeserializer implements JsonDeserializer<IGraphNodeConfiguration> {
    @Override
    public IGraphNodeConfiguration deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject =  jsonElement.getAsJsonObject();
        // The name must match a constant exactly, and an unknown name throws
        // IllegalArgumentException. A missing "_type" makes get return null and getAsString throw.
        IGraphNodeConfiguration.TYPE nodeType = IGraphNodeConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;
        switch(nodeType){
            case DEFAULT:
                classType = GraphNodeConfiguration.class;
                break;
        }
        // The context fills the nodeProcess array through whatever adapter it holds for
        // INodeProcessConfiguration.
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
