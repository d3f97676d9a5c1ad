/*
 * Builds one ASCII frame for a standard CAN message: 't', three hex digits of id, one length
 * digit, two hex digits per data byte, then a carriage return. execute sends that array unchanged,
 * and setValues rewrites only the data digits in place, so new values go out on the next write.
 */
package com.renleza.communication.canbus.pcan232;

import com.renleza.lib.configuration.communication.writeactions.Pcan232WriteStandardActionConfiguration;

public class Pcan232WriteStandardAction implements Pcan232WriteAction {

  //ASCII t ID DataLen Data1 Data2... CR
  private String frameId;
  private int dataLength;
  byte frame[];

  public Pcan232WriteStandardAction(int frameIdInt, int dataLength, double values[]) throws Exception {
    this.dataLength = dataLength;

    frameId = String.format("%03X", frameIdInt);
    // Five header bytes, two per data byte and the CR; dataLength 2 gives 10 bytes.
    frame = new byte[5 + dataLength * 2 + 1];
    frame[0] = 't';
    frame[1] = (byte)frameId.charAt(0);
    frame[2] = (byte)frameId.charAt(1);
    frame[3] = (byte)frameId.charAt(2);
    // forDigit returns a digit character only for 0 to 9.
    frame[4] = (byte)Character.forDigit(dataLength, 10);
    int i;
    for (i=5; i<5+dataLength*2; i++) {
      // Data positions hold zero bytes until setValues fills them.
      frame[i] = 0;
    }
    // The loop leaves i at 5 + dataLength * 2, the last index.
    frame[i] = '\r';

    if(values != null) {
      setValues(values);
    }
  }

  public Pcan232WriteStandardAction(Pcan232WriteStandardActionConfiguration configuration) throws Exception {
    this(configuration.frameId, configuration.dataLength, configuration.values);
  }

  @Override
  public void execute(final Pcan232Connection pcan232Connection) throws Exception {
    pcan232Connection.write(frame);
  }

  @Override
  public void executeMock() {

  }

  @Override
  public void setValues(double[] values) throws Exception {
    for(int i=0; i<dataLength; i++) {
      if(values[i] > 0xFF) {
        throw new Exception("Invalid value");
      }
      // The cast drops the fraction: 26.7 becomes 26, written as "1A" at indexes 5 and 6 when i is
      // 0.
      String hexString = String.format("%02X", (int)values[i]);
      frame[5+i*2] = (byte)hexString.charAt(0);
      frame[6+i*2] = (byte)hexString.charAt(1);
    }
  }
}
