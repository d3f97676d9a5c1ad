package com.renleza.lib.configuration.subsystem;

public class BaseLoopConfiguration {
    private final int loopTime;
    private final String[] coreFunctions;

    /**
     * @param coreFunctions Array of core function names to set for this base loop.
     * @param loopTime Time in ms to set for this loop.
     */
    public BaseLoopConfiguration(String[] coreFunctions, int loopTime) {
        this.loopTime = loopTime;
        // The array is kept by reference, not copied, so later changes made by the caller or
        // through getCoreFunctionKeys() are seen by this configuration.
        this.coreFunctions = coreFunctions;
    }

    /**
     * @param coreFunction Core function name to set for this base loop.
     * @param loopTime Time in ms to set for this loop.
     */
    public BaseLoopConfiguration(String coreFunction, int loopTime) {
        this(new String[]{coreFunction}, loopTime);
    }

    public int getLoopTime() {
        return loopTime;
    }

    public String[] getCoreFunctionKeys() {
        return coreFunctions;
    }
}
