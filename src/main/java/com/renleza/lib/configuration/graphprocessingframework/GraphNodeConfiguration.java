/*
 * Describes one graph node by its key and its array of process configurations. The elements are
 * typed by the INodeProcessConfiguration interface, so a deserializer such as
 * NodeProcessConfigurationDeserializer can pick each element's class from its own "_type".
 */
package com.renleza.lib.configuration.graphprocessingframework;

import com.renleza.lib.configuration.graphprocessingframework.process.INodeProcessConfiguration;

public class GraphNodeConfiguration implements IGraphNodeConfiguration {
    public final TYPE _type = TYPE.DEFAULT;
    final String key;
    final INodeProcessConfiguration[] nodeProcess;

    public GraphNodeConfiguration(String key, INodeProcessConfiguration[] nodeProcess) {
        this.key = key;
        this.nodeProcess = nodeProcess;
    }

    public INodeProcessConfiguration[] getNodeProcess() {
        return nodeProcess;
    }

    public String getKey() {
        return key;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
