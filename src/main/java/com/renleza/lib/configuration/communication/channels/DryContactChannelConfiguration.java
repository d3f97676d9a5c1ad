/*
 * Holds the dry-contact channel settings, with a key that is fixed whatever the stored fields
 * contain.
 */
package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class DryContactChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.DRY_CONTACT;

    public String key; //Dry Contact Controller

    public String[] faults; //Dry Contact Faults

    /**
     * Always returns "dry_contacts" and ignores the key field.
     */
    @Override
    public String getKey() {
        return "dry_contacts";
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
