/*
 * Turns a channel configuration into a real or mock IProtocolChannel by switching on its type,
 * casting it to the matching configuration subclass, and choosing the class from the mock flag.
 * The BACnet/IP and PCAN-232 cases also fetch a server connection from the store by the
 * configuration's server key and hand it to the channel. Every other case builds the channel from
 * its configuration alone. A type value with no case falls out of the switch and yields null.
 */
package com.renleza.communication.states;

import com.renleza.communication.IProtocolChannel;
import com.renleza.communication.bacnet.BacnetIPChannel;
import com.renleza.communication.bacnet.MockBacnetIPChannel;
import com.renleza.communication.bacnet.server.BacnetIPServerConnection;
import com.renleza.communication.canbus.can.CanBusChannel;
import com.renleza.communication.canbus.can.MockCanBusChannel;
import com.renleza.communication.canbus.canopen.CanOpenChannel;
import com.renleza.communication.canbus.canopen.MockCanOpenChannel;
import com.renleza.communication.canbus.pcan232.MockPcan232Channel;
import com.renleza.communication.canbus.pcan232.Pcan232Channel;
import com.renleza.communication.canbus.pcan232.server.Pcan232ServerConnection;
import com.renleza.communication.dbus.downstream.DBusChannel;
import com.renleza.communication.dbus.downstream.MockDBusChannel;
import com.renleza.communication.dnp3.downstream.DNP3Channel;
import com.renleza.communication.dnp3.downstream.MockDNP3Channel;
import com.renleza.communication.generic.MockChannel;
import com.renleza.communication.generic.RS485Channel;
import com.renleza.communication.generic.TCPChannel;
import com.renleza.communication.imx6.analoginputs.AnalogInputChannel;
import com.renleza.communication.imx6.analoginputs.MockAnalogInputChannel;
import com.renleza.communication.imx6.gpio.drycontacts.DryContactChannel;
import com.renleza.communication.imx6.gpio.drycontacts.MockDryContactChannel;
import com.renleza.communication.labjack.LabjackChannel;
import com.renleza.communication.labjack.MockLabjackChannel;
import com.renleza.communication.modbus.MockModbusRTUChannel;
import com.renleza.communication.modbus.MockModbusTCPChannel;
import com.renleza.communication.modbus.ModbusRTUChannel;
import com.renleza.communication.modbus.ModbusTCPChannel;
import com.renleza.communication.snmp.MockSNMPChannel;
import com.renleza.communication.snmp.SNMPChannel;
import com.renleza.communication.stores.ServerContainerStore;
import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.AnalogInputChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.BacnetIPChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.CanOpenChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.DBusChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.DNP3ChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.DryContactChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.LabjackChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.Pcan232ChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.RS485ChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.SNMPChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.TCPChannelConfiguration;

public class ProtocolChannelFactory {

