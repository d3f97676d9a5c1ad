/*
 * Common type for device configurations, exposing the key and the TYPE values.
 */
package com.renleza.lib.configuration.devices;

public interface IConfigurationDevice {
    String getKey();

    enum TYPE {
        SOURCE,
        STORAGE,
        BASE
    }
}
