package com.renleza.lib.configuration.graphprocessingframework;

/**
 * Created to create different kinds of objects that implement
 * {@link com.renleza.lib.configuration.graphprocessingframework.IGraphEdgeConfiguration}
 */
public interface IGraphEdgeConfiguration {
    /**
     * Adding a constant needs a matching case in the deserializer switch.
     */
    enum TYPE {
        DEFAULT
    }

    TYPE getType();
}
