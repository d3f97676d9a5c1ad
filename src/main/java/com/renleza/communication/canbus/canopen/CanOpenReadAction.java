/*
 * Read actions that query a node over a CANopen connection.
 */
package com.renleza.communication.canbus.canopen;

import com.renleza.communication.IReadAction;

public interface CanOpenReadAction extends IReadAction<CanOpenConnection> {
}
