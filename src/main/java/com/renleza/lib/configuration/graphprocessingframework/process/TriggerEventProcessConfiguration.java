package com.renleza.lib.configuration.graphprocessingframework.process;

import java.util.Arrays;

public class TriggerEventProcessConfiguration implements INodeProcessConfiguration {
    public final TYPE _type = TYPE.TRIGGER_EVENT;
    final String key;
    final String eventName;
    final double modifier;
    final String parameterKey;
    final String logLevel;
    // static so that it is also set on instances created by Gson without running field initializers
    static final String[] ALLOWED_EVENTS = {"START_EVENT", "STOP_EVENT", "SET_REAL_POWER_EVENT", "SET_REACTIVE_POWER_EVENT", "SET_FREQUENCY"};

    /**
     * Nothing is checked on construction; validate does the event-name check.
     */
    public TriggerEventProcessConfiguration(String key, String eventName, double modifier, String parameterKey, String logLevel){
        this.key = key;
        this.eventName = eventName;
        this.modifier = modifier;
        this.parameterKey = parameterKey;
        this.logLevel = logLevel;
    }

    @Override
    public String getLogLevel(){
        return logLevel;
    }

    public String getEventName(){
        return eventName;
    }

    public double getModifier() {
        return modifier;
    }

    @Override
    public String getKey(){
        return key;
    }

    /**
     * Same as validate(false): the checks always run.
     */
    public boolean validate(){
        return validate(false);
    }

    /**
     * pass = true skips every check. Otherwise, if eventName is missing, empty, or not an exact
     * case-sensitive match in ALLOWED_EVENTS, the key and a message are printed and false is
     * returned.
     */
    public boolean validate(boolean pass){
        if (pass){
            return true;
        } else {
            if (eventName == null || eventName.isEmpty()) {
                System.out.print(key);
                System.out.println(": eventName not set, exiting");
                return false;
            } else if (!Arrays.asList(ALLOWED_EVENTS).contains(eventName)) {
                System.out.print(key);
                System.out.println(": invalid eventName " + eventName);
                return false;
            }
            return true;
        }

    }

    @Override
    public TYPE getType() {
        return _type;
    }

    public String getParameterKey() {
        return parameterKey;
    }
}
