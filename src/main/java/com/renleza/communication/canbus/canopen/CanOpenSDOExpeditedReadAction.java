/*
 * Builds one fixed 8-byte SDO request at construction, sends it to the destination ID through the
 * connection and waits up to the configured timeout for the reply from the source ID, returning
 * the reply's four data bytes as signed doubles. Mock execution returns four random doubles
 * between -100 and 100.
 */
package com.renleza.communication.canbus.canopen;

import com.renleza.lib.configuration.communication.readactions.CanOpenSDOExpeditedReadActionConfiguration;

import de.entropia.can.CanSocket;

import java.util.concurrent.ThreadLocalRandom;

public class CanOpenSDOExpeditedReadAction implements CanOpenReadAction {
    CanSocket.CanId destinationNode;
    CanSocket.CanId sourceNode;

    int clientCommandSpecifier;
    int nDataNumberOfBytes;
    int expeditedTransfer;
    int dataSize;

    int index;
    int subIndex;
    byte[] data = new byte[4]; // 4 bytes
    int timeout;

    byte[] frame;

    private byte commandByte() {
        byte command = 0;
        command |= (byte) clientCommandSpecifier << 5;
        command |= (byte) nDataNumberOfBytes << 2;
        command |= (byte) expeditedTransfer << 1;
        command |= (byte) dataSize;
        return command;
    }

    private byte indexLowByte() {
        return (byte) (index & 0xFF);
    }

    /**
     * Keeps bits 8 to 15, for example index 0x1234 gives 0x12 here and 0x34 from indexLowByte.
     */
    private byte indexHighByte() {
        return (byte) (index >> 8);
    }

    private byte subIndexByte() {
        return (byte) subIndex;
    }

    public CanOpenSDOExpeditedReadAction(CanOpenSDOExpeditedReadActionConfiguration configuration) {
        destinationNode = new CanSocket.CanId(configuration.getDestinationNode());
        sourceNode = new CanSocket.CanId(configuration.getSourceNode());
        index = configuration.getIndex();
        subIndex = configuration.getSubIndex();

        // index and subIndex must be assigned first, because the byte helpers read those fields.
        // Bytes 4 to 7 are copied from data and are therefore zero.
        frame = new byte[]{
                (byte) configuration.getDestinationIdentifier(),
                indexLowByte(),
                indexHighByte(),
                subIndexByte(),
                data[0],
                data[1],
                data[2],
                data[3],
        };

        timeout = configuration.getTimeout();
    }

    @Override
    public double[] execute(CanOpenConnection canBusConnection) throws Exception {
        // For example reply bytes 4 to 7 of {0x01, 0x00, 0xFF, 0x7F} return {1.0, 0.0, -1.0,
        // 127.0}.
        byte[] values = canBusConnection.readSDOExpedited(destinationNode, frame, sourceNode, timeout);

        // Data bytes go from byte 4 to byte 7
        return new double[]{values[4], values[5], values[6], values[7]};
    }

    @Override
    public double[] executeMock() {
        int n = 4;
        double[] results = new double[n];
        for (int i = 0; i < n; i++) {
            results[i] = ThreadLocalRandom.current().nextDouble(-100.00, 100.00);
        }
        return results;
    }
}
