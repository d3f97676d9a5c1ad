/*
 * Tests SubSystemDbusClient over a private D-Bus. A dynamic proxy implementing ISubSystemServer
 * plays the controller and is exported under the name com.renleza at /v1/SubSystem. The client's
 * getters must return the values in the proxy's answer table. Its command methods must reach the
 * proxy as recorded calls, in the order they were issued. The proxy's handler and the final
 * assertion share the commands list.
 */
package com.renleza.api.subsystems.v1.dbus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renleza.api.subsystems.v1.BaseDeviceValueObject;
import com.renleza.api.subsystems.v1.FaultRuleValueObject;
import com.renleza.api.subsystems.v1.Metadata;
import com.renleza.api.subsystems.v1.ParameterReading;
import com.renleza.api.subsystems.v1.ParameterValueObject;
import com.renleza.api.subsystems.v1.SubSystemSchemaState;
import com.renleza.api.subsystems.v1.SubSystemStatusState;
import com.renleza.api.subsystems.v1.SubsystemSetpointLimitsValueObject;
import com.renleza.api.subsystems.v1.VirtualMidValueObject;
import com.renleza.communication.dbus.PrivateBus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.freedesktop.dbus.DBusConnection;
import org.junit.jupiter.api.Test;

class SubSystemDbusClientTest {
    /**
     * Filled only by the proxy's handler: one string per void call, the method name followed by
     * its arguments.
     */
    private final List<String> commands = new ArrayList<>();

