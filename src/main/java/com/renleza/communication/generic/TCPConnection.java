/*
 * TCP client transport. open connects once and, for asynchronous configurations, starts a
 * background thread that splits incoming text into CR-LF terminated lines and keeps only the
 * newest. readAsync hands that line out once, clears it and waits briefly for a new one. write
 * sends a frame's bytes directly on the socket. The poll thread and callers share the socket and
 * the buffered line. close closes the socket, which ends the poll loop, and lets the next open
 * start a fresh thread.
 */
package com.renleza.communication.generic;

import com.renleza.communication.generic.dataframes.DataFrame;
import com.renleza.lib.configuration.communication.channels.TCPChannelConfiguration;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPConnection extends Connection {

    private static final Logger LOGGER = LogManager.getLogger(TCPConnection.class.getName());
    Socket clientSocket;
    TCPChannelConfiguration configuration;
    boolean isConnected;
    Thread pollThread;
    AtomicReference<String> bufferedAsyncMessage;

    public TCPConnection(TCPChannelConfiguration configuration) throws IOException {
        this.configuration = configuration;
        this.isConnected = false;
    }

    /**
     * Synchronized so two concurrent opens cannot both connect. connect waits at most the
     * configured timeout in milliseconds.
     */
    public synchronized void open() throws IOException {
        if (!this.isConnected) {
            this.clientSocket = new Socket();
            final InetSocketAddress sockaddr = new InetSocketAddress(this.configuration.getIpAddress(), this.configuration.getPort());
            this.clientSocket.connect(sockaddr, this.configuration.getTimeout());
            this.isConnected = true;
        }
        // The null check stops a second poll thread from starting while one exists; close clears
        // it.
        if (this.configuration.isAsync() && pollThread == null) {
            // Only the newest complete line is kept. A line not yet taken by readAsync is
            // overwritten by the next one. Set before the poll thread starts, so readAsync finds it.
            bufferedAsyncMessage = new AtomicReference<>();
            bufferedAsyncMessage.set("");
            pollThread = new Thread(this.configuration.getKey()) {
                @Override
                public void run() {
                    // The socket is captured once, so this thread keeps reading the socket that
                    // was current when it started.
                    Socket socket = clientSocket;
                    try {
                        InputStreamReader inputStreamReader = new InputStreamReader(socket.getInputStream());
                        StringBuilder stringBuilder = new StringBuilder();
                        int lastRead = 0;
                        while (!socket.isClosed()) {
                            try {
                                int currentRead = inputStreamReader.read();
                                // The peer closed the connection: polling ends.
                                if (currentRead == -1) break;
                                // CR (13) and LF (10) are dropped from the text, and a line
                                // completes only when LF directly follows CR. Example: "1.5\r\n"
                                // yields "1.5", while "1.5\n" keeps accumulating into the next
                                // line.
                                if (currentRead != 10 && currentRead != 13)
                                    stringBuilder.append((char) currentRead);
                                if (currentRead == 10 && lastRead == 13) {
                                    String message = stringBuilder.toString();
                                    bufferedAsyncMessage.set(message);
                                    stringBuilder = new StringBuilder();
                                    Thread.sleep(20);
                                }
                                lastRead = currentRead;
                            } catch (IOException e) {
                                // A failed socket stays failed: polling ends until the channel is
                                // closed and opened again.
                                LOGGER.error(e);
                                LOGGER.debug("Stack Trace: {}", e);
                                break;
                            } catch (InterruptedException e) {
                                // An interruption is only logged, and the loop goes on reading.
                                LOGGER.error(e);
                                LOGGER.debug("Stack Trace: {}", e);
                            }
                        }
                    } catch (IOException e) {
                        LOGGER.error(e);
                        LOGGER.debug("Stack Trace: {}", e);
                        // If the input stream cannot be obtained, the whole process exits with
                        // status 1.
                        System.exit(1);
                    }
                }
            };
            pollThread.start();
        }
    }

    /**
     * pollThread is cleared so that the next open starts a new thread for the new socket.
     */
    public void close() throws IOException {
        if (this.isConnected) {
            this.clientSocket.close();
            this.isConnected = false;
            this.pollThread = null;
        }
    }

    /**
     * getAndSet takes the line and empties the buffer, so each line is returned at most once.
     */
    @Override
    public String readAsync() throws Exception {
        String message = bufferedAsyncMessage.getAndSet("");
        // If nothing is buffered, up to six more checks follow, each with a 20 ms sleep, about 120
        // ms in all, and then an exception is thrown.
        int i = 6;
        while ((message == null || message.isEmpty()) && i > 0) {
            message = bufferedAsyncMessage.getAndSet("");
            Thread.sleep(20);
            i--;
        }
        if (message != null && !message.isEmpty()) {
            return message;
        } else {
            throw new Exception("empty message");
        }
    }

    @Override
    public byte[] read(DataFrame message) throws Exception {
        throw new Exception("NOT IMPLEMENTED");
    }

    @Override
    public void write(DataFrame dataFrame) throws IOException {
        // Each write wraps the socket's output stream afresh and flushes it, so the bytes go out
        // at once.
        DataOutputStream out = new DataOutputStream(clientSocket.getOutputStream());
        out.write(dataFrame.getBytes());
        out.flush();
    }
}
