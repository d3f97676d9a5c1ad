/*
 * Checks that ConfigurationFile.getConfigurationFile turns JSON text into typed configuration
 * objects. The first test parses the configuration.json test resource and, section by section,
 * asserts that each polymorphic member comes out as the concrete class its type names, reading one
 * field of each to show the values arrived. The second test uses an inline document for the
 * optimization service type and for device validation. The third shows malformed JSON failing with
 * Gson's own exception.
 */
package com.renleza.lib.configuration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonSyntaxException;
import com.renleza.lib.configuration.actionatlimit.SimpleControlRuleConfiguration;
import com.renleza.lib.configuration.assetrequest.AdvancedCalculationReadRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.CommunicationReadRequestConfiguration;
import com.renleza.lib.configuration.assetrequest.calculation.MedianCalculationConfiguration;
import com.renleza.lib.configuration.communication.channels.CanBusChannelConfiguration;
import com.renleza.lib.configuration.communication.channels.ModbusTCPChannelConfiguration;
import com.renleza.lib.configuration.communication.readactions.ModbusReadActionConfiguration;
import com.renleza.lib.configuration.communication.readactions.SNMPReadNumericActionConfiguration;
import com.renleza.lib.configuration.communication.servers.BacnetIPServerConfiguration;
import com.renleza.lib.configuration.communication.servers.Pcan232ServerConfiguration;
import com.renleza.lib.configuration.communication.writeactions.ModbusWriteActionConfiguration;
import com.renleza.lib.configuration.corefunctions.CustomFunctionConfiguration;
import com.renleza.lib.configuration.devices.BaseConfigurationDevice;
import com.renleza.lib.configuration.devices.StorageConfigurationDevice;
import com.renleza.lib.configuration.fault.StandardFaultRuleConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.ExecutionGraphConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.GraphEdgeConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.GraphEdgePredicateConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.GraphNodeConfiguration;
import com.renleza.lib.configuration.graphprocessingframework.process.WaitProcessConfiguration;
import com.renleza.lib.configuration.optimization.BatteryQuadraticConfiguration;
import com.renleza.lib.configuration.optimization.DefaultOptimizationConfiguration;
import com.renleza.lib.configuration.optimization.IOptimizationConfiguration;
import com.renleza.lib.configuration.predicates.SystemStatusPredicateConfiguration;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ConfigurationFileTest {

    /**
     * Reads a classpath resource as UTF-8. The leading slash makes the name relative to the
     * classpath root rather than to this class's package. A missing resource fails with a
     * NullPointerException on readAllBytes.
     */
    private static String resource(String name) throws IOException {
        return new String(ConfigurationFileTest.class.getResourceAsStream("/" + name).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void everyTypedMemberComesOutAsTheClassItsTypeNames() throws Exception {
        ConfigurationFile file = ConfigurationFile.getConfigurationFile(resource("configuration.json"));

        assertEquals("Site A", file.getMetadata().title);
        assertEquals("2.1", file.getMetadata().version);

        // assertInstanceOf both checks the class and returns the value cast to it, so each check
        // can read a field of the subtype in the same expression; devices are looked up by their
        // map key.
        StorageConfigurationDevice battery = assertInstanceOf(StorageConfigurationDevice.class, file.getDevices().get("battery"));
        assertEquals(90, battery.upperBound);
        assertArrayEquals(new String[]{"p1", "p2"}, assertInstanceOf(BaseConfigurationDevice.class, file.getDevices().get("meter")).parameters);

        // Servers form a list, so these indexes rely on the order of the servers array in the
        // resource.
        assertEquals(7, assertInstanceOf(BacnetIPServerConfiguration.class, file.getServers().get(0)).getDeviceId());
        // The control rule map is keyed by strings, so the hex-looking key "0x10" stays text.
        assertEquals("rule_a", assertInstanceOf(Pcan232ServerConfiguration.class, file.getServers().get(1)).controlRuleMap.get("0x10"));

        ModbusTCPChannelConfiguration modbus = assertInstanceOf(ModbusTCPChannelConfiguration.class, file.getChannels().get("modbus"));
        assertEquals("10.0.0.1", modbus.getIpAddress());
        assertEquals(true, modbus.isPersistent());
        assertEquals(true, assertInstanceOf(CanBusChannelConfiguration.class, file.getChannels().get("can")).isExtendedFrame());

        // A communication read request holds an array of read actions whose elements can be of
        // different classes: here a Modbus read at index 0 and an SNMP numeric read at index 1.
        CommunicationReadRequestConfiguration read = assertInstanceOf(CommunicationReadRequestConfiguration.class, file.getReadRequests().get(0));
        assertEquals("HOLDINGS", assertInstanceOf(ModbusReadActionConfiguration.class, read.readActions[0]).readFunction);
        assertEquals("Get", assertInstanceOf(SNMPReadNumericActionConfiguration.class, read.readActions[1]).snmpReadType);
        AdvancedCalculationReadRequestConfiguration median = assertInstanceOf(AdvancedCalculationReadRequestConfiguration.class, file.getReadRequests().get(1));
        assertEquals("soc", assertInstanceOf(MedianCalculationConfiguration.class, median.getAdvancedCalculationConfiguration()[0]).getParameterReadingKey());

        // A write request carries a single write action, not an array.
        assertArrayEquals(new int[]{5}, assertInstanceOf(ModbusWriteActionConfiguration.class, file.getWriteRequests().get(0).writeAction).values);
        assertEquals(100, file.getParameters().get("soc").maxValue);

        StandardFaultRuleConfiguration fault = assertInstanceOf(StandardFaultRuleConfiguration.class, file.getFaultRules().get("low_soc"));
        assertEquals(3, assertInstanceOf(SystemStatusPredicateConfiguration.class, fault.predicatesConfiguration[0]).checkValue);
        assertEquals("setpoint", assertInstanceOf(SimpleControlRuleConfiguration.class, file.getActionsAtLimitsRules().get(0)).requestKey);
        assertEquals("SET_CUSTOM_PARAMS", assertInstanceOf(CustomFunctionConfiguration.class, file.getCoreFunctions().get("custom")).getCoreFunctionId());

        // Execution graphs are looked up by name, and their node and edge arrays hold typed
        // processes and predicates.
        ExecutionGraphConfiguration graph = file.getExecutionGraphs().get("start");
        GraphNodeConfiguration node = assertInstanceOf(GraphNodeConfiguration.class, graph.getNodes()[0]);
        assertEquals(250, assertInstanceOf(WaitProcessConfiguration.class, node.getNodeProcess()[0]).getMilliseconds());
        GraphEdgeConfiguration edge = assertInstanceOf(GraphEdgeConfiguration.class, graph.getEdges()[0]);
        assertEquals(50, assertInstanceOf(GraphEdgePredicateConfiguration.class, edge.getPredicateConfigurations()[0]).getComparableValue());

        DefaultOptimizationConfiguration optimization = assertInstanceOf(DefaultOptimizationConfiguration.class, file.getOptimizationConfiguration());
        assertEquals(5, assertInstanceOf(BatteryQuadraticConfiguration.class, optimization.getCostFunctionConfiguration()).getMaxBid());
        assertEquals(100, file.getSetPointLimits().getRealPowerMaxLimit());
    }

    @Test
    void anOptimizationServiceIsReadAndDevicesMissingAKeyDoNotValidate() throws Exception {
        // The inline document wraps every section in a top-level configuration object. Each
        // polymorphic member picks its class from its _type value, so "STORAGE" yields the
        // StorageConfigurationDevice asserted below and "OPTIMIZATION_SERVICE" an optimization
        // configuration reporting that type.
        ConfigurationFile file = ConfigurationFile.getConfigurationFile("{\"configuration\": {"
                + "\"optimization\": {\"_type\": \"OPTIMIZATION_SERVICE\"},"
                + "\"devices\": {\"battery\": {\"_type\": \"STORAGE\", \"key\": \"battery\", \"connectionKey\": \"c\","
                + " \"type\": \"t\", \"brand\": \"b\", \"model\": \"m\"}}}}");
        assertEquals(IOptimizationConfiguration.TYPE.OPTIMIZATION_SERVICE, file.getOptimizationConfiguration().getType());
        // the battery has no stateOfChargeKey
        assertFalse(assertInstanceOf(StorageConfigurationDevice.class, file.getDevices().get("battery")).validate());
        // the meter has no connectionKey
        assertFalse(assertInstanceOf(BaseConfigurationDevice.class,
                ConfigurationFile.getConfigurationFile(resource("configuration.json")).getDevices().get("meter")).validate());
    }

    @Test
    void malformedFileThrowsGsonsSyntaxException() {
        // The document stops inside the channels array. The parse error reaches the caller as
        // Gson's JsonSyntaxException, not wrapped in another exception type.
        assertThrows(JsonSyntaxException.class, () -> ConfigurationFile.getConfigurationFile("{\"configuration\": {\"channels\": ["));
    }
}
