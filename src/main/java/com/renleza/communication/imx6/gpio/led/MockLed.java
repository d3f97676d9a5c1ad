/*
 * Empty overrides of all Led actions, so its unset gpio is never used.
 */
package com.renleza.communication.imx6.gpio.led;

public class MockLed extends Led {

    @Override
    public void turnOn() {
    }

    @Override
    public void turnOff() {
    }

    @Override
    public void toggleLed() {
    }
}
