/*
 * Gson deserializer for device configurations that picks SourceConfigurationDevice,
 * StorageConfigurationDevice or BaseConfigurationDevice from the JSON "_type" string. It then
 * hands the same object back to the context to fill the chosen class. Nothing is validated here;
 * validate must be called on the result separately.
 */
package com.renleza.lib.configuration.devices;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ConfigurationDeviceDeserializer implements JsonDeserializer<IConfigurationDevice> {
    @Override
    public IConfigurationDevice deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        // valueOf needs the exact constant name, such as "STORAGE", and throws for any other
        // string.
        final IConfigurationDevice.TYPE deviceType = IConfigurationDevice.TYPE.valueOf(jsonObject.get("_type").getAsString());
        Type classType = null;
        switch (deviceType) {
            case SOURCE:
                classType = SourceConfigurationDevice.class;
                break;
            case STORAGE:
                classType = StorageConfigurationDevice.class;
                break;
            case BASE:
                classType = BaseConfigurationDevice.class;
                break;
        }
        // Gson fills the chosen class, so storage-only fields such as stateOfChargeKey are read
        // only when "_type" is STORAGE.
        return jsonDeserializationContext.deserialize(jsonObject, classType);
    }

}
