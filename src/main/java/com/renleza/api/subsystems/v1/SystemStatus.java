/*
 * Integer status codes running from -1 for FAILURE to 8 for STAND_BY; no constant uses 6.
 */
package com.renleza.api.subsystems.v1;

public enum SystemStatus {
    FAILURE(-1) ,
    OPERATING(0) ,
    OFF(1) ,
    SLEEPING( 2 ) ,
    STARTING( 3 ) ,
    STOPPING( 4 ) ,
    BUSY( 5 ) ,
    FAULT( 7 ) ,
    STAND_BY( 8 );

    private int value;
    private SystemStatus(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }
}
