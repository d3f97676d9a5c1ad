/*
 * Holds one SNMP v2c session with a single agent and turns GET, GETNEXT, walk and SET requests
 * into Java values. setup stores the agent address, port and transport and builds the community
 * target. openConnection then creates the Snmp session on that transport, so every request method,
 * all of which use the snmp field, needs both steps first. Reads go through parseResponse or walk
 * and convert returned variables with getVariableAsObject into Strings or Integers. Writes go
 * through writeMessage, which reports success as a boolean instead of throwing, and incoming
 * command PDUs are only logged.
 */
package com.renleza.communication.snmp;

import com.renleza.communication.IConnection;
import com.renleza.lib.configuration.communication.channels.SNMPChannelConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SNMPConnection implements IConnection, CommandResponder {

    private static final Logger LOGGER = LogManager.getLogger(SNMPConnection.class.getName());
    /**
     * Read once per instance from a system property; only the exact text true turns on logging of
     * requests and responses.
     */
    private final boolean debug = "true".equals(System.getProperty("com.renleza.communication.snmp.debug"));
    /**
     * Null until openConnection runs.
     */
    Snmp snmp;
    String address;
    int port;
    /**
     * Rebuilt by each setCommunity call; it carries the agent address, community, version, retries
     * and timeout used by every request.
     */
    CommunityTarget communityTarget;
    TransportMapping transport;

    public void setup(String address, int port) throws IOException {
        setup(address, port, new DefaultUdpTransportMapping());
    }

    public void setup(String address, int port, TransportMapping transport) throws IOException {
        this.address = address;
        this.port = port;
        this.transport = transport;
        // Runs after address and port are stored, because the target address is built from them.
        setCommunity("public", SnmpConstants.version2c);
        if(debug)
            LOGGER.info("SNMP Debug enabled!");
    }

    public void setup(SNMPChannelConfiguration configuration) throws IOException {
        setup(configuration.address, configuration.port);
    }

    /**
     * Builds the target from the address and port already stored. A later call replaces the
     * community and version for all following requests.
     */
    public void setCommunity(String communityName, int snmpVersion) {
        communityTarget = new CommunityTarget();

        communityTarget.setCommunity(new OctetString(communityName));

        communityTarget.setAddress(getSnmpAddress());

        // A request is sent up to three times in all, waiting 1500 milliseconds each time, so a
        // silent agent takes about 4.5 seconds to produce a null response.
        communityTarget.setRetries(2);
        communityTarget.setTimeout(1500);
        communityTarget.setVersion(snmpVersion);
    }

    /**
     * Returns null before openConnection.
     */
    public Snmp getSnmpObject() {
        return this.snmp;
    }

    /**
     * Registers this object for incoming PDUs and starts listening on the transport, which the
     * session needs to receive replies to the requests it sends.
     */
    public void openConnection() throws IOException {
        snmp = new Snmp(transport);
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    private Address getSnmpAddress() {
        // For address host and port 161 this builds udp:host/161, the transport-prefixed form
        // GenericAddress.parse expects.
        return GenericAddress.parse(String.format("udp:%s/%s", address, port));
    }

    /**
     * The IOException is logged, not thrown, so callers see no error from a failed close.
     */
    public void closeConnection() {
        try {
            snmp.close();
        } catch (IOException e) {
            LOGGER.error(e);
        }
    }

    @Override
    public void processPdu(CommandResponderEvent event) {
        LOGGER.info("Received PDU...");
        PDU pdu = event.getPDU();
        if (pdu != null) {
            LOGGER.info("Type = " + pdu.getType());
            LOGGER.info("Variable Bindings = " + pdu.getVariableBindings());
            pdu.getType();
        }
    }

    /**
     * True means the agent answered the SET without an error status. The response is logged in
     * debug mode.
     */
    public boolean writeMessage(String oid, Variable variable) {
        PDU pdu = new PDU();
        OID id = new OID(oid);
        pdu.add(new VariableBinding(id, variable));
        pdu.setType(PDU.SET);
        try {
            // This call blocks until the agent answers or the target's retries and timeouts run
            // out, in which case the response is null.
            ResponseEvent event = snmp.set(pdu, communityTarget);
            if(debug)
                LOGGER.info(event.getResponse());
            // No answer, or an error status such as notWritable, is a failed write.
            if (event.getResponse() == null || event.getResponse().getErrorStatus() != PDU.noError)
                return false;
        } catch (IOException e) {
            LOGGER.error(e);
            return false;
        }
        return true;
    }

    public boolean writeMessage(String oid, String message) {
        // Sent with OCTET STRING syntax.
        Variable variable = new OctetString(message);
        return writeMessage(oid, variable);
    }

    public boolean writeMessage(String oid, int message) {
        // Sent with INTEGER syntax as a 32-bit value.
        Variable variable = new Integer32(message);
        return writeMessage(oid, variable);
    }

    public List<Object> walk(String oid) throws IOException {
        List<Object> responseList = new ArrayList<>();
        PDU pdu = new PDU();
        OID targetOID = new OID(oid);
        pdu.add(new VariableBinding(targetOID));
        pdu.setType(PDU.GETNEXT);

        if(debug)
            LOGGER.info("Starting GetNext Walk from: " + oid);
        boolean finished = false;
        while (!finished) {
            VariableBinding variableBinding = null;
            ResponseEvent responseEvent = snmp.send(pdu, communityTarget);
            PDU response = responseEvent.getResponse();

            if (response == null) {
                LOGGER.info("Walk No Response");
                break;
            } else {
                // Only the first binding is examined, since the request carries one.
                variableBinding = response.get(0);
            }
            // check finish
            finished = checkWalkFinished(targetOID, response, variableBinding);
            if (!finished) {
                if(debug)
                    LOGGER.info(response);
                Object result = getVariableAsObject(variableBinding.getSyntax(), variableBinding.getVariable());
                responseList.add(result);
                // Set up the variable binding for the next entry.
                pdu.setRequestID(new Integer32(0));
                pdu.set(0, variableBinding);
            }
        }
        if(debug) {
            StringBuilder walkResultString = new StringBuilder();
            walkResultString.append("[");
            for (Object obj : responseList) {
                walkResultString.append(obj);
                walkResultString.append(", ");
            }
            walkResultString.append("]\nFinished walk, result above");
            LOGGER.info(walkResultString);
        }
        return responseList;
    }

    /**
     * The walk ends on an error status, a missing OID, an OID shorter than the root, an exception
     * value such as end of MIB view, an OID that is not greater than the root, or an OID outside
     * the root's subtree. The not-greater check keeps a non-advancing agent from looping forever.
     */
    private static boolean checkWalkFinished(OID oid, PDU pdu, VariableBinding vb) {
        // The checks run in order, so a null OID is caught before size, compareTo or startsWith
        // would be called on it.
        boolean finished = false;
        if (pdu.getErrorStatus() != PDU.noError) {
            finished = true;
        } else if (vb.getOid() == null) {
            finished = true;
        } else if (vb.getOid().size() < oid.size()) {
            finished = true;
        } else if (Null.isExceptionSyntax(vb.getVariable().getSyntax())) {
            finished = true;
        } else if (vb.getOid().compareTo(oid) <= 0) {
            finished = true;
        } else if (!vb.getOid().startsWith(oid)) {
            finished = true;
        }
        return finished;
    }

    public List<Object> getNext(String oid) throws IOException {
        PDU pdu = new PDU();
        pdu.add(new VariableBinding(new OID(oid)));
        pdu.setType(PDU.GETNEXT);
        if(debug)
            LOGGER.info("Sending GetNext Request to Agent ...");
        return parseResponse(pdu);
    }

    /**
     * Returns the value at exactly oid. An absent instance comes back as an exception binding,
     * which parseResponse turns into null.
     */
    public List<Object> get(String oid) throws IOException {
        PDU pdu = new PDU();
        pdu.add(new VariableBinding(new OID(oid)));
        pdu.setType(PDU.GET);
        if(debug)
            LOGGER.info("Sending Get Request to Agent ...");
        return parseResponse(pdu);
    }

    /**
     * Sends the prepared PDU and converts only the first binding of the reply into a one-element
     * list. Null is returned when no reply arrives or when the binding is an exception value. The
     * list can still hold null when the syntax is not converted.
     */
    public List<Object> parseResponse(PDU pdu) throws IOException {
        ResponseEvent event = snmp.send(pdu, communityTarget);

        if (event != null && event.getResponse() != null) {
            if(debug)
                LOGGER.info(event.getResponse());
            VariableBinding variableBinding = event.getResponse().get(0);
            int syntax = variableBinding.getSyntax();
            Object message;
            if (variableBinding.isException()) {
                // The label goes to standard error and the syntax number goes to the log.
                System.err.print("Error in getting variable, syntax_error=");
                LOGGER.error(syntax);
                return null;
            } else {
                Variable variable = variableBinding.getVariable();
                message = getVariableAsObject(syntax, variable);
            }
            List<Object> responseList = new ArrayList<>();
            responseList.add(message);
            return responseList;
        }
        return null;
    }

    /**
     * OCTET STRING and OBJECT IDENTIFIER (as String), INTEGER (as Integer) and Counter32, Gauge32,
     * Counter64 and TimeTicks (as the decimal String of their value) are converted. Every other
     * syntax is logged and yields null.
     */
    private Object getVariableAsObject(int syntax, Variable variable) {
        switch (syntax) {
            case SMIConstants.SYNTAX_OCTET_STRING:
                return variable.toString();
            case SMIConstants.SYNTAX_INTEGER:
                // INTEGER is the only syntax returned as a number. SNMPReadNumericAction relies on
                // this to tell a single integer apart from text to scan.
                return variable.toInt();
            case SMIConstants.EXCEPTION_NO_SUCH_INSTANCE:
                LOGGER.error("Snmp Type EXCEPTION_NO_SUCH_INSTANCE not suppported");
                return null;
            case SMIConstants.EXCEPTION_NO_SUCH_OBJECT:
                LOGGER.error("Snmp Type EXCEPTION_NO_SUCH_OBJECT not suppported");
                return null;
            case SMIConstants.EXCEPTION_END_OF_MIB_VIEW:
                LOGGER.error("Snmp Type EXCEPTION_END_OF_MIB_VIEW not suppported");
                return null;
            case SMIConstants.SYNTAX_COUNTER32:
            case SMIConstants.SYNTAX_COUNTER64:
            case SMIConstants.SYNTAX_TIMETICKS:
            case SMIConstants.SYNTAX_UNSIGNED_INTEGER32:
                // Unsigned values can exceed an Integer, so they are given as their decimal text.
                return String.valueOf(variable.toLong());
            case SMIConstants.SYNTAX_IPADDRESS:
                LOGGER.error("Snmp Type SYNTAX_IPADDRESS not suppported");
                return null;
            case SMIConstants.SYNTAX_NULL:
                LOGGER.error("Snmp Type SYNTAX_NULL not suppported");
                return null;
            case SMIConstants.SYNTAX_OBJECT_IDENTIFIER:
                return variable.toString();
            case SMIConstants.SYNTAX_OPAQUE:
                LOGGER.error("Snmp Type SYNTAX_OPAQUE not suppported");
                return null;
            default:
                LOGGER.error("SNMP Variable unknown");
        }
        return null;
    }
}
