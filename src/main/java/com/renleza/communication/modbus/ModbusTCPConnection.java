package com.renleza.communication.modbus;

import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;

import java.net.InetAddress;
import java.net.UnknownHostException;

import net.wimpi.modbus.Modbus;
import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.io.ModbusTCPTransaction;
import net.wimpi.modbus.msg.ModbusRequest;
import net.wimpi.modbus.msg.ModbusResponse;
import net.wimpi.modbus.msg.ReadCoilsRequest;
import net.wimpi.modbus.msg.ReadCoilsResponse;
import net.wimpi.modbus.msg.ReadInputDiscretesRequest;
import net.wimpi.modbus.msg.ReadInputDiscretesResponse;
import net.wimpi.modbus.msg.ReadInputRegistersRequest;
import net.wimpi.modbus.msg.ReadInputRegistersResponse;
import net.wimpi.modbus.msg.ReadMultipleRegistersRequest;
import net.wimpi.modbus.msg.ReadMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteCoilRequest;
import net.wimpi.modbus.msg.WriteMultipleCoilsRequest;
import net.wimpi.modbus.msg.WriteMultipleRegistersRequest;
import net.wimpi.modbus.msg.WriteSingleRegisterRequest;
import net.wimpi.modbus.net.TCPMasterConnection;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages streaming to and retrieval from an Modbus TCP slave
 */
public abstract class ModbusTCPConnection extends ModbusConnection {

    /** Class logger */
    protected static final Logger LOGGER = LogManager.getLogger(ModbusTCPConnection.class.getName());

    /** Connection handle */
    protected TCPMasterConnection connection = null;

    /** The connection destination address */
    protected InetAddress inetAddress;

    /** IP Address of Modbus TCP slave */
    protected String ipAddress;

    /** Number of times a read/write should be repeated on connection */
    protected int repeat;

    /** Modbus TCP port */
    protected int port;

    /** Associated delay with each request for this unit */
    protected int requestDelay;

    /**
     * Constructor using a channel configuration
     * 
     * @param configuration Channel configuration with address, port and request delay
     */
    public ModbusTCPConnection(ModbusTCPChannelConfiguration configuration) {
        // The configuration constructor does not set repeat, so it stays 0 until setup() runs. The
        // do-while loops below still execute each transaction once.
        this.ipAddress = configuration.ipAddress;
        this.port = configuration.port;
        this.requestDelay = configuration.requestDelay;
    }

    /**
     * Default constructor with customized address
     * 
     * @param slaveAddress Target slave address
     * @param slavePort    Target slave port
     */
    public ModbusTCPConnection(String slaveAddress, int slavePort) {
        this.ipAddress = slaveAddress;
        this.port = slavePort;
    }

    /**
     * Default constructor with customized address
     * 
     * @param slaveAddress Target slave address
     */
    public ModbusTCPConnection(String slaveAddress) {
        this(slaveAddress, Modbus.DEFAULT_PORT);
    }

    /**
     * Default constructor to use localhost:502
     */
    public ModbusTCPConnection() {
        this("localhost", Modbus.DEFAULT_PORT);
    }

    /**
     * Sets up all the internal variables for the connection
     * 
     * @throws UnknownHostException If unknown resolution of IP Address
     */
    public void setup() throws UnknownHostException {
        // The host name is resolved only here. openConnection reuses the result, so a changed
        // address is picked up only on the next setup().
        inetAddress = InetAddress.getByName(ipAddress);
        // Every read and write is sent repeat times. The do-while loops run once even if setup()
        // has not yet set this.
        repeat = 1;
    }

    /**
     * Opens the connection
     * 
     * @throws Exception If Modbus Exception
     */
    public void openConnection() throws Exception {
        // setup() must have run first, because inetAddress stays null until then.
        connection = new TCPMasterConnection(inetAddress);
        connection.setPort(port);
        // Port and timeout are set before connect(). The timeout is 500 milliseconds.
        connection.setTimeout(500);
        connection.connect();
        // Modbus.debug gates the log, so the message string is built only when debugging.
        if (Modbus.debug) {
            LOGGER.info("Connected to " + inetAddress.toString() + ":" + connection
                    .getPort());
        }
    }

