/*
 * Command-line entry point that, as run from main, only starts the DNP3 mock manager and prints
 * any startup exception to standard output. The other helpers work on a TreeMap of protocol
 * channels keyed by address. open() opens each channel in key order, while read() and write() wrap
 * a Modbus configuration in a fresh action and hand it to the channel under the given address.
 * openPcanChannel() separately finds a serial port, configures it, sends a two-byte message and
 * closes the port again.
 */
package com.renleza.communication;

import com.fazecast.jSerialComm.SerialPort;
import com.renleza.communication.dnp3.mock.DNP3MockManager;
import com.renleza.communication.modbus.ModbusReadAction;
import com.renleza.communication.modbus.ModbusWriteAction;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;

import java.io.OutputStream;
import java.util.TreeMap;

public class App {
    TreeMap<String, IProtocolChannel> channels;

    public static void main(String[] args) throws Exception {
        App app = new App();
        app.start();
    }

    // Mock Server Settings
    private void start() throws Exception {
        // Exceptions from the mock manager are printed rather than rethrown, so main returns
        // normally even when startup fails.
        try {
            DNP3MockManager.start();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    private void open() throws Exception {
        for (String key : this.channels.keySet()) {
            IProtocolChannel channel = this.channels.get(key);

            channel.open();
        }
    }

    SerialPort comPort = null;

    private void openPcanChannel() throws Exception {
        String configPort = "/dev/ttyS1";
        for (SerialPort port : SerialPort.getCommPorts()) {
            String portname = port.getSystemPortName();
            // Matching is by substring of the configured path: a port named ttyS1 matches, while
            // ttyS10 does not, because the path does not contain it.
            if (configPort.contains(portname)) {
                this.comPort = port;
                System.out.println(portname);
                break;
            }
        }

        if (this.comPort == null)
            throw new Exception("serial port not found");

        this.comPort.openPort();
        // The port runs at 57600 baud with 8 data bits, one stop bit and no parity, set after
        // opening and before the message is written.
        this.comPort.setComPortParameters(57600, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);

        byte[] message = {(byte) 'O', (byte) 13};
        OutputStream outputStream = this.comPort.getOutputStream();
        outputStream.write(message);
        outputStream.close();

        boolean keepWaiting = false;
        while (keepWaiting) {
            Thread.sleep(1000);
        }

        //Clean up...
        this.comPort.closePort();
    }

    private void read(String address, ModbusReadActionConfiguration config) throws Exception {
        IProtocolChannel modbusTCPChannel = this.channels.get(address);
        modbusTCPChannel.read(new ModbusReadAction(config));
    }

    private void write(String address, ModbusWriteActionConfiguration config) throws Exception {
        IProtocolChannel modbusTCPChannel = this.channels.get(address);
        modbusTCPChannel.write(new ModbusWriteAction(config));
    }
}
