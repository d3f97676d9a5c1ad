/*
 * Settings for the GENERIC_REGEXP_ASYNC read: a regular-expression pattern, kept as an uncompiled
 * string, and a size. The constructor sets both once, and getters expose them.
 */
package com.renleza.lib.configuration.communication.readactions;

import com.renleza.lib.configuration.communication.IReadActionConfiguration;

public class GenericRegExpAsyncReadActionConfiguration implements IReadActionConfiguration {

    public final TYPE _type = TYPE.GENERIC_REGEXP_ASYNC;

    /**
     * These fields are not final, but nothing in this class reassigns them after construction.
     */
    private String regExpPattern;
    private int size;

    public GenericRegExpAsyncReadActionConfiguration(String regExpPattern, int size) {
        this.regExpPattern = regExpPattern;
        this.size = size;
    }

    public TYPE getType() {
        return _type;
    }

    public String getRegExpPattern() {
        return regExpPattern;
    }

    public int getSize() {
        return size;
    }
}
