/*
 * Turns a JSON object into one of two server configuration classes chosen by its "_type" string,
 * then lets the Gson context fill that class's fields from the same object.
 */
package com.renleza.lib.configuration.communication;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renleza.lib.configuration.communication.servers.BacnetIPServerConfiguration;
import com.renleza.lib.configuration.communication.servers.Pcan232ServerConfiguration;

import java.lang.reflect.Type;

public class ServerConfigurationDeserializer implements JsonDeserializer<IServerConfiguration> {
    @Override
    public IServerConfiguration deserialize(JsonElement json,
        Type typeOfT,
        JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // Only "BACNET_IP" and "PCAN_RS232" are accepted; any other name makes valueOf throw
        // IllegalArgumentException.
        IServerConfiguration.TYPE serverType = IServerConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

        Type classType = null;

        switch (serverType) {
            case BACNET_IP:
                classType = BacnetIPServerConfiguration.class;
                break;
            case PCAN_RS232:
                classType = Pcan232ServerConfiguration.class;
                break;
        }

        // The concrete class is passed because Gson cannot instantiate the interface itself.
        return context.deserialize(jsonObject, classType);
    }
}
