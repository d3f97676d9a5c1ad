/*
 * Configures one GPIO pin as an output at construction, then reads its level back or writes a
 * value, which Gpio truncates to an int.
 */
package com.renleza.communication.imx6.gpio.drycontacts;

import com.renleza.communication.imx6.gpio.Gpio;

public class DryContactOutput {

    Gpio gpio;

    public DryContactOutput(int pinNumber) throws InterruptedException {
        gpio = new Gpio(pinNumber);

        // Pause after export before configuring the pin
        Thread.sleep(1000);

        gpio.setOutDirection();
    }

    public int read(){
        return gpio.getValue();
    }

    public void write(double value){
        gpio.setValue(value);
    }
}
