/*
 * Describes one condition on an edge: a parameter key, a condition string and a double to compare
 * against, plus its own key. It also carries the DEFAULT type tag, which Gson writes and the
 * predicate deserializer reads back.
 */
package com.renleza.lib.configuration.graphprocessingframework;

public class GraphEdgePredicateConfiguration implements IGraphEdgePredicateConfiguration {
    public final TYPE _type = TYPE.DEFAULT;
    final String key;
    final String parameterKey;
    final double comparableValue;
    final String condition;

    /**
     * The argument order puts condition before comparableValue, which differs from the field
     * order.
     */
    public GraphEdgePredicateConfiguration(String key, String parameterKey, String condition, double comparableValue) {
        this.key = key;
        this.parameterKey = parameterKey;
        this.condition = condition;
        this.comparableValue = comparableValue;
    }

    /**
     * Key-only form. parameterKey and condition are set to empty strings rather than null, and
     * comparableValue is set to 0.
     */
    public GraphEdgePredicateConfiguration(String key) {
        this.key = key;
        parameterKey = "";
        condition = "";
        comparableValue = 0;
    }

    public String getKey() {
        return key;
    }

    public String getParameterKey() {
        return parameterKey;
    }

    public double getComparableValue() {
        return comparableValue;
    }

    public String getCondition() {
        return condition;
    }

    @Override
    public TYPE getType() {
        return _type;
    }
}
