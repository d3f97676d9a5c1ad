/*
 * Maps LED names to GPIO-backed Led objects on IMX6_V1 and returns a do-nothing MockLed on every
 * other architecture, whatever the name.
 */
package com.renleza.communication.imx6.gpio.led;

import com.renleza.communication.CommunicationManager;

public class LedFactory {

    public static Led getLed(String type) throws Exception {
        if (CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.IMX6_V1) {
            // Each name builds a new Led, so each call sleeps one second; for example, HEARTBEAT
            // gives GPIO 38. A null type throws NullPointerException from the switch.
            switch (type) {
                case "DEBUG_1":
                    return new Led(162);
                case "DEBUG_2":
                    return new Led(163);
                case "DEBUG_3":
                    return new Led(164);
                case "DEBUG_4":
                    return new Led(165);
                case "ERROR_STATUS":
                    return new Led(37);
                case "HEARTBEAT":
                    return new Led(38);
                case "OK_STATUS":
                    return new Led(36);

                default:
                    throw new Exception("LED not found");
            }
        }
        else {
            return new MockLed();
        }
    }
}
