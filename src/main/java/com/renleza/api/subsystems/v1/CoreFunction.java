/*
 * Names sixteen device operations, each carrying a string that toString returns in place of the
 * default.
 */
package com.renleza.api.subsystems.v1;

public enum CoreFunction {

    SETUP("SETUP"),
    NORMAL_OPERATION("NORMAL_OPERATION"),
    START_SLAVE("START_SLAVE"),
    START_MASTER("START_MASTER"),
    STOP_SLAVE("STOP_SLAVE"),
    STOP_MASTER("STOP_MASTER"),
    CLEAR_FAULT("CLEAR_FAULT"),
    SET_REAL_POWER("SET_REAL_POWER"),
    SET_REACTIVE_POWER("SET_REACTIVE_POWER"),
    SET_VOLTAGE("SET_VOLTAGE"),
    SET_FREQUENCY("SET_FREQUENCY"),
    CONTROL_MODE_MASTER("CONTROL_MODE_MASTER"),
    CONTROL_MODE_SLAVE("CONTROL_MODE_SLAVE"),
    REBOOT("REBOOT"),
    ACTION_AT_LIMIT("ACTION_AT_LIMIT"),
    GET_READINGS("GET_READINGS");

    private String value;

    CoreFunction(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
