/*
 * Sends an INTEGER SET to one OID, starting from the configured value. A false result from the
 * connection becomes an exception.
 */
package com.renleza.communication.snmp;

import com.renleza.lib.configuration.communication.writeactions.SNMPWriteIntegerActionConfiguration;

public class SNMPWriteIntegerAction extends SNMPWriteAction{
    int message;
    public SNMPWriteIntegerAction(SNMPWriteIntegerActionConfiguration config){
        super(config.oid);
        message = config.value;
    }

    @Override
    public void setValues(double[] values) {
        // Casting truncates toward zero, so 3.9 sends 3 and -2.7 sends -2.
        message = (int) values[0];
    }

    @Override
    public void execute(SNMPConnection connection) throws Exception {
        if (!connection.writeMessage(oid, message))
            throw new Exception("SNMP Write: " + oid + " failed");
    }

    @Override
    public void executeMock()  {
    }
}
