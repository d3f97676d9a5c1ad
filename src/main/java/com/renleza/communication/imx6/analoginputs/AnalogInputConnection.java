/*
 * Reads an analog value from a sysfs iio file chosen by a 1-based input number and scales it. File
 * paths exist only on the IMX6_V1 architecture.
 */
package com.renleza.communication.imx6.analoginputs;

import com.renleza.communication.CommunicationManager;
import com.renleza.communication.IConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnalogInputConnection implements IConnection {

    private static final Logger LOGGER = LogManager.getLogger(AnalogInputConnection.class.getName());

    private String[] analogInputs;

    public AnalogInputConnection(){
        // On any other architecture analogInputs stays null and read fails.
        if(CommunicationManager.architecture == CommunicationManager.ARCHITECTURE.IMX6_V1) {
            String iioDevicePath = "/sys/bus/iio/devices/iio:device0/";
            analogInputs = new String[]{
                    iioDevicePath + "in_voltage4_raw",
                    iioDevicePath + "in_voltage5_raw",
                    iioDevicePath + "in_voltage6_raw",
                    iioDevicePath + "in_voltage7_raw",
            };

        }
        else {
            LOGGER.error("AnalogInputs not enabled for this architecture");
        }
    }

    public double[] read(int analogInputNumber) throws Exception {

        double value = 0;

        // Numbers 1 to 4 select in_voltage4_raw to in_voltage7_raw. Zero or 5 and above throw an
        // index exception.
        File file = new File(analogInputs[analogInputNumber - 1]);

        try (Scanner scan = new Scanner(file)) {
            // Only the last number in the file is kept. If the file holds no number, the result is
            // 0.
            while(scan.hasNextDouble()) {
                value = scan.nextDouble();
                // A raw reading of 1000 gives 1000 * 0.806 / 1000 / 0.30233, which is about 2.666.
                value = (value * 0.806)/1000/0.3023255813953488;
            }
        } catch (FileNotFoundException e) {
            // A missing file is logged and rethrown. The caller's channel turns it into its error
            // flag.
            LOGGER.error(e);
            throw e;
        }
        return new double[]{value};
    }
}
