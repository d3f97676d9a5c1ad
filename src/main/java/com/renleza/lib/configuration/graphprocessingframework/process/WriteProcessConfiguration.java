/*
 * Holds the settings for a write step in the node-process graph: a target key, a write action
 * name, and the values to write, given either as literal doubles or as keys to look up. It also
 * holds a critical flag and a log level. The four shorter constructors all lead into the
 * six-argument one. They wrap a single value in a one-element array and pass an empty array for
 * the other kind.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class WriteProcessConfiguration implements INodeProcessConfiguration {
	public final TYPE _type = INodeProcessConfiguration.TYPE.WRITE;
	final String key;
	final String writeAction;
	final String[] valueKeys;
	final double[] values;
	final boolean isCritical;
	final String logLevel;

	public WriteProcessConfiguration(String key, String writeAction, double[] values, String[] valueKeys,
			boolean isCritical, String logLevel) {
		this.key = key;
		this.writeAction = writeAction;
		this.values = values;
		this.valueKeys = valueKeys;
		this.isCritical = isCritical;
		this.logLevel = logLevel;
	}

	public WriteProcessConfiguration(String key, String writeAction, double[] values, boolean isCritical,
			String logLevel) {
		// The shorter constructors leave the unused array empty rather than null. For example,
		// passing 5.0 gives values {5.0} and valueKeys {}. The getters return these same arrays,
		// so a change made through them changes this configuration.
		this(key, writeAction, values, new String[] {}, isCritical, logLevel);
	}

	public WriteProcessConfiguration(String key, String writeAction, String[] valueKeys, boolean isCritical,
			String logLevel) {
		this(key, writeAction, new double[] {}, valueKeys, isCritical, logLevel);
	}

	public WriteProcessConfiguration(String key, String writeAction, double value, boolean isCritical,
			String logLevel) {
		this(key, writeAction, new double[] { value }, isCritical, logLevel);
	}

	public WriteProcessConfiguration(String key, String writeAction, String value, boolean isCritical, String logLevel) {
		this(key, writeAction, new String[] { value }, isCritical, logLevel);
	}

	@Override
	public String getLogLevel() {
		return logLevel;
	}

	public String getWriteAction() {
		return writeAction;
	}

	public String[] getValueKeys() {
		return valueKeys;
	}

	public double[] getValues() {
		return values;
	}

	@Override
	public String getKey() {
		return key;
	}

	public boolean isCritical() {
		return isCritical;
	}

	@Override
	public TYPE getType() {
		return this._type;
	}

}
