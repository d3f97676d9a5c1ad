/*
 * Takes the latest text message from the connection's readAsync, finds each regular-expression
 * match in it and parses each match as a double. The results go into an array of the configured
 * size.
 */
package com.renleza.communication.generic;

import com.renleza.lib.configuration.communication.readactions.GenericRegExpAsyncReadActionConfiguration;

import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenericRegExpAsyncReadAction extends ReadAction {

    Pattern pattern;
    int size;

    public GenericRegExpAsyncReadAction(GenericRegExpAsyncReadActionConfiguration configuration) {
        this.pattern = Pattern.compile(configuration.getRegExpPattern());
        this.size = configuration.getSize();
    }

    /**
     * Matches fill the array in order from index 0, and slots past the last match stay 0.0.
     * Example: pattern -?\d+\.\d+ on "v=1.5 i=-2.0" with size 3 gives [1.5, -2.0, 0.0]. A match
     * that is not a valid number makes parseDouble throw NumberFormatException.
     */
    @Override
    public double[] execute(Connection connection) throws Exception {
        String message = connection.readAsync();
        Matcher matcher = this.pattern.matcher(message);
        double[] messageDouble = new double[this.size];
        int i = 0;
        while (matcher.find()) {
            messageDouble[i++] = Double.parseDouble(matcher.group());
        }
        return messageDouble;
    }

    /**
     * Returns random values in [-100, 100), as many as the configured size.
     */
    @Override
    public double[] executeMock() {
        int n = this.size;
        double[] results = new double[n];
        for (int i = 0; i < n; i++) {
            results[i] = ThreadLocalRandom.current().nextDouble(-100.0, 100);
        }
        return results;
    }
}
