/*
 * Device configuration marked SOURCE, which validates exactly as the base device does. The
 * constructor replaces the base default of BASE.
 */
package com.renleza.lib.configuration.devices;

public class SourceConfigurationDevice extends BaseConfigurationDevice {
    public SourceConfigurationDevice() {
        _type = TYPE.SOURCE;
    }

    @Override
    public boolean validate() {
        return validate(false);
    }

    @Override
    public boolean validate(boolean pass) {
        return super.validate(pass);
    }
}
