package com.renleza.communication.canbus.pcan232;

import com.renleza.communication.IWriteAction;

/**
 * structure to perform a write action for a pcan interface.
 */
public interface Pcan232WriteAction extends IWriteAction<Pcan232Connection> {}
