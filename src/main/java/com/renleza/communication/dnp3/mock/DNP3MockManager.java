package com.renleza.communication.dnp3.mock;

import com.renleza.communication.dnp3.downstream.DNP3Connection;
import com.renleza.communication.dnp3.upstream.DNP3Upstream;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

/**
 * manager for mock testing
 */
public class DNP3MockManager {

    /**
     * starts the outstation for debugging purposes
     *
     * @throws Exception Exception
     */
    public static void start() throws Exception {
        System.out.println("\t***RenleZa DNP3 Testing App***\n");
        try {
            // Exceptions from runOutstation are printed and not rethrown.
            runOutstation();
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * run outstation for receiving commands until quit is typed or the input ends, then close it
     *
     * @throws Exception Exception
     */
    public static void runOutstation() throws Exception {
        // DNP3Upstream logs a failed start itself, so this call returns either way and the loop
        // below still runs.
        DNP3Upstream dnp3Upstream = upstreamInit("eth0");

        String line = "";
        InputStreamReader converter = new InputStreamReader(System.in);
        BufferedReader in = new BufferedReader(converter);
        while (true) {
            System.out.println("Type <quit>to exit");
            line = in.readLine();
            // Only the exact text quit, or the end of the input, ends the loop; any other input
            // is ignored.
            if (line == null || line.equals("quit")) break;
        }
        dnp3Upstream.close();
    }


    /**
     * starts the upstream outstation on the first non-loopback IPv4 address of the given interface,
     * falling back to 127.0.0.1 when the interface or such an address is missing
     *
     * @param interfaceName String
     * @return the started outstation
     * @throws Exception Exception
     */
    public static DNP3Upstream upstreamInit(String interfaceName) throws Exception {
        String ip = "127.0.0.1";
        NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
        Enumeration<InetAddress> inetAddress = networkInterface == null ? Collections.emptyEnumeration() : networkInterface.getInetAddresses();
        // With no match ip stays 127.0.0.1.
        InetAddress currentAddress;
        while (inetAddress.hasMoreElements()) {
            currentAddress = inetAddress.nextElement();
            if (currentAddress instanceof Inet4Address && !currentAddress.isLoopbackAddress()) {
                // toString() puts a '/' before the address, after the host name if one is set;
                // removing it leaves the bare address only when no host name is set.
                ip = (currentAddress.toString()).replace("/", "");
                break;
            }
        }
        DNP3Upstream dnp3Upstream = new DNP3Upstream();
        dnp3Upstream.start(ip, 20000);
        return dnp3Upstream;
    }


    /**
     * run master for issuing commands from the console
     *
     * @throws Exception Exception
     */
    public static void runMaster() throws Exception {
        // Master and outstation both use port 20000. The outstation's address is read from a
        // system property.
        DNP3Connection dnp3Connection = new DNP3Connection(System.getProperty("com.renleza.communication.dnp3.outstation", "10.0.1.197"), "0.0.0.0", 20000);

        dnp3Connection.start();

        InputStreamReader converter = new InputStreamReader(System.in);
        BufferedReader in = new BufferedReader(converter);

        // The connection is closed however the loop ends: on quit, at the end of the input or when
        // a command throws.
        try {
            while (true) {
                System.out.println("Enter something to issue a command or type <quit> to exit");
                String line = in.readLine();
                // The end of the input counts as quit.
                if (line == null) line = "quit";

                // Each input line selects one action; quit returns, and unknown text is echoed before
                // the loop continues.
                switch (line) {
                    case "scan":
                        dnp3Connection.printEvents();
                        break;
                    case "integrity":
                        dnp3Connection.printAllVariables();
                        break;
                    case "quit":
                        return;
                    case "start":
                        dnp3Connection.sendStartStop(true);
                        break;
                    case "stop":
                        dnp3Connection.sendStartStop(false);
                        break;
                    case "opt":
                        // opt sends the fixed test arrays below: 3 values each for mockGammaU and
                        // mockGammaL, 27 each for mockLambda and mockMu.
                        dnp3Connection.sendDualVariableMessage(mockGammaU(), mockGammaL(), mockLambda(), mockMu());
                        break;
                    default:
                        System.out.println("Unknown command: " + line);
                        break;
                }
            }
        } finally {
            dnp3Connection.close();
        }
    }

    private static double[] mockGammaU() {
        return new double[]{485.0, 485.0, 485.0};
    }

    private static double[] mockGammaL() {
        return new double[]{475.0, 475.0, 475.0};
    }

    /**
     * 27 entries, each 10 below the matching mockMu entry.
     */
    private static double[] mockLambda() {
        return new double[]{475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475, 475};
    }

    private static double[] mockMu() {
        return new double[]{485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485, 485};
    }
}
