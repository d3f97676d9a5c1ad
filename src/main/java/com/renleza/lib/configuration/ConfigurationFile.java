/*
 * Parses a JSON configuration document into a wrapper holding a timestamp, optional metadata and
 * the nested Configuration body, then exposes that body through paired getters and setters.
 * getConfigurationFile builds a fresh Gson per call and limits it to fields tagged up to version
 * 0.2. It also registers one deserializer per interface type, so Gson can build concrete objects
 * for interface-typed fields and elements. The accessors read and replace fields of the single
 * nested Configuration, so a change made through any of them is seen by the others and by anything
 * holding the same object.
 */
package com.renleza.lib.configuration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Since;
import com.renleza.lib.configuration.actionatlimit.ControlRuleDeserializer;
import com.renleza.lib.configuration.actionatlimit.IControlRuleConfiguration;
import com.renleza.lib.configuration.assetrequest.CommunicationWriteRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.IReadRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.ReadRequestConfigurationDeserializer;
import com.renleza.lib.configuration.assetrequest.calculation.AdvancedCalculationConfigurationDeserializer;
import com.renleza.lib.configuration.assetrequest.calculation.IAdvancedCalculationConfiguration;
import com.renleza.lib.configuration.communication.ChannelConfigurationDeserializer;
import com.renleza.lib.configuration.communication.IChannelConfiguration;
import com.renleza.lib.configuration.communication.IReadActionConfiguration;
import com.renleza.lib.configuration.communication.IServerConfiguration;
import com.renleza.lib.configuration.communication.IWriteActionConfiguration;
import com.renleza.lib.configuration.communication.ReadActionConfigurationDeserializer;
import com.renleza.lib.configuration.communication.ServerConfigurationDeserializer;
import com.renleza.lib.configuration.communication.WriteActionConfigurationDeserializer;
import com.renleza.lib.configuration.corefunctions.CoreFunctionConfigurationDeserializer;
import com.renleza.lib.configuration.corefunctions.ICoreFunctionConfiguration;
import com.renleza.lib.configuration.devices.ConfigurationDeviceDeserializer;
import com.renleza.lib.configuration.devices.IConfigurationDevice;
import com.renleza.lib.configuration.fault.FaultRuleDeserializer;
import com.renleza.lib.configuration.fault.IFaultRuleConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.ExecutionGraphConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.GraphEdgeConfigurationDeserializer;
import com.renleza.lib.configuration.graphprocessingframework.GraphEdgePredicateConfigurationDeserializer;
import com.renleza.lib.configuration.graphprocessingframework.GraphNodeConfigurationDeserializer;
import com.renleza.lib.configuration.graphprocessingframework.IGraphEdgeConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.IGraphEdgePredicateConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.IGraphNodeConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.process.INodeProcessConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.process.NodeProcessConfigurationDeserializer;
import com.renleza.lib.configuration.optimization.CostFunctionConfigurationDeserializer;
import com.renleza.lib.configuration.optimization.ICostFunctionConfiguration;
import com.renleza.lib.configuration.optimization.IOptimizationConfiguration;
import com.renleza.lib.configuration.optimization.OptimizationConfigurationDeserializer;
import com.renleza.lib.configuration.predicates.IPredicateConfiguration;
import com.renleza.lib.configuration.predicates.PredicateConfigurationDeserializer;
import com.renleza.lib.configuration.subsystem.BaseLoopConfiguration;
import com.renleza.lib.configuration.subsystem.MetadataConfiguration;
import com.renleza.lib.configuration.subsystem.ParameterConfiguration;
import com.renleza.lib.configuration.subsystem.SetPointLimitsConfiguration;
import com.renleza.lib.configuration.virtual.VirtualMidConfiguration;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * Standard configuration file
 */
public class ConfigurationFile {
    /**
     * Set to the clock when the object is built. Gson creates the object through the default
     * constructor, so a parsed file without a timestamp key keeps the parse time, while one with
     * the key gets the stored value.
     */
    @Since(0.1) long timestamp = System.currentTimeMillis();
    /**
     * Tagged 0.2 and never initialized, so it is null for documents without a metadata key.
     */
    @Since(0.2) MetadataConfiguration metadata;
    /**
     * Starts as an empty Configuration, so accessors work on a newly built or sparsely parsed
     * file; the JSON must nest the body under a key named configuration to fill it.
     */
    @Since(0.1) Configuration configuration = new Configuration();

