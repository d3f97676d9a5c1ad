/*
 * Servers expose a string key and a start step that may throw.
 */
package com.renleza.communication;

public interface IServer {

    String getKey();

    void start() throws Exception;
}
