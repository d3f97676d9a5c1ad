/*
 * Decodes a message of doubles into four arrays of dual variables and publishes them on the shared
 * message bus. Step-size and custom-parameter messages are also forwarded to the bus.
 * isOptimizationMessage tells a caller whether the first value equals the optimization key, which
 * decides whether handleOptimizationMessage applies. The step-size and custom handlers pass their
 * messages on without any such check.
 */
package com.renleza.communication.dnp3.upstream.optimization;

import com.renleza.communication.dnp3.DNP3MessageKeyStore;
import com.renleza.lib.messagebus.MessageBus;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DNP3OptimizationMessageHandler {
    private static final Logger LOGGER = LogManager.getLogger(DNP3OptimizationMessageHandler.class);

    public boolean isOptimizationMessage(double[] message) {
        return message.length > 0 && message[0] == DNP3MessageKeyStore.getOptimizationMessageKey();
    }

    /**
     * Expected layout is [key, n, 3 upper power, 3 lower power, 3n upper voltage, 3n lower
     * voltage], so 8 + 6n values are needed. Example: n = 2 needs 20 values. A longer message is
     * accepted and its extra values are ignored.
     */
    public void handleOptimizationMessage(double[] message) throws Exception {
        if (message.length < 2) {
            throw new Exception("Optimization message too short: " + message.length);
        }
        // The cast truncates the count toward zero, so 2.7 becomes 2.
        int n = (int) message[1];
        // The sum is computed in long, so a very large n cannot overflow int before the
        // comparison.
        if (n < 0 || 8L + 6L * n > message.length) {
            throw new Exception("Optimization message length " + message.length + " does not match count " + n);
        }
        double[] upperPower = new double[3];
        double[] lowerPower = new double[3];
        double[] upperVoltage = new double[3 * n];
        double[] lowerVoltage = new double[3 * n];
        // iter starts after the key and the count, then advances through the four blocks in this
        // fixed order.
        int iter = 2;
        for (int i = 0; i < upperPower.length; i++) {
            upperPower[i] = message[iter++];
        }
        for (int i = 0; i < lowerPower.length; i++) {
            lowerPower[i] = message[iter++];
        }
        for (int i = 0; i < upperVoltage.length; i++) {
            upperVoltage[i] = message[iter++];
        }
        for (int i = 0; i < lowerVoltage.length; i++) {
            lowerVoltage[i] = message[iter++];
        }
        LOGGER.debug("Sending dual variables: {}\n{}\n{}\n{}", upperPower, lowerPower, upperVoltage, lowerVoltage);
        MessageBus messageBus = MessageBus.getInstance();
        messageBus.createCentralDualVariablesUpdateEvent(upperPower, lowerPower, upperVoltage, lowerVoltage);
    }

    public void handleStepSizeMessage(double[] message) {
        MessageBus messageBus = MessageBus.getInstance();
        // The second value is narrowed to float.
        messageBus.createOptimizationStepSizeSignalEvent((float)message[1]);
    }

    public void handleCustomMessage(double[] message) {
        MessageBus messageBus = MessageBus.getInstance();
        // The whole array is handed on, key included.
        messageBus.createCallCoreFunction("SET_CUSTOM_PARAMS_NREL", message);
    }
}
