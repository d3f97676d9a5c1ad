/*
 * Device calls: a greeting, state of charge, keyed reads and writes.
 */
package com.renleza.communication.dbus.downstream.api;

public interface ISimulatedDevice {

  String hello();

  double getStateOfCharge();

  double[] read(String[] keys) throws Exception;

  boolean write(String command, double[] value);

}
