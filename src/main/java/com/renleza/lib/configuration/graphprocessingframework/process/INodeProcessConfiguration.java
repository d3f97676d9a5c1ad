package com.renleza.lib.configuration.graphprocessingframework.process;

/**
 * Created to create different kinds of objects that implement
 * {@link INodeProcessConfiguration}
 */
public interface INodeProcessConfiguration {
    /**
     * Constant names are the _type strings in JSON, and each needs a case in
     * NodeProcessConfigurationDeserializer.
     */
    enum TYPE {
        READ,
        WRITE,
        WAIT,
        SAVE_TO_STORE,
        WRITE_TOGGLE,
        WRITE_COUNTER,
        VARIABLE_ASSIGNMENT,
        INIT_SYSTEM_VARIABLES,
        TRIGGER_EVENT,
        CHANGE_SYSTEM_STATUS,
        READ_FROM_STORAGE,
        EXCEPTION
    }

    TYPE getType();

    String getKey();

    String getLogLevel();
}
