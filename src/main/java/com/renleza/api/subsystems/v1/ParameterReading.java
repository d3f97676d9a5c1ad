package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

/**
 * A D-Bus struct of one parameter reading, in position order timestamp, value.
 */
public class ParameterReading extends Struct {
    @Position(0)
    public final long timestamp;
    @Position(1)
    public final double value;

    public ParameterReading(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
