/*
 * Device configuration whose public fields Gson fills from JSON. validate checks them one by one
 * and prints a message for the first missing value. Subclasses set their own _type in the
 * constructor and reuse these checks.
 */
package com.renleza.lib.configuration.devices;

public class BaseConfigurationDevice implements IConfigurationDevice {
    /**
     * Defaults to BASE; subclass constructors replace it, and Gson sets it from the JSON "_type".
     */
    public TYPE _type = TYPE.BASE;
    public String key;
    public String connectionKey;
    public String type;
    public String brand;
    public String model;

    /**
     * Neither parameters nor faults is checked by validate, so null or empty arrays pass.
     */
    public String[] parameters;
    public String[] faults;


    /**
     * Runs every check, because it passes false.
     */
    public boolean validate() {
        return validate(false);
    }

    /**
     * Passing true skips every check. Otherwise fields are checked in order and the first missing
     * or empty one fails.
     */
    public boolean validate(boolean pass) {
        if (pass) return true;

        if (key == null || key.isEmpty()) {
            // The message is tagged with _type instead of key, since key is the value that is
            // missing here.
            System.out.print(_type);
            System.out.println(": key not set");
            return false;
        }

        if (connectionKey == null || connectionKey.isEmpty()) {
            System.out.print(key);
            System.out.println(": connectionKey not set");
            return false;
        }

        if (type == null || type.isEmpty()) {
            System.out.print(key);
            System.out.println(": type not set");
            return false;
        }

        if (brand == null || brand.isEmpty()) {
            System.out.print(key);
            System.out.println(": brand not set");
            return false;
        }

        if (model == null || model.isEmpty()) {
            System.out.print(key);
            System.out.println(": model not set");
            return false;
        }

        // Reached only when key, connectionKey, type, brand and model are all non-empty.
        return true;
    }


    @Override
    public String getKey() {
        return key;
    }
}
