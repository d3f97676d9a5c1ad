/*
 * Plays a Modbus RTU unit on one end of a SerialPeer, in its own thread, while a channel on the
 * other end reads two holding registers and writes one. The registers array is shared by the test
 * and the unit thread. Once the channel is closed no more requests come, the unit's loop runs out,
 * and join returns.
 */
package com.renleza.communication.modbus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.SerialPeer;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.communication.channels.ModbusRTUChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;

import java.util.Arrays;

import net.wimpi.modbus.util.ModbusUtil;

import org.junit.jupiter.api.Test;

class ModbusRTUTest {
    /**
     * Requests addressed to any other unit number are ignored.
     */
    private static final int UNIT = 7;

    /**
     * Returns a copy of frame with the two CRC bytes from ModbusUtil appended in the order it
     * returns them.
     */
    private static byte[] withCrc(byte[] frame) {
        int[] crc = ModbusUtil.calculateCRC(frame, 0, frame.length);
        byte[] framed = Arrays.copyOf(frame, frame.length + 2);
        framed[frame.length] = (byte) crc[0];
        framed[frame.length + 1] = (byte) crc[1];
        return framed;
    }

    /**
     * A Modbus RTU unit with four holding registers: answers reads (function 3) and single writes
     * (function 6) addressed to it with a valid CRC, until no request comes for two seconds.
     */
    private static void playUnit(SerialPeer device, int[] registers) {
        // Read and single-write requests are both eight bytes; a shorter read ends the loop.
        for (byte[] request; (request = device.read(8)).length == 8; ) {
            // Recomputing the CRC over the first six bytes and comparing the whole request rejects
            // frames whose CRC does not match.
            if (request[0] != UNIT || !Arrays.equals(request, withCrc(Arrays.copyOf(request, 6)))) {
                continue;
            }
            int address = (request[2] & 0xff) << 8 | request[3] & 0xff;
            // For function 3 this is the register count; for any other function it is the value to
            // store.
            int value = (request[4] & 0xff) << 8 | request[5] & 0xff;
            // Functions other than 3 are answered by echoing the first six bytes, with a fresh
            // CRC.
            byte[] response = Arrays.copyOf(request, 6);
            if (request[1] == 3) {
                // For offset 1 and count 2 this builds 7 bytes: unit, 3, byte count 4, then 1001
                // and 1002 each as high byte and low byte.
                response = new byte[3 + 2 * value];
                response[0] = UNIT;
                response[1] = 3;
                response[2] = (byte) (2 * value);
                for (int i = 0; i < value; i++) {
                    response[3 + 2 * i] = (byte) (registers[address + i] >> 8);
                    response[4 + 2 * i] = (byte) registers[address + i];
                }
            } else {
                // Any function other than 3 stores the value at the address.
                registers[address] = value;
            }
            device.write(withCrc(response));
        }
    }

    @Test
    void readsAndWritesHoldingRegistersOfAUnit() throws Exception {
        int[] registers = {1000, 1001, 1002, 1003};
        try (SerialPeer device = new SerialPeer("/dev/ttyUSB81", "/dev/ttyUSB80")) {
            Thread unit = new Thread(() -> playUnit(device, registers));
            unit.start();
            new CommunicationManager(false, "IMX6_V1");
            CommunicationApi api = CommunicationApi.getInstance();
            String key = api.addChannel(new ModbusRTUChannelConfiguration("/dev/ttyUSB81", 9600, 8, "None", 1, "rtu", false, 500));
            api.openChannel(key);

            assertArrayEquals(new double[]{1001, 1002}, api.read(key, ReadActionFactory.create(new ModbusReadActionConfiguration("HOLDINGS", 1, 2, UNIT))));
            api.write(key, WriteActionFactory.create(new ModbusWriteActionConfiguration("HOLDING", 3, 4321, UNIT)));
            // Only register 3 changed, from 1003 to 4321.
            assertArrayEquals(new int[]{1000, 1001, 1002, 4321}, registers);
            assertFalse(api.getChannelErrorStatus(key));
            api.closeChannel(key);
            // Returns once the unit's read comes back short after the channel closed.
            unit.join();
        }
    }
}
