package com.renleza.communication.modbus;

import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;

import java.util.Arrays;

import net.wimpi.modbus.ModbusSlaveException;
import net.wimpi.modbus.io.ModbusTCPTransaction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages streaming to and retrieval from an Modbus TCP slave. Keeps the
 * connection open between requests.
 */
public class ModbusTCPPersistentConnection extends ModbusTCPConnection {

    /** Class logger */
    private static final Logger LOGGER = LogManager.getLogger(ModbusTCPPersistentConnection.class.getName());

    /**
     * Constructor using a channel configuration
     *
     * @param configuration Channel configuration with address, port and request delay
     */
    public ModbusTCPPersistentConnection(ModbusTCPChannelConfiguration configuration) {
        super(configuration);
    }

    /**
     * Resolves the slave address and opens the connection
     *
     * @throws Exception
     */
    @Override
    public void init() throws Exception {
        // init() must run before any read or write. It resolves the address, sets repeat, and
        // opens the single connection that all later calls share.
        setup();
        openConnection();
    }

    /**
     *
     * @param modbusWriteFunction
     * @param referenceOffset
     * @param registerValues
     * @param requestUnitId
     * @throws Exception
     */
    @Override
    public void writeMessage(ModbusWriteFunction modbusWriteFunction, int referenceOffset,
            int[] registerValues, int requestUnitId) throws Exception {
        try {

            // No setup() or reconnect happens here. The connection from init() is used as is and
            // stays open whatever the outcome.
            ModbusTCPTransaction transaction = prepareWriteTransaction(modbusWriteFunction,
                    referenceOffset, registerValues, requestUnitId);
            executeWriteTransaction(transaction, modbusWriteFunction);

            if (requestDelay > 0)
                Thread.sleep(requestDelay);

        } catch (ModbusSlaveException ex) {
            // Slave exception type 5 is not treated as an error
            if (ex.isType(5))
                return;
            // Other slave exceptions are rethrown without logging. Code 5 (Modbus Acknowledge)
            // returns early and skips the request delay.
            throw ex;
        } catch (Exception ex) {
            LOGGER.error("Modbus TCP WRITE error: " + modbusWriteFunction + " " + referenceOffset + " "
                    + Arrays.toString(registerValues) + " " + requestUnitId);
            LOGGER.error(ex);
            // Nothing here closes or reopens the connection after a failure.
            throw ex;
        }
    }

    /**
    *
    * @param modbusReadFunction
    * @param referenceOffset
    * @param numberOfRegisters
    * @param requestUnitId
    * @throws Exception
    */
    @Override
    public double[] readMessage(ModbusReadFunction modbusReadFunction, int referenceOffset,
            int numberOfRegisters, int requestUnitId) throws Exception {
        try {
            ModbusTCPTransaction transaction = prepareReadTransaction(modbusReadFunction,
                    referenceOffset, numberOfRegisters, requestUnitId);
            double[] message = executeReadTransaction(transaction, modbusReadFunction);
            
            if (requestDelay > 0) {
                Thread.sleep(requestDelay);
            }

            return message;

        } catch (Exception ex) {
            // Read failures are logged at debug level only, and the exception is rethrown
            // unchanged.
            LOGGER.debug("Modbus TCP READ error: " + modbusReadFunction + " " + referenceOffset + " "
                    + numberOfRegisters + " " + requestUnitId);
            LOGGER.debug(ex);
            throw ex;
        }
    }
}
