/*
 * Gson deserializer for control-rule configurations. It reads the `_type` string from a JSON
 * object and maps it to one of the seven concrete rule classes in this package. It then hands the
 * same object back to the Gson context, which builds that class. Each rule class fixes its own
 * `_type` constant, so the tag a rule carries names the class chosen here.
 */
package com.renleza.lib.configuration.actionatlimit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ControlRuleDeserializer implements JsonDeserializer<IControlRuleConfiguration> {
  @Override
  public IControlRuleConfiguration deserialize(JsonElement jsonElement, Type type,
                                               JsonDeserializationContext jsonDeserializationContext)
          throws JsonParseException {

    JsonObject jsonObject = jsonElement.getAsJsonObject();

    // valueOf needs an exact, case-sensitive constant name, so an unknown tag throws
    // IllegalArgumentException. A missing `_type` field makes get return null, and the chained
    // call then fails with NullPointerException.
    IControlRuleConfiguration.TYPE ruleType = IControlRuleConfiguration.TYPE.valueOf(jsonObject.get("_type").getAsString());

    Type classType = null;
    switch (ruleType) {
      case SIMPLE:
        classType = SimpleControlRuleConfiguration.class;
        break;
      case ASYNC:
        classType = AsyncControlRuleConfiguration.class;
        break;
      case STATE_OF_CHARGE:
        classType = StateOfChargeControlRuleConfiguration.class;
        break;
      case VALUE:
        classType = ValueControlRuleConfiguration.class;
        break;
      case STOP_AT_LIMIT:
        classType = StopAtLimitControlRuleConfiguration.class;
        break;
      case CORE_FUNCTION:
        classType = CoreFunctionActionAtLimitRuleConfiguration.class;
        break;
      case START_STOP_AT_LIMIT:
        classType = StartStopAtLimitControlRuleConfiguration.class;
        break;
    }
    return jsonDeserializationContext.deserialize(jsonObject, classType);
  }
}
