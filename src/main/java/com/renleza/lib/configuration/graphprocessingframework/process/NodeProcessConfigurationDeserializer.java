/*
 * Gson deserializer for INodeProcessConfiguration that turns a JSON object into one of the
 * concrete process configuration classes. It reads the "_type" string and converts it to a TYPE
 * constant. A single switch then maps that constant to its class. Finally it asks the context to
 * deserialize the same JSON object as that class, so Gson's handling of the concrete class fills
 * the remaining fields, including the "_type" field itself.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class NodeProcessConfigurationDeserializer implements JsonDeserializer<INodeProcessConfiguration> {
    @Override
    public INodeProcessConfiguration deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {

        /**
         *  _type is required for deserialization.
         */
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // valueOf is case-sensitive and needs the exact constant name, for example
        // "WRITE_COUNTER". An unknown name throws IllegalArgumentException. A missing "_type"
        // makes get return null and getAsString throw a NullPointerException.
        INodeProcessConfiguration.TYPE nodeProcessType = INodeProcessConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;
        // Each of the twelve TYPE constants has its own case, so classType is set for every value
        // valueOf can return here. Any constant added to TYPE needs a matching case.
        switch (nodeProcessType) {
            case READ:
                classType = ReadProcessConfiguration.class;
                break;
            case WRITE:
                classType = WriteProcessConfiguration.class;
                break;
            case WAIT:
                classType = WaitProcessConfiguration.class;
                break;
            case SAVE_TO_STORE:
                classType = SaveToStoreProcessConfiguration.class;
                break;
            case WRITE_TOGGLE:
                classType = WriteToggleProcessConfiguration.class;
                break;
            case WRITE_COUNTER:
                classType = WriteCounterProcessConfiguration.class;
                break;
            case VARIABLE_ASSIGNMENT:
                classType = VariableAssignmentProcessConfiguration.class;
                break;
            case INIT_SYSTEM_VARIABLES:
                classType = InitSystemVariableProcessConfiguration.class;
                break;
            case TRIGGER_EVENT:
                classType = TriggerEventProcessConfiguration.class;
                break;
                case CHANGE_SYSTEM_STATUS:
                    classType = ChangeSystemStatusProcessConfiguration.class;
                break;
            case READ_FROM_STORAGE:
                classType = ReadFromStorageProcessConfiguration.class;
                break;
            case EXCEPTION:
                classType = ExceptionProcessConfiguration.class;
                break;
        }
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
