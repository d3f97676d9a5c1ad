/*
 * Drives the communication layer from one configuration file, in a fixed order: it constructs the
 * manager, registers every server, then adds and opens every channel, runs the read requests, runs
 * the write requests and finally closes every channel key the API reports. Each read prints the
 * request key with the values returned, and each write prints the key followed by "written".
 */
package com.renleza.example;

import com.renleza.communication.CommunicationApi;
import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IReadAction;
import com.renleza.communication.ReadActionFactory;
import com.renleza.communication.WriteActionFactory;
import com.renleza.lib.configuration.ConfigurationFile;
import com.renleza.lib.configuration.assetrequest.CommunicationReadRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.CommunicationWriteRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.IReadRequestConfiguration;
import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.IServerConfiguration;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Loads a configuration file, adds its servers and channels, opens the channels, runs every
 * communication read request and write request and prints each request's key with its values.
 * Arguments: the configuration file, then optionally the mock flag (default true) and the
 * architecture (default IMX6_V1).
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // args[0] is required and the whole file is read into one string before parsing.
        ConfigurationFile configurationFile = ConfigurationFile.getConfigurationFile(Files.readString(Paths.get(args[0])));
        // Mock mode is on when no second argument is given; Boolean.parseBoolean gives true only
        // for "true" in any letter case, so "yes" or "1" turns mock mode off.
        boolean mock = args.length < 2 || Boolean.parseBoolean(args[1]);
        // The manager object is not kept; the API is obtained through CommunicationApi.getInstance
        // on the next line instead.
        new CommunicationManager(mock, args.length < 3 ? "IMX6_V1" : args[2]);
        CommunicationApi api = CommunicationApi.getInstance();

        for (IServerConfiguration server : configurationFile.getServers()) {
            api.addServer(server);
        }
        for (IChannelConfiguration channel : configurationFile.getChannels().values()) {
            // addChannel returns the channel key, and openChannel takes that key.
            api.openChannel(api.addChannel(channel));
        }

        for (IReadRequestConfiguration request : configurationFile.getReadRequests()) {
            // Read requests of any other configuration type are skipped without output.
            if (request instanceof CommunicationReadRequestConfiguration) {
                CommunicationReadRequestConfiguration readRequest = (CommunicationReadRequestConfiguration) request;
                // The actions keep the configured order, so the printed values follow it too, e.g.
                // "[42.0, -7.0]".
                IReadAction[] actions = new IReadAction[readRequest.readActions.length];
                for (int i = 0; i < actions.length; i++) {
                    actions[i] = ReadActionFactory.create(readRequest.readActions[i]);
                }
                System.out.println(readRequest.key + " " + Arrays.toString(api.read(readRequest.connection, actions)));
            }
        }
        // Writes run only after every read request has been printed.
        for (CommunicationWriteRequestConfiguration writeRequest : configurationFile.getWriteRequests()) {
            api.write(writeRequest.connection, WriteActionFactory.create(writeRequest.writeAction));
            System.out.println(writeRequest.key + " written");
        }

        for (String key : api.channelsKey()) {
            api.closeChannel(key);
        }
    }
}
