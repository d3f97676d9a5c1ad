/*
 * Performs single Modbus RTU reads and writes over a serial port, opening a fresh serial
 * connection for each request and closing it afterwards. Each public call runs the same sequence:
 * setup builds the serial parameters and sets the unit ID, openConnection opens the port, a
 * prepare method builds the request and binds a transaction to that port, an execute method sends
 * it, and closeConnection releases the port before an optional pause. Read results come back as
 * doubles, one per bit for coils and discrete inputs and one per register for the register
 * functions. The port, transaction and parameters live in fields shared by every call, so calls on
 * one instance must not overlap.
 */
package com.renleza.communication.modbus;

import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;

import java.net.UnknownHostException;
import java.util.Arrays;

import net.wimpi.modbus.Modbus;
import net.wimpi.modbus.ModbusCoupler;
import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.io.ModbusSerialTransaction;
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
import net.wimpi.modbus.msg.WriteCoilResponse;
import net.wimpi.modbus.msg.WriteMultipleCoilsRequest;
import net.wimpi.modbus.msg.WriteMultipleCoilsResponse;
import net.wimpi.modbus.msg.WriteMultipleRegistersRequest;
import net.wimpi.modbus.msg.WriteMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteSingleRegisterRequest;
import net.wimpi.modbus.msg.WriteSingleRegisterResponse;
import net.wimpi.modbus.net.SerialConnection;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;
import net.wimpi.modbus.util.SerialParameters;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModbusRTUConnection extends ModbusConnection {
    private static final Logger LOGGER = LogManager.getLogger(ModbusRTUConnection.class.getName());
    /**
     * Replaced by a new port object on every read or write, and closed on both the success and the
     * error path of the public methods.
     */
    SerialConnection con = null; //the connection
    /**
     * Rebuilt by each prepare method around the current con, so it is only usable between
     * openConnection and closeConnection.
     */
    ModbusSerialTransaction trans = null; //the transaction
    /**
     * Rebuilt from the configuration fields in setup on every request.
     */
    SerialParameters params;

    //paramaters
    String portname, parity, encoding;
    Boolean echo;
    /**
     * repeat is assigned only in setup, always to 1, so the repeat loops in the execute methods
     * make one pass per request. requestDelay is the pause in milliseconds after a successful
     * request; zero or a negative value means no pause.
     */
    int repeat, baudRate, dataBits, stopBits, receiveTimeout, requestDelay;


    /**
     * Copies the channel settings into fields; no port is opened here, and repeat keeps its
     * default of 0 until setup runs.
     */
    public ModbusRTUConnection(ModbusRTUChannelConfiguration configuration) {
        portname = configuration.portName;
        baudRate = configuration.baudRate;
        dataBits = configuration.dataBits;
        parity = configuration.parity;
        stopBits = configuration.stopBits;
        encoding = configuration.encoding;
        echo = configuration.echo;
        receiveTimeout = configuration.receiveTimeout;
        requestDelay = configuration.requestDelay;
    }


    /**
     * Must run before openConnection, because the serial port is built from the params object made
     * here. It also stores the unit ID on the library's coupler reference, in addition to the
     * per-request unit ID set in the prepare methods.
     */
    private void setup(int requestUnitId) throws UnknownHostException {
        repeat = 1;

        ModbusCoupler.getReference().setUnitID(requestUnitId);

        params = new SerialParameters();
        params.setPortName(portname);
        params.setBaudRate(baudRate);
        params.setDatabits(dataBits);
        params.setParity(parity);
        params.setStopbits(stopBits);
        params.setEncoding(encoding);
        params.setEcho(echo);
        params.setReceiveTimeout(receiveTimeout);

        if (Modbus.debug) LOGGER.info("Encoding [" + params.getEncoding() + "]");
    }


    private void openConnection() throws Exception {
        // A new SerialConnection per call, so the port is opened and released for every single
        // request rather than held between requests.
        con = new SerialConnection(params);
        con.open();
    }


    /**
     * Chooses the request class for the read function; offset and count pass straight through, so
     * HOLDINGS with offset 100 and count 4 asks for registers 100 to 103.
     */
    private void prepareReadTransaction(ModbusReadFunction modbusReadFunction, int referenceOffset, int numberOfRegisters, int requestUnitId) throws ModbusException {
        ModbusRequest readRequest = null;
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
        // Headless mode drops the TCP-style header so the request is framed for the serial line.
        readRequest.setHeadless();
        readRequest.setUnitID(requestUnitId);
        if (Modbus.debug) LOGGER.info("Request: " + readRequest.getHexMessage());
        // The transaction is tied to con, so openConnection has to have run first.
        trans = new ModbusSerialTransaction(con);
        trans.setRequest(readRequest);
    }

    private void prepareWriteTransaction(ModbusWriteFunction modbusWriteFunction, int referenceOffset, int[] registerValues, int requestUnitId) throws ModbusException {
        ModbusRequest reqWrite = null;
        switch (modbusWriteFunction) {
            case COIL:
                // REQ
                boolean coilValue = registerValues[0] != 0;
                reqWrite = new WriteCoilRequest(referenceOffset, coilValue);
                break;
            case HOLDING:
                // REQ
                SimpleRegister register = new SimpleRegister(registerValues[0]);
                reqWrite = new WriteSingleRegisterRequest(referenceOffset, register);
                break;
            case MULTIPLE_COILS:
                // REQ
                int valueLength = registerValues.length;
                // One bit per input value, in order: {1, 0, 3} becomes on, off, on, starting at
                // referenceOffset.
                BitVector bitVector = new BitVector(valueLength);
                for (int i = 0; i < valueLength; i++) {
                    bitVector.setBit(i, registerValues[i] != 0);
                }
                reqWrite = new WriteMultipleCoilsRequest(referenceOffset, bitVector);
                break;
            case MULTIPLE_HOLDINGS:
                // REQ
                int nRegisters = registerValues.length;
                // Each int becomes one register, written consecutively from referenceOffset.
                SimpleRegister[] registers = new SimpleRegister[nRegisters];
                for (int i = 0; i < nRegisters; i++) {
                    registers[i] = new SimpleRegister(registerValues[i]);
                }
                reqWrite = new WriteMultipleRegistersRequest(referenceOffset, registers);
                break;
        }
        reqWrite.setUnitID(requestUnitId);
        reqWrite.setHeadless();
        if (Modbus.debug) LOGGER.info("Request: " + reqWrite.getHexMessage());
        trans = new ModbusSerialTransaction(con);
        trans.setRequest(reqWrite);
    }

    private double[] executeReadTransaction(ModbusReadFunction modbusReadFunction) throws ModbusException {
        double[] message = null;
        int k = 0;
        int wordCount = 0;

        ModbusResponse readResponse = null;

        // Sets a 10 ms delay on the transaction before it runs.
        trans.setTransDelayMS(10);

        // Sends the prepared request and waits for the reply, bounded by the receive timeout from
        // setup; failures surface as ModbusException.
        trans.execute();
        readResponse = trans.getResponse();

        switch (modbusReadFunction) {
            case COILS:
                // The cast matches the request type chosen in prepareReadTransaction, so the same
                // function must be passed to both methods.
                ReadCoilsResponse readCoilsResponse = (ReadCoilsResponse) readResponse;
                BitVector bits = readCoilsResponse.getCoils();
                // Coil bits arrive packed in whole bytes, so the size can exceed the requested
                // count: 10 coils come back as 16 bits. The caller trims the extra entries.
                int responseSize = bits.size();
                if (Modbus.debug) LOGGER.info("Response: " + bits.toString());
                message = new double[responseSize];
                for (int i = 0; i < responseSize; i++) {
                    message[i] = bits.getBit(i) ? 1.0 : 0.0;
                }
                break;
            case INPUT_DISCRETES:
                ReadInputDiscretesResponse readInputDiscretesResponse = (ReadInputDiscretesResponse) readResponse;
                bits = readInputDiscretesResponse.getDiscretes();
                responseSize = bits.size();
                if (Modbus.debug) LOGGER.info("Response: " + bits.toString());
                message = new double[responseSize];
                for (int i = 0; i < responseSize; i++) {
                    message[i] = bits.getBit(i) ? 1.0 : 0.0;
                }
                break;
            case HOLDINGS:
                // The loop does not execute the transaction again; each pass rebuilds the array
                // from the same response, and with repeat at 1 it runs once.
                do {
                    ReadMultipleRegistersResponse readMultipleRegistersResponse = (ReadMultipleRegistersResponse) readResponse;
                    wordCount = readMultipleRegistersResponse.getWordCount();
                    if (Modbus.debug) LOGGER.info("Response: " + wordCount);
                    message = new double[wordCount];
                    for (int n = 0; n < wordCount; n++) {
                        message[n] = readMultipleRegistersResponse.getRegisterValue(n);
                    }
                    k++;
                } while (k < repeat);
                break;
            case INPUT_REGISTERS:
                ReadInputRegistersResponse inputRegistersResponse = (ReadInputRegistersResponse) readResponse;
                wordCount = inputRegistersResponse.getWordCount();
                if (Modbus.debug) LOGGER.info("Response: " + wordCount);
                message = new double[wordCount];
                for (int n = 0; n < wordCount; n++) {
                    message[n] = inputRegistersResponse.getRegisterValue(n);
                }
                break;
        }

        return message;
    }

    private void executeWriteTransaction(ModbusWriteFunction modbusWriteFunction) throws ModbusException {
        ModbusResponse resWrite = null;
        int k = 0;
        // Each case sends the request repeat times; the cast only checks that the reply has the
        // expected type, and a mismatch throws ClassCastException.
        switch (modbusWriteFunction) {
            case COIL:
                do {
                    trans.execute();
                    resWrite = (WriteCoilResponse) trans.getResponse();
                    k++;
                } while (k < repeat);
                break;
            case HOLDING:
                do {
                    trans.execute();
                    resWrite = (WriteSingleRegisterResponse) trans.getResponse();
                    k++;
                } while (k < repeat);
                break;
            case MULTIPLE_COILS:
                do {
                    trans.execute();
                    resWrite = (WriteMultipleCoilsResponse) trans.getResponse();
                    k++;
                } while (k < repeat);
                break;
            case MULTIPLE_HOLDINGS:
                do {
                    trans.execute();
                    resWrite = (WriteMultipleRegistersResponse) trans.getResponse();
                    k++;
                } while (k < repeat);
                break;
        }
    }

    /**
     * Releases the serial port; called on both the success and the failure path of each public
     * method.
     */
    private void closeConnection() {
        con.close();
    }

    /**
     * Runs one complete read. The order setup, open, prepare, execute, close cannot change,
     * because each step uses the field set by the one before. On any failure the port is closed
     * and the exception rethrown after logging the function, offset and count.
     */
    @Override
    public double[] readMessage(ModbusReadFunction modbusReadFunction, int referenceOffset, int numberOfRegisters, int requestUnitId) throws Exception {
        double[] message = null;
        try {
            setup(requestUnitId);
            openConnection();
            prepareReadTransaction(modbusReadFunction, referenceOffset, numberOfRegisters, requestUnitId);
            message = executeReadTransaction(modbusReadFunction);
            closeConnection();
            // Pauses only after success, giving the device a gap before the next request on the
            // bus.
            if (requestDelay > 0) Thread.sleep(requestDelay);
        } catch (Exception ex) {
            LOGGER.error("Modbus RTU READ error: " + modbusReadFunction + " " + referenceOffset + " " + numberOfRegisters);
            LOGGER.error(ex);
            closeConnection();
            throw ex;
        }
        return message;
    }

    /**
     * Same cycle as readMessage but for a write; when the write fails, the logged message includes
     * the values in array form.
     */
    @Override
    public void writeMessage(ModbusWriteFunction modbusWriteFunction, int referenceOffset, int[] registerValues, int requestUnitId) throws Exception {
        try {
            setup(requestUnitId);
            openConnection();
            prepareWriteTransaction(modbusWriteFunction, referenceOffset, registerValues, requestUnitId);
            executeWriteTransaction(modbusWriteFunction);
            closeConnection();
            if (requestDelay > 0) Thread.sleep(requestDelay);
        } catch (Exception ex) {
            LOGGER.error("Modbus RTU WRITE error: " + modbusWriteFunction + " " + referenceOffset + " " + Arrays.toString(registerValues));
            LOGGER.error(ex);
            closeConnection();
            throw ex;
        }
    }
}
