/*
 * Read actions run against a Pcan232Connection and return payload values.
 */
package com.renleza.communication.canbus.pcan232;

import com.renleza.communication.IReadAction;

public interface Pcan232ReadAction extends IReadAction<Pcan232Connection> {}
