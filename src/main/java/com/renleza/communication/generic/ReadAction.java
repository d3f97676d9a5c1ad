/*
 * Ties the read-action interface to Connection, the transport every read action here runs against.
 */
package com.renleza.communication.generic;

import com.renleza.communication.IReadAction;

public abstract class ReadAction implements IReadAction<Connection> {
}
