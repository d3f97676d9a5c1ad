/*
 * Stand-in for Labjack's USB driver library (liblabjackusb.so), which nothing serves. The project
 * only loads it and calls nothing in it, so it is empty.
 */
