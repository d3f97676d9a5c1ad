/*
 * Immutable settings for reading one dry contact: the constructor stores the contact number, and
 * getType returns the DRY_CONTACT_READ tag set when the object is created.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class DryContactReadActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.DRY_CONTACT_READ;

    public final int dryContactNumber;

    public DryContactReadActionConfiguration(int dryContactNumber) {
        this.dryContactNumber = dryContactNumber;
    }

    public TYPE getType() {
        return _type;
    }

}
