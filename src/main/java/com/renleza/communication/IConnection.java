package com.renleza.communication;

/**
 * Connections used to execute read and write actions.
 */
public interface IConnection {

}
