/*
 * Base for byte-level transports used by actions: readAsync yields a text message, read returns
 * one frame's worth of bytes, and write sends a frame.
 */
package com.renleza.communication.generic;

import com.renleza.communication.IConnection;
import com.renleza.communication.generic.dataframes.DataFrame;

public abstract class Connection implements IConnection {
    public abstract String readAsync() throws Exception;
    public abstract byte[] read(DataFrame message) throws Exception;
    public abstract void write(DataFrame dataFrame) throws Exception;
}
