/*
 * Opens a raw CAN socket, binds it to the network interface named can0, then prints a greeting and
 * exits.
 */
package com.renleza.app;

import de.entropia.can.CanSocket;

public class App {
    public static void main( String[] args ) throws Exception {
	
        CanSocket cansocket = new CanSocket(CanSocket.Mode.RAW);
        CanSocket.CanInterface iface= new CanSocket.CanInterface(cansocket, "can0");
        cansocket.bind(iface);
        System.out.println( "Hello World" );
        
    }
}
