/*
 * D-Bus struct describing one device parameter: its key, display name, unit, an allowed range and
 * three scaling numbers for display and set points. The short constructor fills the scaling
 * numbers with defaults, and the full one stores every argument as given; the getters simply
 * return the fields.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class ParameterValueObject extends Struct {
    @Position(0)
    public final String parameterKey;
    @Position(1)
    public final String parameterName;
    @Position(2)
    public final String unit;
    @Position(3)
    public final double minValue;
    @Position(4)
    public final double maxValue;
    @Position(5)
    public final double displayScaleFactor;
    @Position(6)
    public final double setpointScaleFactor;
    @Position(7)
    public final double setpointIncreaseFactor;

    /**
     * Delegates with displayScaleFactor 1.0, setpointScaleFactor 1.0 and setpointIncreaseFactor
     * 0.0, so ParameterValueObject("k", "n", "V", 0, 10) equals the full form with those three
     * trailing values.
     */
    public ParameterValueObject(String parameterKey,
                                String parameterName,
                                String unit,
                                double min,
                                double max) {
        this(parameterKey, parameterName, unit, min, max, 1.0, 1.0, 0.0);
    }

    /**
     * min and max are not compared, so a range with min above max is stored unchanged.
     */
    public ParameterValueObject(String parameterKey,
                                String parameterName,
                                String unit,
                                double min,
                                double max,
                                double displayScaleFactor,
                                double setpointScaleFactor,
                                double setpointIncreaseFactor) {
        // Assignment order differs from the Position order; only the annotations decide the
        // marshalled layout, which puts unit at position 2, right after the name.
        this.parameterKey = parameterKey;
        this.parameterName = parameterName;
        this.minValue = min;
        this.maxValue = max;
        this.unit = unit;
        this.displayScaleFactor = displayScaleFactor;
        this.setpointScaleFactor = setpointScaleFactor;
        this.setpointIncreaseFactor = setpointIncreaseFactor;
    }

    public String getParameterKey() {
        return parameterKey;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getUnit() {
        return unit;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getDisplayScaleFactor() {
        return displayScaleFactor;
    }

    public double getSetpointScaleFactor() {
        return setpointScaleFactor;
    }

    public double getSetpointIncreaseFactor() {
        return setpointIncreaseFactor;
    }

}
