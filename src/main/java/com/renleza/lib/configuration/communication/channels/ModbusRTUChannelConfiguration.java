package com.renleza.lib.configuration.communication.channels;

import com.renleza.lib.configuration.communication.IChannelConfiguration;

public class ModbusRTUChannelConfiguration implements IChannelConfiguration {

    public final TYPE _type = TYPE.MODBUS_RTU;

    public String key;

    public String[] faults; //Modbus RTU Faults

    public String portName; // /dev/ttyMI2

    public int unitid;
    public int baudRate;
    public int dataBits;
    public String parity;
    public int stopBits;

    public String encoding;
    public Boolean echo;
    public int receiveTimeout;
    public int requestDelay;

    /**
     * Every field keeps its Java default, and key stays null until assigned. getKey still derives
     * a key from portName.
     */
    public ModbusRTUChannelConfiguration () {
        this.requestDelay = 0;
    }

    /**
     * Initialize the ModbusRTU Configuration
     * @param portName - the serial port to use, for example: /dev/ttyMI1
     * @param baudRate - the baud rate, for example 19200
     * @param dataBits - number of data bits, for example 8
     * @param parity - parity: allowed values are 'N' (None), 'O' (Odd), 'E' (Even)
     * @param stopBits - number of stop bits: 1, 2
     * @param encoding - 'binary', 'ascii' or 'rtu'
     * @param echo - echo
     * @param receiveTimeout - time out when waiting for a reply from a device
     * @param requestDelay - The delay between each modbus read action that is sent out the bus
     */
    public ModbusRTUChannelConfiguration(String portName, int baudRate, int dataBits, String parity, int stopBits, String encoding, Boolean echo, int receiveTimeout, int requestDelay) {
        this.portName = portName;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parity = parity;
        this.stopBits = stopBits;
        this.encoding = encoding;
        this.echo = echo;
        this.receiveTimeout = receiveTimeout;
        // The key depends on portName only, so serial settings and unitid do not separate channels
        // on one port.
        this.key = getKey();
        this.requestDelay = requestDelay;
    }

    /**
     * Initialize the ModbusRTU Configuration
     * @param portName - the serial port to use, for example: /dev/ttyMI1
     * @param baudRate - the baud rate, for example 19200
     * @param dataBits - number of data bits, for example 8
     * @param parity - parity: allowed values are 'N' (None), 'O' (Odd), 'E' (Even)
     * @param stopBits - number of stop bits: 1, 2
     * @param encoding - 'binary', 'ascii' or 'rtu'
     * @param echo - echo
     * @param receiveTimeout - time out when waiting for a reply from a device
     */
    public ModbusRTUChannelConfiguration(String portName, int baudRate, int dataBits, String parity, int stopBits, String encoding, Boolean echo, int receiveTimeout) {
        // Delegates with requestDelay 0, meaning no added delay between reads.
        this(portName, baudRate, dataBits, parity, stopBits, encoding, echo, receiveTimeout, 0);
    }

    @Override
    public String getKey() {
        // The whole result is lowercased, including the port name. For example, "/dev/ttyMI2" ends
        // the key as "/dev/ttymi2", so names that differ only in case collide.
        return (_type + portName).toLowerCase();
    }

    public String getPortName() {
        return portName;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
