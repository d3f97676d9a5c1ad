package com.renleza.communication.modbus;

import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;

import java.util.Arrays;

import net.wimpi.modbus.ModbusSlaveException;
import net.wimpi.modbus.io.ModbusTCPTransaction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages streaming to and retrieval from an Modbus TCP slave. Doesn't keep any
 * connection open while not needed.
 */
public class ModbusTCPNonPersistentConnection extends ModbusTCPConnection {

    /** Class logger */
    private static final Logger LOGGER = LogManager.getLogger(ModbusTCPNonPersistentConnection.class.getName());

    /**
     * Constructor using a channel configuration
     *
     * @param configuration Channel configuration with address, port and request delay
     */
    public ModbusTCPNonPersistentConnection(ModbusTCPChannelConfiguration configuration) {
        super(configuration);
    }

    /**
     * Nothing to initialise; the connection is opened for each request.
     *
     * @throws Exception
     */
    @Override
    public void init() throws Exception {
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

            // setup() runs on every call, re-resolving the address and resetting repeat to 1. A
            // fresh connection is then opened for this one request.
            setup();
            openConnection();

            ModbusTCPTransaction transaction = prepareWriteTransaction(modbusWriteFunction,
                    referenceOffset, registerValues, requestUnitId);
            executeWriteTransaction(transaction, modbusWriteFunction);

            // The delay runs while the connection is still open; finally closes it afterwards.
            if (requestDelay > 0)
                Thread.sleep(requestDelay);

        } catch (ModbusSlaveException ex) {
            // Slave exception type 5 is not treated as an error
            if (ex.isType(5)) {
                // Code 5 is the Modbus Acknowledge exception: the slave accepted the request but
                // needs longer to process it. Returning here skips the request delay, and finally
                // still closes the connection.
                return;
            }
            // Other slave exceptions are rethrown without the error log below, since only one
            // catch clause runs.
            closeConnection();
            throw ex;
        } catch (Exception ex) {
            LOGGER.error("Modbus TCP WRITE error: " + modbusWriteFunction + " " + referenceOffset + " "
                    + Arrays.toString(registerValues) + " " + requestUnitId);
            LOGGER.error(ex);
            closeConnection();
            throw ex;
        } finally {
            // finally runs on every path, including the early return, so no connection outlives
            // the call.
            closeConnection();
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
            setup();
            openConnection();

            ModbusTCPTransaction transaction = prepareReadTransaction(modbusReadFunction,
                    referenceOffset, numberOfRegisters, requestUnitId);
            double[] message = executeReadTransaction(transaction, modbusReadFunction);

            // The connection is closed before the delay, so it is not held open while sleeping.
            closeConnection();

            if (requestDelay > 0)
                Thread.sleep(requestDelay);

            return message;

        } catch (Exception ex) {
            // Read failures are logged at debug level, unlike write failures. The exception still
            // reaches the caller.
            LOGGER.debug("Modbus TCP READ error: " + modbusReadFunction + " " + referenceOffset + " "
                    + numberOfRegisters + " " + requestUnitId);
            LOGGER.debug(ex);
            closeConnection();
            throw ex;
        }
    }
}
