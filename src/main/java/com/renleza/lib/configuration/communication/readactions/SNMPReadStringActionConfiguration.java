/*
 * Settings for an SNMP string read: an OID, a read type string and a map from string values to
 * integers, tagged SNMP_READ_STRING. Both constructors end in the three-argument one.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

import java.util.Map;

public class SNMPReadStringActionConfiguration implements IReadActionConfiguration {
    public final TYPE _type = TYPE.SNMP_READ_STRING;


    public String oid;
    public String snmpReadType;
    /**
     * The map is stored by reference as passed, and its entries are neither checked nor copied.
     */
    public Map<String,Integer> enumVals;

    public SNMPReadStringActionConfiguration(String oid, Map<String,Integer> enumVals) {
        // When the caller gives only the OID and the map, the read type defaults to "Get".
        this(oid, enumVals, "Get");
    }

    public SNMPReadStringActionConfiguration(String oid, Map<String,Integer> enumVals, String snmpReadType) {
        this.oid = oid;
        this.enumVals = enumVals;
        this.snmpReadType = snmpReadType;
    }

    public TYPE getType() {
        return _type;
    }

}
