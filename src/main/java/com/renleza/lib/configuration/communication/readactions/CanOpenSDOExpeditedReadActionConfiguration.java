/*
 * Settings for a CANopen SDO expedited read: the constructor takes the destination and source node
 * numbers, their identifiers, an index, a sub-index and a timeout, and getters return them along
 * with the CAN_OPEN_SOP_EXPEDITED_READ tag. Nothing is validated, and all seven parameters are
 * plain ints, so swapping two arguments still compiles; callers must follow the constructor's
 * order exactly.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class CanOpenSDOExpeditedReadActionConfiguration implements IReadActionConfiguration {

    public final TYPE _type = TYPE.CAN_OPEN_SOP_EXPEDITED_READ;
    private final int destinationNode;
    private final int sourceNode;
    private final int destinationIdentifier;
    private final int sourceIdentifier;
    /**
     * Unlike the node and identifier fields, these three are not final, yet nothing in this class
     * assigns them after the constructor.
     */
    private int index;
    private int subIndex;
    private int timeout;

    public CanOpenSDOExpeditedReadActionConfiguration(int destinationNode, int sourceNode, int destinationIdentifier, int sourceIdentifier, int index, int subIndex, int timeout) {
        this.destinationNode = destinationNode;
        this.sourceNode = sourceNode;
        this.destinationIdentifier = destinationIdentifier;
        this.sourceIdentifier = sourceIdentifier;
        this.index = index;
        this.subIndex = subIndex;
        this.timeout = timeout;
    }

    public TYPE getType() {
        return _type;
    }

    public int getDestinationNode() {
        return destinationNode;
    }

    public int getSourceNode() {
        return sourceNode;
    }

    public int getIndex() {
        return index;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public int getDestinationIdentifier() {
        return destinationIdentifier;
    }

    public int getSourceIdentifier() {
        return sourceIdentifier;
    }

    public int getTimeout() {
        return timeout;
    }
}
