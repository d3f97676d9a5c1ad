package com.renleza.communication;

/**
 * Protocol Channel driver to communicate with external physical and digital channels.
 * A IProtocolChannel executes readable and writable actions and reports its error state.
 */
public interface IProtocolChannel<R extends IReadAction, W extends IWriteAction> {

    /**
     * CommunicationApi.openChannel turns open failures into false, while close failures propagate
     * to its callers.
     */
    void open() throws Exception;

    void close() throws Exception;

    double[] read(R action) throws Exception;

    void write(W action) throws Exception;

    boolean isError();

    String getKey();
}
