/*
 * D-Bus struct of four strings describing one fault rule by type, key, name and info.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class FaultRuleValueObject extends Struct {

        @Position(0)
        public final String _type;
        @Position(1)
        public final String key;
        @Position(2)
        public final String name;
        @Position(3)
        public final String info;


    public FaultRuleValueObject(String _type, String key, String name, String info) {
        this._type = _type;
        this.key = key;
        this.name = name;
        this.info = info;
    }

    /**
     * Only the key has a getter; the other three fields are read through their public final
     * fields.
     */
    public String getKey() {
        return key;
    }

}
