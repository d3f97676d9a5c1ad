/*
 * Turns a JSON object into a core function configuration by reading its "_type" string and
 * choosing the matching concrete class. The same JSON object is then handed back to the Gson
 * context to fill that class's fields. An unknown "_type" name makes valueOf throw, and a missing
 * "_type" fails at getAsString.
 */
package com.renleza.lib.configuration.corefunctions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CoreFunctionConfigurationDeserializer implements JsonDeserializer<ICoreFunctionConfiguration> {
    @Override
    public ICoreFunctionConfiguration deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        // valueOf matches the exact constant name, so "_type" must be one of CUSTOM,
        // READ_PARAMETERS or EXECUTION_GRAPH.
        final ICoreFunctionConfiguration.TYPE coreFunctionType = ICoreFunctionConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;
        switch (coreFunctionType) {
            case CUSTOM:
                classType = CustomFunctionConfiguration.class;
                break;
            case READ_PARAMETERS:
                classType = ReadParametersConfiguration.class;
                break;
            case EXECUTION_GRAPH:
                classType = ExecutionGraphTemplateConfiguration.class;
                break;
        }
        // The context binds the object to the chosen concrete class, so "_type" is stored in that
        // object's _type field as well.
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