    /**
     * Prepares transaction for a read register operation
     * 
     * @param modbusReadFunction Read Function type
     * @param referenceOffset    Reference register number
     * @param numberOfRegisters  Number of registers to read
     * @param requestUnitId      Unit identifier used in TCP RTU Gateway
     * @return Request for the desired configuration
     * @throws ModbusException If modbus error
     */
    protected ModbusTCPTransaction prepareReadTransaction(ModbusReadFunction modbusReadFunction,
            int referenceOffset, int numberOfRegisters, int requestUnitId) throws ModbusException {

        ModbusRequest readRequest = null;

        // numberOfRegisters is a bit count for coils and discrete inputs, and a 16-bit word count
        // for holding and input registers.
        switch (modbusReadFunction) {
        case COILS:
            readRequest = new ReadCoilsRequest(referenceOffset, numberOfRegisters);
            break;
        case INPUT_DISCRETES:
            readRequest = new ReadInputDiscretesRequest(referenceOffset, numberOfRegisters);
            break;
        case HOLDINGS:
            readRequest = new ReadMultipleRegistersRequest(referenceOffset, numberOfRegisters);
            break;
        case INPUT_REGISTERS:
            readRequest = new ReadInputRegistersRequest(referenceOffset, numberOfRegisters);
            break;
        }

        // The unit ID lets a TCP-to-RTU gateway route the request to the addressed serial slave.
        readRequest.setUnitID(requestUnitId);

        if (Modbus.debug)
            LOGGER.info("Request: " + readRequest.getHexMessage());

        ModbusTCPTransaction transaction = new ModbusTCPTransaction(connection);
        transaction.setRequest(readRequest);
        // Reconnecting is off, so the transaction runs over the connection opened by
        // openConnection. Callers open and close that connection themselves.
        transaction.setReconnecting(false);

        return transaction;
    }

    /**
     * Prepares transaction for a write register operation
     * 
     * @param modbusWriteFunction Write Function type
     * @param referenceOffset     Reference register number
     * @param registerValues      Values to write into registers
     * @param requestUnitId       Unit identifier used in TCP RTU Gateway
     * @return Request for the desired configuration
     * @throws ModbusException If modbus error
     */
    protected ModbusTCPTransaction prepareWriteTransaction(ModbusWriteFunction modbusWriteFunction,
            int referenceOffset, int[] registerValues, int requestUnitId) throws ModbusException {
        ModbusRequest reqWrite = null;

        switch (modbusWriteFunction) {
        // Single writes use only registerValues[0]. The array needs at least one element, and any
        // further elements are ignored. Any nonzero value switches the coil on.
        case COIL: {
            boolean coilValue = registerValues[0] != 0;
            reqWrite = new WriteCoilRequest(referenceOffset, coilValue);
            break;
        }
        case HOLDING: {
            SimpleRegister register = new SimpleRegister(registerValues[0]);
            reqWrite = new WriteSingleRegisterRequest(referenceOffset, register);
            break;
        }
        case MULTIPLE_COILS: {
            int valueLength = registerValues.length;
            BitVector bitVector = new BitVector(valueLength);
            // Each value becomes one coil bit, nonzero meaning on. For example, {0, 7, 1} writes
            // off, on, on, starting at referenceOffset.
            for (int i = 0; i < valueLength; i++) {
                bitVector.setBit(i, registerValues[i] != 0);
            }
            reqWrite = new WriteMultipleCoilsRequest(referenceOffset, bitVector);
            break;
        }
        case MULTIPLE_HOLDINGS: {
            int nRegisters = registerValues.length;
            SimpleRegister[] registers = new SimpleRegister[nRegisters];

            for (int i = 0; i < nRegisters; i++) {
                // One register per value, written consecutively from referenceOffset upward.
                registers[i] = new SimpleRegister(registerValues[i]);
            }
            reqWrite = new WriteMultipleRegistersRequest(referenceOffset, registers);
            break;
        }
        }

        reqWrite.setUnitID(requestUnitId);

        if (Modbus.debug)
            LOGGER.info("Request: " + reqWrite.getHexMessage());

        ModbusTCPTransaction transaction = new ModbusTCPTransaction(connection);
        transaction.setRequest(reqWrite);
        transaction.setReconnecting(false);

        return transaction;
    }

