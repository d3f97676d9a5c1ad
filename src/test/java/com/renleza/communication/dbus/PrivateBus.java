/*
 * Starts a dbus-daemon child process that listens on the unix socket named by
 * DBUS_SYSTEM_BUS_ADDRESS, using a generated configuration with an open policy, and stops it on
 * close.
 */
package com.renleza.communication.dbus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Test helper: a private dbus-daemon that anyone may own names on, listening where
 * DBUS_SYSTEM_BUS_ADDRESS (set by the build for the tests) points.
 */
public class PrivateBus implements AutoCloseable {
    private final Process daemon;

    public PrivateBus() throws Exception {
        String address = System.getenv("DBUS_SYSTEM_BUS_ADDRESS");
        // Expects the address to start with unix:path=; the rest is the socket file.
        File socket = new File(address.substring("unix:path=".length()));
        // A leftover socket would make the wait below end at once.
        socket.delete();
        Path configuration = Files.createTempFile("bus", ".conf");
        Files.writeString(configuration, "<!DOCTYPE busconfig PUBLIC \"-//freedesktop//DTD D-Bus Bus Configuration 1.0//EN\""
                + " \"http://www.freedesktop.org/standards/dbus/1.0/busconfig.dtd\">\n"
                + "<busconfig><type>custom</type><listen>" + address + "</listen><auth>EXTERNAL</auth>"
                + "<policy context=\"default\"><allow user=\"*\"/><allow own=\"*\"/>"
                + "<allow send_destination=\"*\" eavesdrop=\"true\"/><allow receive_sender=\"*\"/></policy></busconfig>\n");
        // --nofork keeps the daemon as this child process, so destroy in close stops the daemon
        // itself.
        daemon = new ProcessBuilder("dbus-daemon", "--nofork", "--config-file=" + configuration).inheritIO().start();
        // Waits at most 100 times 20 ms, about two seconds, for the socket, and returns either
        // way.
        for (int i = 0; i < 100 && !socket.exists(); i++) {
            Thread.sleep(20);
        }
    }

    public String address() {
        return System.getenv("DBUS_SYSTEM_BUS_ADDRESS");
    }

    @Override
    public void close() {
        daemon.destroy();
    }
}
