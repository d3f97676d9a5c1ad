package com.renleza.lib.configuration.graphprocessingframework;

/**
 * Created to create different kinds of objects that implement
 * {@link IGraphNodeConfiguration}
 */
public interface IGraphNodeConfiguration {
    /**
     * Adding a constant needs a matching case in the deserializer switch.
     */
    enum TYPE {
        DEFAULT
    }

    TYPE getType();
}
