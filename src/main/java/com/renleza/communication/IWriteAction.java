/*
 * Write actions take double values and run either on a typed connection or as a mock.
 */
package com.renleza.communication;

public interface IWriteAction<C extends IConnection> {

    void execute(C connection) throws Exception;

    void executeMock();

    void setValues(double[] values) throws Exception;


}
