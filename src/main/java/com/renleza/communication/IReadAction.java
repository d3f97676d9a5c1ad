/*
 * Read actions return doubles, either from a typed connection or as a mock.
 */
package com.renleza.communication;

public interface IReadAction<C extends IConnection> {

    double[] execute(C connection) throws Exception;

    double[] executeMock();
}
