/*
 * Settings for an SNMP numeric read: an OID string and a read type string, tagged
 * SNMP_READ_NUMERIC.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class SNMPReadNumericActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.SNMP_READ_NUMERIC;


    public String oid;
    public String snmpReadType;

    public SNMPReadNumericActionConfiguration(String oid) {
        // This one-argument form delegates to the full constructor with the read type "Get", so
        // passing only an OID gives the same object as passing the OID and "Get".
        this(oid, "Get");
    }

    public SNMPReadNumericActionConfiguration(String oid, String snmpReadType) {
        this.oid = oid;
        this.snmpReadType = snmpReadType;
    }

    public TYPE getType() {
        return _type;
    }

}
