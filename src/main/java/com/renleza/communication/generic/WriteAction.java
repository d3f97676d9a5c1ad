/*
 * Ties the write-action interface to Connection, the transport every write action here runs
 * against.
 */
package com.renleza.communication.generic;

import com.renleza.communication.IWriteAction;

public abstract class WriteAction implements IWriteAction<Connection> {
}
