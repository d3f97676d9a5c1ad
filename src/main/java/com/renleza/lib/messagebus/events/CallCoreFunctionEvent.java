/*
 * Pairs a string key with a double array, both set once in the constructor and exposed through
 * getters.
 */
package com.renleza.lib.messagebus.events;

public class CallCoreFunctionEvent
{
    private final String coreFunctionKey;
    /**
     * The array reference is stored and returned exactly as given, so later changes made by its
     * creator show through getSetpointValues.
     */
    private final double[] setPointValues;

    public CallCoreFunctionEvent(String coreFunctionKey, double[] setpointValues)
    {
        this.coreFunctionKey = coreFunctionKey;
        this.setPointValues = setpointValues;

    }

    public String getCoreFunctionKey()
    {
        return coreFunctionKey;
    }

    public double[] getSetpointValues()
    {
        return setPointValues;
    }
}
