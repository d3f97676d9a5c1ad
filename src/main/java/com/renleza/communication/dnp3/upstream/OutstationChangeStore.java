package com.renleza.communication.dnp3.upstream;

import com.automatak.dnp3.AnalogOutputStatus;
import com.automatak.dnp3.BinaryOutputStatus;
import com.automatak.dnp3.Outstation;
import com.automatak.dnp3.OutstationChangeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * handle changes
 */
public class OutstationChangeStore {

    private static final Logger LOGGER = LogManager.getLogger(OutstationChangeStore.class);
    /**
     * The change set and the state always describe the same pending updates; apply() replaces both
     * together.
     */
    private OutstationChangeSet outstationChangeSet = new OutstationChangeSet();
    private Outstation outstation = null;
    private OutstationChangeState state = new OutstationChangeState();


    public void injectOutstation(Outstation outstation) {
        this.outstation = outstation;
    }

    /**
     * update the state according to the given value and index and put into OC Set
     *
     * @param outputUpdate AnalogOutputStatus
     * @param index        int
     */
    public void update(AnalogOutputStatus outputUpdate, int index) {
        // Each update goes to both the library change set and the readable state, so end() can
        // inspect what apply will write.
        outstationChangeSet.update(outputUpdate, index);
        state.addAnalog(index, outputUpdate.value);
    }

    /**
     * update the state according to the given value and index and put into OC Set
     *
     * @param binaryUpdate BinaryOutputStatus
     * @param index        int
     */
    public void update(BinaryOutputStatus binaryUpdate, int index) {
        outstationChangeSet.update(binaryUpdate, index);
        state.addBinary(index, binaryUpdate.value);
    }

    public OutstationChangeState getState() {
        return state;
    }

    /**
     * applies accumulated changes to the outstation database and resets them to nothing
     */
    public void applyAndClearChanges() {
        // Without an outstation nothing is applied and nothing is cleared, so changes keep
        // accumulating.
        if (outstation == null) {
            LOGGER.error("Outstation not supplied for ChangeStore");
        } else {
            LOGGER.debug("applying...");
            apply();
        }
    }

    /**
     * synchronized apply method in case there might be concurrent access to outstationChangeStore
     */
    private synchronized void apply() {
        outstation.apply(this.outstationChangeSet);
        outstationChangeSet = new OutstationChangeSet();
        // A new state object replaces the old one instead of clearing it, so a reference taken
        // earlier with getState() still holds the applied values.
        state = new OutstationChangeState();
    }

}
