/*
 * Turns a JSON object into a predicate configuration by mapping its "_type" string to one of three
 * classes. Gson's context then fills that class's fields from the same object.
 */
package com.renleza.lib.configuration.predicates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PredicateConfigurationDeserializer implements JsonDeserializer<IPredicateConfiguration> {
	@Override
	public IPredicateConfiguration deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		IPredicateConfiguration.TYPE predicateType = IPredicateConfiguration.TYPE
				.valueOf(jsonObject.get("_type").getAsString());

		Type classType = null;
		// Each TYPE constant has a case, so "REAL_POWER_SETPOINT" gives
		// RealPowerSetpointPredicateConfiguration. A constant added later needs its own case,
		// because the default leaves classType null.
		switch (predicateType) {
		case SYSTEM_STATUS:
			classType = SystemStatusPredicateConfiguration.class;
			break;
		case REAL_POWER_SETPOINT:
			classType = RealPowerSetpointPredicateConfiguration.class;
			break;
		case PARAMETER_VALUE:
			classType = ParameterValuePredicateConfiguration.class;
			break;
		default:
			break;
		}
		return jsonDeserializationContext.deserialize(jsonObject, classType);
	}
}
