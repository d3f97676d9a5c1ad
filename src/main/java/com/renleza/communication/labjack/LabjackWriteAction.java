/*
 * Marker type that binds the generic write action to LabjackConnection for LabjackChannel.
 */
package com.renleza.communication.labjack;

import com.renleza.communication.IWriteAction;

public interface LabjackWriteAction extends IWriteAction<LabjackConnection> {
}
