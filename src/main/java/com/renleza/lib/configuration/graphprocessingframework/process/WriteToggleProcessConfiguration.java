/*
 * Holds the settings for a write step that toggles between two doubles, valueA and valueB, across
 * one or more write action keys. It also holds a critical flag and a log level, and its getters
 * only return the stored values.
 */
package com.renleza.lib.configuration.graphprocessingframework.process;

public class WriteToggleProcessConfiguration implements INodeProcessConfiguration {
	public final TYPE _type = INodeProcessConfiguration.TYPE.WRITE_TOGGLE;
	final String key;
	final String[] writeActionKeys;
	final double valueA;
	final double valueB;
	final boolean isCritical;
	final String logLevel; 

	public WriteToggleProcessConfiguration(String key, String[] writeActionKeys, double valueA, double valueB,
			boolean isCritical, String logLevel) {
		this.key = key;
		this.valueA = valueA;
		this.valueB = valueB;
		this.writeActionKeys = writeActionKeys;
		this.isCritical = isCritical;
		this.logLevel = logLevel; 
	}

	/**
	 * Takes the two values before the single key, unlike the main constructor, and wraps that key
	 * in a one-element array, so "a" becomes {"a"}.
	 */
	public WriteToggleProcessConfiguration(String key, double valueA, double valueB, String writeActionKeys,
			boolean isCritical, String logLevel) {
		this(key, new String[] { writeActionKeys }, valueA, valueB, isCritical, logLevel);
	}

	@Override
	public String getLogLevel() {
		return logLevel;
	}

	public double getValueA() {
		return valueA;
	}

	public double getValueB() {
		return valueB;
	}

	public String[] getWriteActionKeys() {
		return writeActionKeys;
	}

	public boolean isCritical() {
		return isCritical;
	}

	@Override
	public TYPE getType() {
		return this._type;
	}

	@Override
	public String getKey() {
		return key;
	}
}
