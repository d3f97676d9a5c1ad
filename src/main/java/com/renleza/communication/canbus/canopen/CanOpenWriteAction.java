/*
 * Write actions that send frames over a CANopen connection.
 */
package com.renleza.communication.canbus.canopen;

import com.renleza.communication.IWriteAction;

public interface CanOpenWriteAction extends IWriteAction<CanOpenConnection> {
}
