/*
 * Wraps one GPIO pin through the native library "gpio". Construction loads the library and exports
 * the pin, and every later call passes the stored pin number to the matching native method. On any
 * architecture other than IMX6_V1 the constructor logs and ends the whole process.
 */
package com.renleza.communication.imx6.gpio;

import com.renleza.communication.CommunicationManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Gpio {

    private static final Logger LOGGER = LogManager.getLogger(Gpio.class.getName());

    int pinNumber;

    public Gpio(int pinNumber) {

        if (CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.IMX6_V1) {
            // The JVM ignores repeated loads of the same library name, so constructing many pins
            // loads it once.
            System.loadLibrary("gpio");
            this.pinNumber = pinNumber;
            export(pinNumber);
        }
        else {
            LOGGER.error("GPIO not enabled for this architecture");
            // Exits the JVM, so no caller can catch this case or keep running without GPIO.
            System.exit(1);
        }
    }

    public void setInDirection() {
        setInDirection(pinNumber);
    }

    public void setOutDirection() {
        setOutDirection(pinNumber);
    }

    public void setValue(double value) {
        // The value is truncated toward zero, so 1.9 writes 1 and 0.5 writes 0.
        setValue(pinNumber, (int)value);
    }

    public int getValue() {
        return getValue(pinNumber);
    }

    public void setInterrupt() {
        // The native call runs on a new thread per invocation, so this method returns right away
        // whether or not that call blocks.
        Thread thread = new Thread(() -> {
            setInterrupt(pinNumber);
        });
        thread.start();
    }

    public void triggerInterrupt(int value) {
        // Only logs the value it receives. It changes no pin state.
        LOGGER.info("Called from C++ with value: "+value);
    }


    private native void export(int pinNumber);
    private native void setInDirection(int pinNumber);
    private native void setOutDirection(int pinNumber);
    private native void setValue(int pinNumber, int value);
    private native int getValue(int pinNumber);
    private native void setInterrupt(int pinNumber);
}
