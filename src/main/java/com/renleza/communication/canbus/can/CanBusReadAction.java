/*
 * Read actions that obtain their values from a raw CAN connection.
 */
package com.renleza.communication.canbus.can;

import com.renleza.communication.IReadAction;

public interface CanBusReadAction extends IReadAction<CanBusConnection> {
}
