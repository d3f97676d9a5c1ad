/*
 * Stand-in for the Labjack "simple" library (libsimple.so), which drives a Labjack device over
 * USB and which nothing serves. The values written are held in memory, per port, and read back.
 */
#define PORTS 64

static double analog[PORTS];
static int digital[PORTS];

static int valid(int port) {
    return port >= 0 && port < PORTS;
}

void setAnalog(int port, double voltage) {
    if (valid(port)) analog[port] = voltage;
}

void setDigital(int port, int state) {
    if (valid(port)) digital[port] = state;
}

/* the differential voltage between the positive and the negative port */
double readAnalog(int portP, int portN) {
    double positive = valid(portP) ? analog[portP] : 0;
    double negative = valid(portN) ? analog[portN] : 0;
    return positive - negative;
}

int readDigital(int port) {
    return valid(port) ? digital[port] : 0;
}
