/*
 * Base for SNMP SET actions; holds the target OID their execute methods write.
 */
package com.renleza.communication.snmp;

import com.renleza.communication.IWriteAction;

public abstract class SNMPWriteAction implements IWriteAction<SNMPConnection> {
    String oid;

    public SNMPWriteAction(String oid){
        this.oid = oid;
    }

}
