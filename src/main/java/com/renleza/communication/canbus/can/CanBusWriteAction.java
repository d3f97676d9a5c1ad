/*
 * Write actions that send their frames over a raw CAN connection.
 */
package com.renleza.communication.canbus.can;

import com.renleza.communication.IWriteAction;

public interface CanBusWriteAction extends IWriteAction<CanBusConnection> {
}