    /**
     * The subsystem controller, another program: answers each getter from a table and records
     * each command with its arguments.
     */
    private ISubSystemServer controller() {
        // Twenty-eight distinct strings "key0" to "key27", so that each VirtualMidValueObject
        // constructor argument can be told apart when the test checks which field it reached.
        String[] keys = new String[28];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = "key" + i;
        }
        Map<String, Object> answers = new HashMap<>();
        answers.put("getReadings", new HashMap<>(Map.of("soc", new ParameterReading(5L, 80.5))));
        answers.put("getDisplayParameters", List.of("soc", "p"));
        answers.put("getParameter", new ParameterValueObject("soc", "State of charge", "%", 0, 100));
        answers.put("getAllParameters", new HashMap<>(Map.of("p", new ParameterValueObject("p", "Power", "kW", -50, 50))));
        answers.put("getSubSystemStatus", new SubSystemStatusState(7L, 1, 2, 0, 3, true, 0));
        answers.put("getDevice", new BaseDeviceValueObject("STORAGE", "battery", "bms", "Acme", "X1", "modbus", new String[]{"soc"}, new String[]{"f"}));
        answers.put("getMid", new VirtualMidValueObject(keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7],
                keys[8], keys[9], keys[10], keys[11], keys[12], keys[13], keys[14], keys[15], keys[16], keys[17], keys[18],
                keys[19], keys[20], keys[21], keys[22], keys[23], keys[24], keys[25], keys[26], keys[27]));
        answers.put("getAllFaults", new HashMap<>(Map.of("f", new FaultRuleValueObject("STANDARD", "f", "Low SOC", "below 10 %"))));
        answers.put("getActiveFaultsKeys", new HashMap<>(Map.of("f", 9L)));
        answers.put("getConstants", new HashMap<>(Map.of("capacity", 250.0)));
        answers.put("getRealPower", new ParameterReading(1L, -12.5));
        answers.put("getReactivePower", new ParameterReading(2L, 3.0));
        answers.put("getVoltage", new ParameterReading(3L, 480.0));
        answers.put("getFrequency", new ParameterReading(4L, 60.0));
        answers.put("getStateOfCharge", new ParameterReading(5L, 80.5));
        answers.put("getSubSystemSchema", new SubSystemSchemaState(new String[]{"battery", "inverter"}));
        answers.put("getSystemSetpointLimits", new SubsystemSetpointLimitsValueObject(-50, 50, -20, 20, 440, 520, 59, 61));
        answers.put("getMetadata", new Metadata("Site A", "Battery", "IMX6_V1", "2.1"));
        // isRemote and getObjectPath belong to the D-Bus interface contract, so the proxy answers
        // them from the same table as the controller's getters.
        answers.put("isRemote", false);
        answers.put("getObjectPath", "/v1/SubSystem");
        return (ISubSystemServer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ISubSystemServer.class},
                (proxy, method, args) -> {
                    // Only methods returning void count as commands; getters are looked up without
                    // being recorded. A call with no arguments records its bare name, e.g.
                    // "start", while login("secret") records "login[secret]".
                    if (method.getReturnType() == void.class) {
                        commands.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    }
                    // Any method name missing from the table returns null, which is also the
                    // result the void commands need.
                    return answers.get(method.getName());
                });
    }

    @Test
    void gettersReturnWhatTheServerHoldsAndCommandsReachIt() throws Exception {
        try (PrivateBus bus = new PrivateBus()) {
            DBusConnection server = DBusConnection.getConnection(bus.address() + ",guid=");
            // The name and object path here are where the client is expected to find the
            // controller.
            server.requestBusName("com.renleza");
            server.exportObject("/v1/SubSystem", controller());
            // The client is given a system-bus connection and must still reach the controller
            // exported on the private bus above.
            SubSystemDbusClient client = new SubSystemDbusClient(DBusConnection.getConnection(DBusConnection.SYSTEM));

            assertEquals(80.5, client.getReadings().get("soc").value);
            assertEquals(5L, client.getReadings().get("soc").timestamp);
            assertEquals(List.of("soc", "p"), client.getDisplayParameters());
            assertEquals("State of charge", client.getParameter("soc").parameterName);
            assertEquals(-50, client.getAllParameters().get("p").minValue);
            // controlMode is the fifth value passed to SubSystemStatusState, which is 3.
            assertEquals(3, client.getSubSystemStatus().controlMode);
            assertEquals("Acme", client.getDevice("battery").brand);
            VirtualMidValueObject mid = client.getMid();
            assertEquals("key0", mid.realPowerKey);
            // The 25th constructor argument, key24, must land in acrossKey, and the last one,
            // key27, in stateOfHealthKey.
            assertEquals("key24", mid.acrossKey);
            assertEquals("key27", mid.stateOfHealthKey);
            assertEquals("Low SOC", client.getAllFaults().get("f").name);
            assertEquals(9L, client.getActiveFaultsKeys().get("f"));
            assertEquals(250.0, client.getConstants().get("capacity"));
            assertEquals(-12.5, client.getRealPower().value);
            assertEquals(3.0, client.getReactivePower().value);
            assertEquals(480.0, client.getVoltage().value);
            assertEquals(60.0, client.getFrequency().value);
            assertEquals(5L, client.getStateOfCharge().timestamp);
            assertArrayEquals(new String[]{"battery", "inverter"}, client.getSubSystemSchema().peripherals);
            // 520 is the sixth value given to the limits object, so it must come back as
            // voltageMaxLimit.
            assertEquals(520, client.getSystemSetpointLimits().voltageMaxLimit);
            assertEquals("2.1", client.getMetadata().version);

            client.login("secret");
            client.start();
            client.stop();
            client.sync();
            // The client method is unSync, but the server sees it as "unsync".
            client.unSync();
            client.controlModeSlaveDroop();
            client.increaseRealPower();
            client.decreaseFrequency();
            // The integer 25 reaches the server as a double and is recorded as
            // "setRealPower[25.0]".
            client.setRealPower(25);
            client.setFrequency(60.1);
            // deepToString prints the nested array, so this call is recorded as
            // "sendAssetCommand[charge, [1.0, 2.0]]".
            client.sendAssetCommand("charge", new double[]{1, 2});
            client.reboot();
            // Exact list equality checks both the order of the commands and that none of the
            // getter calls were recorded.
            assertEquals(List.of("login[secret]", "start", "stop", "sync", "unsync", "controlModeSlaveDroop", "increaseRealPower",
                    "decreaseFrequency", "setRealPower[25.0]", "setFrequency[60.1]", "sendAssetCommand[charge, [1.0, 2.0]]", "reboot"),
                    commands);
            // The server connection is closed before the try-with-resources block closes the
            // private bus.
            server.disconnect();
        }
    }
}
