/*
 * Marker type that binds the generic read action to LabjackConnection for LabjackChannel.
 */
package com.renleza.communication.labjack;

import com.renleza.communication.IReadAction;

public interface LabjackReadAction extends IReadAction<LabjackConnection> {
}
