/*
 * Drives one GPIO line as an LED: it writes 1.0 or 0.0 and toggles based on the value read back.
 */
package com.renleza.communication.imx6.gpio.led;

import com.renleza.communication.imx6.gpio.Gpio;

/**
 * Base class for the gpio leds
 */
public class Led {

    /**
     * Added for mock class
     */
    protected Led() {
    }

    Gpio gpio;

    /**
     * Blocks for at least one second, and output direction is set only after the sleep.
     */
    protected Led(int number) throws InterruptedException {
        gpio = new Gpio(number);
        Thread.sleep(1000);
        gpio.setOutDirection();
    }

    public void turnOn() {
        gpio.setValue(1.0);
    }

    public void turnOff() {
        gpio.setValue(0.0);
    }
    public void toggleLed() {
        // Only an exact 1.0 counts as on; any other reading turns the LED on.
        if (gpio.getValue() == 1.0) {
            turnOff();
        }
        else {
            turnOn();
        }
    }
}
