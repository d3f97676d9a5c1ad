package com.renleza.lib.configuration.graphprocessingframework;

/**
 * Created to create different kinds of objects that implement
 * {@link IGraphEdgePredicateConfiguration}
 */
public interface IGraphEdgePredicateConfiguration {
    /**
     * Adding a constant needs a matching case in the deserializer switch.
     */
    enum TYPE {
        DEFAULT
    }

    TYPE getType();
}
