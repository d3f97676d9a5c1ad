/*
 * Reads an SNMP value and turns it into numbers. An Integer gives a one-element array. Text has
 * every number found in it extracted, which also covers counters and time ticks, since the
 * connection hands those over as decimal text. Any other result, such as null from an unconverted
 * syntax, returns null.
 */
package com.renleza.communication.snmp;

import com.renleza.lib.configuration.communication.readactions.SNMPReadNumericActionConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SNMPReadNumericAction extends SNMPReadAction{
    protected final static Logger LOGGER = LogManager.getLogger(SNMPReadNumericAction.class.getName());
    public SNMPReadNumericAction(SNMPReadNumericActionConfiguration config) {
        super(config);
    }

    @Override
    public double[] execute(SNMPConnection connection) throws Exception {
        List<Object> response = getResponse(connection);
        if (response == null || response.isEmpty())
            throw new Exception("SNMP Read: " + oid + " " + snmpReadType + ": no value returned");
        // A walk can return several values; only the first is converted.
        if(response.size()>1)
            LOGGER.error("Cannot read Numeric of more than 1 OID. Using first entry only");
        Object responseObject = response.get(0);
        int n;
        double[] results;
        if(responseObject instanceof Integer) {
            n = 1;
            results = new double[n];
            results[0] = (Integer) responseObject;
        }else if(responseObject instanceof String){
            //Try find doubles in String
            String[] numbers = responseObject.toString().replaceAll("[^0-9.-]+", " ").trim().split(" ");
            List<Double> result = new ArrayList<>();
            for(String number : numbers){
                if(number.length() > 0) {
                    result.add(Double.parseDouble(number));
                }

            }
            return result.stream().mapToDouble(Double::doubleValue).toArray();
        } else {
            return null;
        }
        return results;
    }
}
