/*
 * Configures one GPIO pin as a dry-contact input, either as a plain input or in interrupt mode,
 * and reads its level. The one-argument constructor uses plain input.
 */
package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.imx6.gpio.Gpio;

public class DryContactInput {

    Gpio gpio;

    public DryContactInput(int pinNumber) throws InterruptedException {
        this(pinNumber, false);
    }

    public DryContactInput(int pinNumber, boolean setInterrupt) throws InterruptedException {
        gpio = new Gpio(pinNumber);

        // Pause after export before configuring the pin
        Thread.sleep(1000);

        if (setInterrupt) {
            // In interrupt mode the pin is never set to input direction here. The interrupt call
            // runs on its own thread.
            gpio.setInterrupt();
        }
        else {
            gpio.setInDirection();
        }
    }

    public int read(){
        return gpio.getValue();
    }
}
