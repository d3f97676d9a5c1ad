/*
 * Describes one directed edge between two nodes named by key, with the predicate configurations
 * that belong to it. The public _type field holds the DEFAULT tag. Gson writes that field to JSON,
 * and GraphEdgeConfigurationDeserializer reads it back to choose this class.
 */
package com.renleza.lib.configuration.graphprocessingframework;

public class GraphEdgeConfiguration implements IGraphEdgeConfiguration {
    public final TYPE _type = TYPE.DEFAULT;
    final String fromNode;
    final String toNode;
    final IGraphEdgePredicateConfiguration[] predicateConfigurations;

    public GraphEdgeConfiguration(String fromNode, String toNode, IGraphEdgePredicateConfiguration[] predicateConfigurations){
        this.fromNode = fromNode;
        this.toNode = toNode;
        this.predicateConfigurations = predicateConfigurations;
    }

    public String getFromNode() {
        return fromNode;
    }

    public String getToNode(){
        return toNode;
    }
    public IGraphEdgePredicateConfiguration[] getPredicateConfigurations() {
        return predicateConfigurations;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
