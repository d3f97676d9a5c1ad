package com.renleza.communication.snmp;

import com.renleza.lib.configuration.communication.writeactions.SNMPWriteStringActionConfiguration;

public class SNMPWriteStringAction extends SNMPWriteAction{
    String message;

    public SNMPWriteStringAction(SNMPWriteStringActionConfiguration config){
        super(config.oid);
        message = config.value;
    }

    @Override
    public void setValues(double[] values) {
        message = Double.toString(values[0]);
    }

    @Override
    public void execute(SNMPConnection connection) throws Exception {
        connection.writeMessage(oid, message);
    }

    @Override
    public void executeMock()  {
    }
}