    /**
     * Deserializes a json string into a configuration object
     * @param jsonString The configuration string
     * @return The configuration object
     */
    public static ConfigurationFile getConfigurationFile(String jsonString) {
        // A new Gson is built on each call, and every setting must be applied before create,
        // because the built Gson does not see later builder changes.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Fields whose Since tag exceeds 0.2 are skipped, so raising a field's tag above this
        // value silently drops it from parsing.
        gsonBuilder.setVersion(0.2);
        //Registers the custom deserializer adapters
        gsonBuilder.registerTypeAdapter(IConfigurationDevice.class, new ConfigurationDeviceDeserializer());
        // Each registration matches only its exact declared type, not subtypes. Gson cannot
        // construct an interface by itself, so a new interface-typed field anywhere in the tree
        // needs its own line here or parsing that field fails.
        gsonBuilder.registerTypeAdapter(IChannelConfiguration.class, new ChannelConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IReadActionConfiguration.class, new ReadActionConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IWriteActionConfiguration.class, new WriteActionConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IServerConfiguration.class, new ServerConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IFaultRuleConfiguration.class, new FaultRuleDeserializer());
        gsonBuilder.registerTypeAdapter(IPredicateConfiguration.class, new PredicateConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IControlRuleConfiguration.class, new ControlRuleDeserializer());
        gsonBuilder.registerTypeAdapter(ICoreFunctionConfiguration.class, new CoreFunctionConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IReadRequestConfiguration.class, new ReadRequestConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IAdvancedCalculationConfiguration.class, new AdvancedCalculationConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IGraphNodeConfiguration.class, new GraphNodeConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IGraphEdgeConfiguration.class, new GraphEdgeConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IGraphEdgePredicateConfiguration.class, new GraphEdgePredicateConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(INodeProcessConfiguration.class, new NodeProcessConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(IOptimizationConfiguration.class, new OptimizationConfigurationDeserializer());
        gsonBuilder.registerTypeAdapter(ICostFunctionConfiguration.class, new CostFunctionConfigurationDeserializer());
        // The resulting Gson applies the registered deserializers whenever it meets a field, list
        // element or map value declared with one of these interfaces, using the generic type
        // arguments of the fields.
        Gson gson = gsonBuilder.create();
        // Returns null for a null or empty input string and throws JsonSyntaxException for
        // malformed JSON. Keys with no matching field are ignored, and missing keys keep the
        // defaults set by the field initializers.
        return gson.fromJson(jsonString, ConfigurationFile.class);
    }

    //Getter & Setter
    public LinkedHashMap<String, IConfigurationDevice> getDevices() {
        // Returns the live map held by the nested body, not a copy, so edits made by the caller
        // change this file object.
        return configuration.devices;
    }
    public void setDevices(LinkedHashMap<String, IConfigurationDevice> devices) {
        // Replaces the reference outright; passing null leaves later getters returning null.
        configuration.devices = devices;
    }
    public LinkedList<IServerConfiguration> getServers() {
        // Parsed servers keep the order of the JSON array.
        return configuration.servers;
    }
    public void setServers(LinkedList<IServerConfiguration> servers) {
        configuration.servers = servers;
    }
    public TreeMap<String, IChannelConfiguration> getChannels() {
        // Keys come back in sorted order because the body stores channels in a TreeMap.
        return configuration.channels;
    }
    public void setChannels(TreeMap<String, IChannelConfiguration> channels) {
        configuration.channels = channels;
    }
    public LinkedList<IReadRequestConfiguration> getReadRequests() {
        return configuration.readRequests;
    }
    public void setReadRequests(LinkedList<IReadRequestConfiguration> readRequests) {
        configuration.readRequests = readRequests;
    }
    public LinkedList<CommunicationWriteRequestConfiguration> getWriteRequests() {
        return configuration.writeRequests;
    }
    public void setWriteRequests(LinkedList<CommunicationWriteRequestConfiguration> writeRequests) {
        configuration.writeRequests = writeRequests;
    }
    public LinkedHashMap<String, String[]> getWattsworth() {
        // Each key maps to an array of strings taken as-is from the JSON.
        return configuration.wattsworth;
    }
    public void setWattsworth(LinkedHashMap<String, String[]> wattsworth) {
        configuration.wattsworth = wattsworth;
    }
    public TreeMap<String, ParameterConfiguration> getParameters() {
        // Empty map when the parsed JSON lacked the parameters key; the field carries version tag
        // 0.2.
        return configuration.parameters;
    }
    public void setParameters(TreeMap<String, ParameterConfiguration> parameters) {
        configuration.parameters = parameters;
    }
    public String[] getDisplayParameters() {
        // Returns the array itself, so writes to its elements alter the stored configuration.
        return configuration.displayParameters;
    }
    public void setDisplayParameters(String[] displayParameters) {
        configuration.displayParameters = displayParameters;
    }
    public VirtualMidConfiguration getVirtualMid() {
        // Non-null by default because the body creates an empty VirtualMidConfiguration.
        return configuration.virtualMid;
    }
    public void setVirtualMid(VirtualMidConfiguration virtualMid) {
        configuration.virtualMid = virtualMid;
    }
    public TreeMap<String, IFaultRuleConfiguration> getFaultRules() {
        // Fault rules come back sorted by their key strings.
        return configuration.faultRules;
    }
    public void setFaultRules(TreeMap<String, IFaultRuleConfiguration> faultRules) {
        configuration.faultRules = faultRules;
    }
    public LinkedList<IControlRuleConfiguration> getActionsAtLimitsRules() {
        // Keeps the JSON order of the action-at-limit rules.
        return configuration.actionsAtLimitsRules;
    }
    public void setActionsAtLimitsRules(LinkedList<IControlRuleConfiguration> actionsAtLimitsRules) {
        configuration.actionsAtLimitsRules = actionsAtLimitsRules;
    }
    public TreeMap<String, ICoreFunctionConfiguration> getCoreFunctions() {
        return configuration.coreFunctions;
    }
    public void setCoreFunctions(TreeMap<String, ICoreFunctionConfiguration> coreFunctions) {
        configuration.coreFunctions = coreFunctions;
    }
    public TreeMap<String, BaseLoopConfiguration[]> getScheduler() {
        // Each key maps to an array of loop configurations in file order.
        return configuration.scheduler;
    }
    public void setScheduler(TreeMap<String, BaseLoopConfiguration[]> scheduler) {
        configuration.scheduler = scheduler;
    }
    public TreeMap<String, ExecutionGraphConfiguration> getExecutionGraphs() {
        return configuration.executionGraphs;
    }
    public void setExecutionGraphs(TreeMap<String, ExecutionGraphConfiguration> executionGraphs) {
        configuration.executionGraphs = executionGraphs;
    }
    /**
     * Reads the field named optimization, which may be null because the body gives it no default.
     */
    public IOptimizationConfiguration getOptimizationConfiguration() {
        return configuration.optimization;
    }
    public void setOptimizationConfiguration(IOptimizationConfiguration optimizationConfiguration) {
        configuration.optimization = optimizationConfiguration;
    }
    /**
     * Reads the characterization field, which is null when the JSON omitted it.
     */
    public String[] getCharacterizationRules() {
        return configuration.characterization;
    }
    public void setCharacterizationRules(String[] characterizationRules) {
        configuration.characterization = characterizationRules;
    }
    /**
     * Null unless the JSON supplied setPointLimits; the setter for this field is named
     * setSetPointLimitsConfiguration.
     */
    public SetPointLimitsConfiguration getSetPointLimits() {
        return configuration.setPointLimits;
    }
    public void setSetPointLimitsConfiguration(SetPointLimitsConfiguration setPointLimits) {
        configuration.setPointLimits = setPointLimits;
    }
    public MetadataConfiguration getMetadata() {
        // Metadata lives on this wrapper, not in the nested body, so it sits beside configuration
        // at the top level of the JSON.
        return metadata;
    }
    public void setMetadata(MetadataConfiguration metadataConfiguration) {
        // Replaces only the wrapper's own metadata; the nested Configuration is untouched.
        this.metadata = metadataConfiguration;
    }
}
