/*
 * Reads SNMP text and encodes it against a configured map from expected strings to indexes. It
 * returns one slot per map entry, with 1.0 in each slot whose string came back and 0.0 elsewhere.
 */
package com.renleza.communication.snmp;

import com.renleza.lib.configuration.communication.readactions.SNMPReadStringActionConfiguration;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SNMPReadStringAction extends SNMPReadAction{

    protected final static Logger LOGGER = LogManager.getLogger(SNMPReadStringAction.class.getName());
    Map<String, Integer> enumVals;

    public SNMPReadStringAction(SNMPReadStringActionConfiguration config){
        super(config);
        enumVals = config.enumVals;
    }

    @Override
    public double[] execute(SNMPConnection connection) throws Exception {
        List<Object> response = getResponse(connection);
        if (response == null)
            throw new Exception("SNMP Read: " + oid + " " + snmpReadType + ": no value returned");

        // The mapped integers are used as array indexes, so each must lie between 0 and the map
        // size minus one. With up mapped to 0 and down mapped to 1, a reply of down gives [0.0,
        // 1.0]. An empty walk gives all zeros.
        double[] result = new double[enumVals.size()];
        for (int i = 0; i < response.size(); i++) {
            try {
                if (enumVals.containsKey(response.get(i))) {
                    Integer mappedInt = enumVals.get(response.get(i));
                    result[mappedInt] = 1;
                }
            }catch(ClassCastException cce){
                LOGGER.error("SNMP Read: " +  oid + " " + snmpReadType + ": returned "+ response.get(i) + ", which is not string, could not decode");
                throw cce;
            }
        }
        return result;
    }
}
