/*
 * Core function configuration of type EXECUTION_GRAPH, which holds one execution graph name. Gson
 * builds it through CoreFunctionConfigurationDeserializer, and getType returns the stored _type.
 */
package com.renleza.lib.configuration.corefunctions;

public class ExecutionGraphTemplateConfiguration implements ICoreFunctionConfiguration{
    private ICoreFunctionConfiguration.TYPE _type = ICoreFunctionConfiguration.TYPE.EXECUTION_GRAPH;
    private final String executionGraphName;

    public ExecutionGraphTemplateConfiguration(String executionGraphName) {
        this.executionGraphName = executionGraphName;
    }

    public String getExecutionGraphName() {
        return executionGraphName;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
