/*
 * Holds the body of a parsed configuration as public fields that Gson fills by name. Each field is
 * tagged with the format version that introduced it, so a versioned Gson skips later ones.
 * Collections start empty, so a key left out of the JSON yields an empty container rather than
 * null.
 */
package com.renleza.lib.configuration;

import com.google.gson.annotations.Since;
import com.renleza.lib.configuration.actionatlimit.IControlRuleConfiguration;
import com.renleza.lib.configuration.assetrequest.CommunicationWriteRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.IReadRequestConfiguration;
import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.IServerConfiguration;
import com.renleza.lib.configuration.corefunctions.ICoreFunctionConfiguration;
import com.renleza.lib.configuration.devices.IConfigurationDevice;
import com.renleza.lib.configuration.fault.IFaultRuleConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.ExecutionGraphConfiguration;
import com.renleza.lib.configuration.optimization.IOptimizationConfiguration;
import com.renleza.lib.configuration.subsystem.BaseLoopConfiguration;
import com.renleza.lib.configuration.subsystem.ParameterConfiguration;
import com.renleza.lib.configuration.subsystem.SetPointLimitsConfiguration;
import com.renleza.lib.configuration.virtual.VirtualMidConfiguration;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.TreeMap;

public class Configuration {
    /**
     * LinkedHashMap keeps devices in the order their keys appear in the JSON.
     */
    @Since(0.1) public LinkedHashMap<String, IConfigurationDevice> devices = new LinkedHashMap<>();
    @Since(0.1) public LinkedList<IServerConfiguration> servers = new LinkedList<>();
    /**
     * TreeMap orders channels by key string, so iteration is sorted rather than in file order.
     */
    @Since(0.1) public TreeMap<String, IChannelConfiguration> channels  = new TreeMap<>();
    @Since(0.1) public LinkedList<IReadRequestConfiguration> readRequests = new LinkedList<>();
    @Since(0.1) public LinkedList<CommunicationWriteRequestConfiguration> writeRequests = new LinkedList<>();
    @Since(0.1) public LinkedHashMap<String, String[]> wattsworth = new LinkedHashMap<>();
    /**
     * Tagged 0.2: a Gson set to version 0.1 would ignore this key and leave the empty map.
     */
    @Since(0.2) public TreeMap<String, ParameterConfiguration> parameters = new TreeMap<>();
    /**
     * Defaults to a zero-length array so callers can loop over it without a null check when the
     * key is absent.
     */
    @Since(0.1) public String[] displayParameters = new String[0];
    @Since(0.1) public VirtualMidConfiguration virtualMid = new VirtualMidConfiguration();
    @Since(0.1) public TreeMap<String, IFaultRuleConfiguration> faultRules = new TreeMap<>();
    @Since(0.1) public LinkedList<IControlRuleConfiguration> actionsAtLimitsRules = new LinkedList<>();
    @Since(0.1) public TreeMap<String, ICoreFunctionConfiguration> coreFunctions = new TreeMap<>();
    @Since(0.1) public TreeMap<String, BaseLoopConfiguration[]> scheduler = new TreeMap<>();
    @Since(0.1) public TreeMap<String, ExecutionGraphConfiguration> executionGraphs = new TreeMap<>();
    /**
     * These three fields have no initializer, so they stay null whenever the JSON omits them.
     */
    @Since(0.1) public IOptimizationConfiguration optimization;
    @Since(0.1) public String[] characterization;
    @Since(0.2) public SetPointLimitsConfiguration setPointLimits;
}
