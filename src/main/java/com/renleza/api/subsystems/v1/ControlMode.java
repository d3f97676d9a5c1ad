/*
 * Maps four control modes to integer codes 0 to 3 and classifies a code on two axes: master versus
 * slave, and simple versus droops.
 */
package com.renleza.api.subsystems.v1;

public enum ControlMode {

    MASTER_SIMPLE(0),
    SLAVE_SIMPLE(1),
    MASTER_DROOPS(2),
    SLAVE_DROOPS(3);

    private int value;

    ControlMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getValue(String name) {
        return value;
    }


    /**
     * Applies the same test as the static isMaster to this constant's own value.
     */
    public boolean isMaster() {
        return value == ControlMode.MASTER_SIMPLE.getValue() || value == ControlMode.MASTER_DROOPS.getValue();
    }

    /**
     * These static checks take a raw int so that codes received elsewhere can be tested; a code
     * outside 0 to 3, such as 5, makes all four return false.
     */
    public static boolean isMaster(int checkValue) {
        return checkValue == ControlMode.MASTER_SIMPLE.getValue() || checkValue == ControlMode.MASTER_DROOPS.getValue();
    }

    public static boolean isSlave(int checkValue) {
        return checkValue == ControlMode.SLAVE_SIMPLE.getValue() || checkValue == ControlMode.SLAVE_DROOPS.getValue();
    }

    public static boolean isDroop(int checkValue) {
        return checkValue == ControlMode.MASTER_DROOPS.getValue() || checkValue == ControlMode.SLAVE_DROOPS.getValue();
    }

    public static boolean isSimple(int checkValue) {
        return checkValue == ControlMode.MASTER_SIMPLE.getValue() || checkValue == ControlMode.SLAVE_SIMPLE.getValue();
    }


}
