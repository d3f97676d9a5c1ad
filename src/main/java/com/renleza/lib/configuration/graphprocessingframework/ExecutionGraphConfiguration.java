/*
 * Holds one graph definition: a key, arrays of node and edge configurations, the key of the head
 * node and a list of external parameter names. Edges and the head node refer to nodes only by key
 * strings, and nothing here checks that those keys exist among the nodes. The getters return the
 * stored arrays themselves.
 */
package com.renleza.lib.configuration.graphprocessingframework;

/**
 * Contains all configurations for the graph:</br>
 * the {@link IGraphNodeConfiguration} nodes,</br>
 * the {@link IGraphEdgeConfiguration} edges,</br>
 * the external parameters</br>
 * and one headNodeKey.
 */
public class ExecutionGraphConfiguration {
    final String key;
    final IGraphNodeConfiguration[] nodes;
    final IGraphEdgeConfiguration[] edges;
    final String[] externalParameters;
    final String headNodeKey;

    public ExecutionGraphConfiguration(String key, IGraphNodeConfiguration[] nodes, IGraphEdgeConfiguration[] edges, String headNodeKey) {
        // Defaults externalParameters to a zero-length array rather than null, so
        // getExternalParameters on an object built this way returns an empty array.
        this(key, nodes, edges, headNodeKey, new String[]{});
    }

    public ExecutionGraphConfiguration(String key, IGraphNodeConfiguration[] nodes, IGraphEdgeConfiguration[] edges, String headNodeKey, String[] externalParameters) {
        this.key = key;
        this.nodes = nodes;
        this.edges = edges;
        this.headNodeKey = headNodeKey;
        this.externalParameters = externalParameters;
    }

    public IGraphNodeConfiguration[] getNodes() {
        return nodes;
    }

    public IGraphEdgeConfiguration[] getEdges() {
        return edges;
    }

    public String[] getExternalParameters() {
        return externalParameters;
    }

    public String getHeadNodeKey() {
        return headNodeKey;
    }

    public String getKey() {
        return key;
    }
}
