/*
 * D-Bus struct pairing a timestamp with a two-level map of dual-variable arrays. The Position
 * annotations fix the order in which the two fields are marshalled.
 */
package com.renleza.api.optimization.v1;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class DualVariablesStatus extends Struct {

    @Position(0)
    public final long timestamp;
    @Position(1)
    public final Map<String, Map<String, double[]>> dualVectors;

    /**
     * Only the outer map is an ImmutableMap; the inner maps and double arrays are stored by
     * reference, and the getter returns that same map.
     */
    public DualVariablesStatus(long timestamp, ImmutableMap<String, Map<String, double[]>> dualVariables) {
        this.timestamp = timestamp;
        this.dualVectors = dualVariables;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Map<String, double[]>> getDualVariables() {
        return dualVectors;
    }

}
