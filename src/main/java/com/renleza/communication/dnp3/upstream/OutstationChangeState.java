package com.renleza.communication.dnp3.upstream;

import com.renleza.communication.dnp3.DNP3MessageKeyStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * stores analog and binary values received in commands, keyed by index
 */
public class OutstationChangeState {
    private static final Logger LOGGER = LogManager.getLogger(OutstationChangeState.class);
    /**
     * Index to last value received; a repeated index overwrites the earlier value.
     */
    private Map<Integer, Double> analogValues = new HashMap<>();
    private Map<Integer, Boolean> binaryValues = new HashMap<>();


    /**
     * adds analog entry to analog values
     *
     * @param index int
     * @param value double
     */
    public void addAnalog(int index, double value) {
        analogValues.put(index, value);
    }

    /**
     * adds binary entry to boolean values
     *
     * @param index int
     * @param value boolean
     */
    public void addBinary(int index, boolean value) {
        binaryValues.put(index, value);
    }

    /**
     * Returns the live map held by this state, not a copy.
     */
    public Map<Integer, Double> getAnalogValues() {
        return analogValues;
    }

    public Map<Integer, Boolean> getBinaryValues() {
        return binaryValues;
    }

    /**
     * converts analogValues map to array starting from zero on the given offset
     *
     * @param offset int
     * @return double[]
     */
    public double[] getAnalogValuesAsArray(int offset) {
        Set<Integer> keys = analogValues.keySet();
        if (keys.isEmpty()) return new double[0];

        Integer max = Collections.max(keys);
        Integer min = Collections.min(keys);

        // An index below offset or a span over 500 above it yields an empty array, the same result
        // as having no values.
        if (min < offset) {
            LOGGER.error("min index too small for given offset");
            return new double[0];
        }
        // Example: offset 198 with max 699 gives 501 and is rejected; max 698 gives an array of
        // 501 elements.
        if ((max - offset) > 500) {
            LOGGER.error("max index too big to convert to array");
            return new double[0];
        }

        // Slots with no received index stay 0.0. Example: offset 200 and keys 200, 201 and 203
        // give length 4 with element 2 at 0.0.
        double[] arrayValues = new double[1 + max - offset];

        for (Integer key : keys) {
            arrayValues[key - offset] = analogValues.get(key);
        }

        return arrayValues;
    }


    /**
     * checks whether the lowest index is the optimization message offset and holds the optimization message key
     *
     * @return boolean
     */
    public boolean isOptimizationChange() {
        Set<Integer> keys = analogValues.keySet();
        if (keys.isEmpty()) return false;

        // Only the smallest index decides, so a request that also wrote any lower index is not
        // recognised. An empty state is never a message.
        Integer min = Collections.min(keys);
        if (min == DNP3MessageKeyStore.getOptimizationMessageOffset()) {
            if (analogValues.get(DNP3MessageKeyStore.getOptimizationMessageOffset()) == DNP3MessageKeyStore.getOptimizationMessageKey()) {
                return true;
            }
        }
        return false;
    }


    /**
     * checks whether the lowest index is the step size message offset and holds the step size message key
     *
     * @return boolean
     */
    public boolean isStepSizeChange() {
        Set<Integer> keys = analogValues.keySet();
        if (keys.isEmpty()) return false;

        Integer min = Collections.min(keys);
        if (min == DNP3MessageKeyStore.getStepSizeMessageOffset()) {
            if (analogValues.get(DNP3MessageKeyStore.getStepSizeMessageOffset()) == DNP3MessageKeyStore.getStepSizeMessageKey()) {
                return true;
            }
        }
        return false;
    }

    /**
     * checks whether the lowest index is the parameter message offset and holds the parameter message key
     *
     * @return boolean
     */
    public boolean isParameterMessage() {
        Set<Integer> keys = analogValues.keySet();
        if (keys.isEmpty()) return false;

        Integer min = Collections.min(keys);
        if (min == DNP3MessageKeyStore.getParameterMessageOffset()) {
            if (analogValues.get(DNP3MessageKeyStore.getParameterMessageOffset()) == DNP3MessageKeyStore.getParameterMessageKey()) {
                return true;
            }
        }
        return false;
    }
}
