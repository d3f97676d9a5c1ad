package com.renleza.communication.dnp3;

/**
 * Each message is written as analog outputs from its offset index upward: the key goes at the
 * offset itself and the payload follows at the next indices.
 */
public class DNP3MessageKeyStore {
    /**
     * Offset of the DNP3 optimization message
     */
    public static int getOptimizationMessageOffset() { return 200;}

    /**
     * Key for the DNP3 optimization message
     */
    public static int getOptimizationMessageKey() { return 50;}

    /**
     * Offset of the DNP3 step size message
     */
    public static int getStepSizeMessageOffset() { return 198;}

    /**
     * Key for the DNP3 step size message
     */
    public static int getStepSizeMessageKey() { return 45;}

    /**
     * Offset of the DNP3 parameter message
     */
    public static int getParameterMessageOffset() { return 0;}

    /**
     * Key for the DNP3 parameter message
     */
    public static int getParameterMessageKey() { return 40;}


}