    /**
     * A configuration whose getType() disagrees with its class throws ClassCastException at the
     * cast, and a null type throws NullPointerException from the enum switch. Because the flag is
     * a primitive boolean, a null Boolean passed by a caller throws NullPointerException on
     * unboxing before this method runs. Constructor exceptions reach the caller in every branch
     * except the real PCAN-232 one.
     */
    public static IProtocolChannel create(IChannelConfiguration channelConfiguration, ServerContainerStore servers, boolean mockCommunicationsActive) throws Exception {
        // Stays null when no case matches, and that null is what the method returns.
        IProtocolChannel protocolChannel = null;
        switch (channelConfiguration.getType()) {
            case MODBUS_TCP:
                // Each case has the same shape: cast, then build the real channel when the flag is
                // false or its mock counterpart when it is true, both from the same configuration
                // object.
                ModbusTCPChannelConfiguration modbusTCPChannelConfiguration = (ModbusTCPChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new ModbusTCPChannel(modbusTCPChannelConfiguration);
                } else {
                    protocolChannel = new MockModbusTCPChannel(modbusTCPChannelConfiguration);
                }
                break;
            // Serial Modbus differs from the TCP case only in its configuration subclass and its
            // pair of channel classes.
            case MODBUS_RTU:
                ModbusRTUChannelConfiguration modbusRTUChannelConfiguration = (ModbusRTUChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new ModbusRTUChannel(modbusRTUChannelConfiguration);
                } else {
                    protocolChannel = new MockModbusRTUChannel(modbusRTUChannelConfiguration);
                }
                break;
            case LABJACK:
                LabjackChannelConfiguration labjackChannelConfiguration = (LabjackChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new LabjackChannel(labjackChannelConfiguration);
                } else {
                    protocolChannel = new MockLabjackChannel(labjackChannelConfiguration);
                }
                break;
            // The servers argument is used only here and in the PCAN-232 case, so a null store
            // fails only when one of these two types is created.
            case BACNET_IP:
                BacnetIPChannelConfiguration bacnetIPChannelConfiguration = (BacnetIPChannelConfiguration) channelConfiguration;
                // The server is looked up before the flag is checked, so mock and real BACnet
                // channels get the same connection. If the store returns null for the key, the
                // cast passes it through and the channel is built with null. An entry of another
                // server class throws ClassCastException.
                BacnetIPServerConnection bacnetIPServerConnection = (BacnetIPServerConnection) servers.getServer(bacnetIPChannelConfiguration.getServerKey());
                if (!mockCommunicationsActive) {
                    protocolChannel = new BacnetIPChannel(bacnetIPChannelConfiguration, bacnetIPServerConnection);
                } else {
                    protocolChannel = new MockBacnetIPChannel(bacnetIPChannelConfiguration, bacnetIPServerConnection);
                }
                break;
            case PCAN_232:
                Pcan232ChannelConfiguration pcan232ChannelConfiguration = (Pcan232ChannelConfiguration) channelConfiguration;
                // The server key is read through a field here rather than a getter as in the
                // BACnet case; the same lookup and cast apply.
                Pcan232ServerConnection pcan232ServerConnection = (Pcan232ServerConnection) servers.getServer(pcan232ChannelConfiguration.serverKey);
                if(!mockCommunicationsActive) {
                    // Only this construction is guarded: any exception prints its stack trace and
                    // ends the JVM with status 1, so the caller never sees the failure and the
                    // break is not reached.
                    try {
                        protocolChannel = new Pcan232Channel(pcan232ChannelConfiguration, pcan232ServerConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.exit(1);
                    }
                } else {
                    // The mock branch has no such guard, so its exceptions propagate normally.
                    protocolChannel = new MockPcan232Channel(pcan232ChannelConfiguration, pcan232ServerConnection);
                }
                break;
            case ANALOG_INPUT:
                AnalogInputChannelConfiguration analogInputChannelConfiguration = (AnalogInputChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new AnalogInputChannel(analogInputChannelConfiguration);
                } else {
                    protocolChannel = new MockAnalogInputChannel(analogInputChannelConfiguration);
                }
                break;
            case DRY_CONTACT:
                DryContactChannelConfiguration dryContactChannelConfiguration = (DryContactChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new DryContactChannel(dryContactChannelConfiguration);
                } else {
                    protocolChannel = new MockDryContactChannel(dryContactChannelConfiguration);
                }
                break;
            // CAN bus, like CANopen below, is built without a server connection; among the CAN
            // variants only PCAN-232 is tied to a server.
            case CAN_BUS:
                CanBusChannelConfiguration canBusChannelConfiguration = (CanBusChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new CanBusChannel(canBusChannelConfiguration);
                } else {
                    protocolChannel = new MockCanBusChannel(canBusChannelConfiguration);
                }
                break;
            case SNMP:
                SNMPChannelConfiguration snmpChannelConfiguration = (SNMPChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new SNMPChannel(snmpChannelConfiguration);
                } else {
                    protocolChannel = new MockSNMPChannel(snmpChannelConfiguration);
                }
                break;
            // In mock mode RS485 uses the generic MockChannel class, which the TCP case below also
            // uses, instead of a protocol-specific mock.
            case RS485:
                RS485ChannelConfiguration rs485ChannelConfiguration = (RS485ChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new RS485Channel(rs485ChannelConfiguration);
                } else {
                    protocolChannel = new MockChannel(rs485ChannelConfiguration);
                }
                break;
            // The configuration is still cast before the flag is checked, so a mismatched class
            // fails even in mock mode.
            case TCP:
                TCPChannelConfiguration tcpChannelConfiguration = (TCPChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new TCPChannel(tcpChannelConfiguration);
                } else {
                    protocolChannel = new MockChannel(tcpChannelConfiguration);
                }
                break;
            case CAN_OPEN:
                CanOpenChannelConfiguration canOpenChannelConfiguration = (CanOpenChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new CanOpenChannel(canOpenChannelConfiguration);
                } else {
                    protocolChannel = new MockCanOpenChannel(canOpenChannelConfiguration);
                }
                break;
            case DNP3:
                DNP3ChannelConfiguration dnp3ChannelConfiguration = (DNP3ChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new DNP3Channel(dnp3ChannelConfiguration);
                } else {
                    protocolChannel = new MockDNP3Channel(dnp3ChannelConfiguration);
                }
                break;
            case DBUS:
                DBusChannelConfiguration dbusChannelConfiguration = (DBusChannelConfiguration) channelConfiguration;
                if (!mockCommunicationsActive) {
                    protocolChannel = new DBusChannel(dbusChannelConfiguration);
                } else {
                    protocolChannel = new MockDBusChannel(dbusChannelConfiguration);
                }
                break;
        }

        // create makes no further calls on the channel after constructing it;
        // ChannelContainerState keeps it under the configuration's key.
        return protocolChannel;
    }
}
