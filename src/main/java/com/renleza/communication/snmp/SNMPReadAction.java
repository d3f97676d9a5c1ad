/*
 * Base for SNMP read actions. The constructors copy the OID and read type from either numeric or
 * string configuration. getResponse sends the matching request through the connection for
 * subclasses to decode. The base execute returns an empty array and subclasses replace it, while
 * executeMock gives the mock channel a random value.
 */
package com.renleza.communication.snmp;

import com.renleza.communication.IReadAction;
import com.renleza.lib.configuration.communication.readactions.SNMPReadNumericActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.SNMPReadStringActionConfiguration;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class SNMPReadAction implements IReadAction<SNMPConnection> {
    private final static Logger LOGGER = LogManager.getLogger(SNMPReadAction.class.getName());
    String oid;
    String snmpReadType;

    public SNMPReadAction(SNMPReadNumericActionConfiguration config){
        oid = config.oid;
        snmpReadType = config.snmpReadType;
    }
    public SNMPReadAction(SNMPReadStringActionConfiguration config) {
        oid = config.oid;
        snmpReadType = config.snmpReadType;
    }

    /**
     * Dispatches on the read type by exact, case-sensitive match. Get and GetNext give at most one
     * value, and Walk gives one per OID in the subtree. Any other text, or a null type, throws.
     */
    protected List<Object> getResponse(SNMPConnection connection) throws Exception {
        List<Object> response = null;
        if (snmpReadType == null)
            throw new Exception("SNMP Read type null, was configuration loaded correctly?");
        if (snmpReadType.equals("Get")) {
            response = connection.get(oid);
        } else if (snmpReadType.equals("GetNext")) {
            response = connection.getNext(oid);
        } else if (snmpReadType.equals("Walk")) {
            response = connection.walk(oid);
        } else {
            LOGGER.error("SNMP read type not supported: " + snmpReadType);
            throw new Exception("SNMP read not supported");
        }
        return response;
    }

    @Override
    public double[] execute(SNMPConnection connection) throws Exception {
        return new double[0];
    }

    @Override
    public double[] executeMock() {
        int n = 1;
        double[] results;
        results = new double[n];
        for (int i = 0; i < n; i++) {
            // Each value is drawn from -100 inclusive to 100 exclusive.
            results[i] = ThreadLocalRandom.current().nextDouble(-100, 100);
        }
        return results;
    }
}
