package com.renleza.lib.configuration.devices;

public class StorageConfigurationDevice extends BaseConfigurationDevice {
    public String stateOfChargeKey;
    public double upperBound;
    public double lowerBound;

    public StorageConfigurationDevice() {
        _type = TYPE.STORAGE;
    }

    @Override
    public boolean validate() {
        return validate(false);
    }

    /**
     * pass returns before the base checks run. stateOfChargeKey is only checked after those pass;
     * a missing one fails like an empty one.
     */
    @Override
    public boolean validate(boolean pass) {
        if (pass) return true;
        if (!super.validate(pass)) return false;

        if (stateOfChargeKey == null || stateOfChargeKey.isEmpty()) {
            System.out.print(key);
            System.out.println(": stateOfChargeKey not set, exiting");
            return false;
        }
        return true;
    }
}