    /**
     * Executes and retrieves the response of a read transaction
     * 
     * @param transaction        Transaction to execute
     * @param modbusReadFunction Read Function type
     * @return Response for the given transaction
     * @throws ModbusException If modbus exception occurs during processing
     */
    protected double[] executeReadTransaction(ModbusTCPTransaction transaction,
            ModbusReadFunction modbusReadFunction) throws ModbusException {
        ModbusResponse readResponse = null;
        double[] message = null;
        int k = 0;

        ReadCoilsResponse readCoilsResponse = null;
        ReadInputDiscretesResponse readInputDiscretesResponse = null;
        ReadMultipleRegistersResponse readMultipleRegistersResponse = null;
        ReadInputRegistersResponse inputRegistersResponse = null;

        int wordCount = 0;

        // The transaction is executed repeat times, at least once. message is rebuilt on each
        // pass, so only the last response is returned.
        do {
            transaction.execute();
            readResponse = transaction.getResponse();

            switch (modbusReadFunction) {
            case COILS:
                // The cast relies on the response type matching the requested function. A mismatch
                // throws ClassCastException.
                readCoilsResponse = (ReadCoilsResponse) readResponse;
                BitVector bits = readCoilsResponse.getCoils();
                int responseSize = bits.size();

                if (Modbus.debug)
                    LOGGER.info("Response: " + bits.toString());

                // Coils come back as 1.0 or 0.0, one element per bit in the returned vector.
                message = new double[responseSize];

                for (int i = 0; i < responseSize; i++) {
                    message[i] = bits.getBit(i) ? 1 : 0;
                }
                
                break;
            case INPUT_DISCRETES:
                readInputDiscretesResponse = (ReadInputDiscretesResponse) readResponse;
                BitVector discreteValues = readInputDiscretesResponse.getDiscretes();

                if (Modbus.debug)
                    LOGGER.info("Response: " + discreteValues);

                int discreteValuesSize = discreteValues.size();

                message = new double[discreteValuesSize];
                
                for (int i = 0; i < discreteValuesSize; i++) {
                    message[i] = discreteValues.getBit(i) ? 1 : 0;
                }
                break;
            case HOLDINGS:
                readMultipleRegistersResponse = (ReadMultipleRegistersResponse) readResponse;
                wordCount = readMultipleRegistersResponse.getWordCount();

                if (Modbus.debug)
                    LOGGER.info("Response: " + wordCount);

                // Register values are copied as doubles, one element per 16-bit word in the
                // response.
                message = new double[wordCount];
                
                for (int n = 0; n < wordCount; n++) {
                    message[n] = readMultipleRegistersResponse.getRegisterValue(n);
                }
                break;
            case INPUT_REGISTERS:
                inputRegistersResponse = (ReadInputRegistersResponse) readResponse;
                wordCount = inputRegistersResponse.getWordCount();

                if (Modbus.debug)
                    LOGGER.info("Response: " + wordCount);

                message = new double[wordCount];
                
                for (int n = 0; n < wordCount; n++) {
                    message[n] = inputRegistersResponse.getRegisterValue(n);
                }
                break;
            }

            k++;
        } while (k < repeat);

        return message;
    }

    /**
     * Executes and retrieves the response of a write transaction
     * 
     * @param transaction         Transaction to execute
     * @param modbusWriteFunction Write Function type
     * @throws ModbusException If modbus exception occurs during processing
     */
    protected void executeWriteTransaction(ModbusTCPTransaction transaction,
            ModbusWriteFunction modbusWriteFunction) throws ModbusException {
        ModbusResponse resWrite = null;
        int k = 0;

        // Every write function runs the same loop, sending the same request repeat times and at
        // least once. The response is fetched but not examined, so failures surface only as
        // exceptions from execute().
        switch (modbusWriteFunction) {
        case COIL:
            do {
                transaction.execute();
                resWrite = transaction.getResponse();

                k++;
            } while (k < repeat);

            break;
        case HOLDING:
            do {
                transaction.execute();
                resWrite = transaction.getResponse();

                k++;
            } while (k < repeat);
            break;
        case MULTIPLE_COILS:
            do {
                transaction.execute();
                resWrite = transaction.getResponse();

                k++;
            } while (k < repeat);
            break;
        case MULTIPLE_HOLDINGS:
            do {
                transaction.execute();
                resWrite = transaction.getResponse();
                k++;
            } while (k < repeat);
            break;
        }
    }

    /**
     * Closes the connection
     */
    public void closeConnection() {
        // connection is null until openConnection has run, so closing before the first open does
        // nothing.
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Initialises the connection
     * 
     * @throws Exception If initialisation fails
     */
    public abstract void init() throws Exception;
    
    /**
     * Writes the given values to the slave
     */
    @Override
    public abstract void writeMessage(ModbusWriteFunction modbusWriteFunction, int referenceOffset,
            int[] registerValues, int requestUnitId) throws Exception;
    
    /**
     * Reads values from the slave
     */
    @Override
    public abstract double[] readMessage(ModbusReadFunction modbusReadFunction, int referenceOffset, int numberOfRegisters, int requestUnitId) throws Exception;
}
