/*
 * Gson deserializer for fault rules that maps the JSON "_type" string to one of four concrete rule
 * classes and hands the object back to the context to fill its fields. An unknown or missing
 * "_type" makes it throw before any class is chosen.
 */
package com.renleza.lib.configuration.fault;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FaultRuleDeserializer implements JsonDeserializer<IFaultRuleConfiguration> {
    @Override
    public IFaultRuleConfiguration deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        // valueOf matches constant names, not the toString labels. A standard rule therefore needs
        // "_type":"STANDARD", and "PARAMETER_VALUE" throws.
        final IFaultRuleConfiguration.TYPE ruleType = IFaultRuleConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());
        Type classType = null;
        switch (ruleType) {
            case NOTIFICATION:
                classType = NotificationFaultRuleConfiguration.class;
                break;
            case COMMUNICATION:
                classType = CommunicationChannelFaultRuleConfiguration.class;
                break;
            case STANDARD:
                classType = StandardFaultRuleConfiguration.class;
                break;
            case ELAPSED_TIME:
                classType = ElapsedTimeFaultRuleConfiguration.class;
                break;
        }
        // The context binds the object to the chosen class, including its nested predicate arrays.
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }
}
