/*
 * Stand-in for libgpio.so, the JNI side of com.renleza.communication.imx6.gpio.Gpio, which drives
 * the board's pins through sysfs. Each pin's direction and value are held in memory; an
 * interrupt never fires, so setInterrupt returns at once.
 */
#include <jni.h>

#define PINS 1024
#define IN 0
#define OUT 1

static int direction[PINS];
static int value[PINS];

static int valid(jint pin) {
    return pin >= 0 && pin < PINS;
}

JNIEXPORT void JNICALL Java_com_renleza_communication_imx6_gpio_Gpio_export(JNIEnv *env, jobject gpio, jint pin) {
}

JNIEXPORT void JNICALL Java_com_renleza_communication_imx6_gpio_Gpio_setInDirection(JNIEnv *env, jobject gpio, jint pin) {
    if (valid(pin)) direction[pin] = IN;
}

JNIEXPORT void JNICALL Java_com_renleza_communication_imx6_gpio_Gpio_setOutDirection(JNIEnv *env, jobject gpio, jint pin) {
    if (valid(pin)) direction[pin] = OUT;
}

/* only an output pin takes a value */
JNIEXPORT void JNICALL Java_com_renleza_communication_imx6_gpio_Gpio_setValue(JNIEnv *env, jobject gpio, jint pin, jint v) {
    if (valid(pin) && direction[pin] == OUT) value[pin] = v;
}

JNIEXPORT jint JNICALL Java_com_renleza_communication_imx6_gpio_Gpio_getValue(JNIEnv *env, jobject gpio, jint pin) {
    return valid(pin) ? value[pin] : 0;
}

JNIEXPORT void JNICALL Java_com_renleza_communication_imx6_gpio_Gpio_setInterrupt(JNIEnv *env, jobject gpio, jint pin) {
}
