/*
 * D-Bus struct wrapping one array of peripheral strings, which is stored and returned by reference
 * without copying.
 */
package com.renleza.api.subsystems.v1;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

public class SubSystemSchemaState extends Struct {
    @Position(0)
    public final String[] peripherals;

        public SubSystemSchemaState (String[] peripherals) {
            this.peripherals = peripherals;
        }

        public String[] getPeripherals() {
                return peripherals;
            }
        }
