/*
 * Wraps a single ExecutionGraphConfiguration. The constructor sets it, and getGraphConfiguration
 * returns that same reference.
 */
package com.renleza.lib.configuration.graphprocessingframework.custom;

import com.renleza.lib.configuration.graphprocessingframework.ExecutionGraphConfiguration;

public class ReadingsGraphConfiguration {
    ExecutionGraphConfiguration executionGraphConfiguration;

    public ReadingsGraphConfiguration(ExecutionGraphConfiguration executionGraphConfiguration) {
        this.executionGraphConfiguration = executionGraphConfiguration;
    }

    public ExecutionGraphConfiguration getGraphConfiguration() {
        return executionGraphConfiguration;
    }
}
