/*
 * Base frame type whose defaults report size zero and an empty byte array.
 */
package com.renleza.communication.generic.dataframes;

public abstract class DataFrame {
    public int getSize(){
        return 0;
    }
    public byte[] getBytes(){
        return new byte[0];
    }
}
