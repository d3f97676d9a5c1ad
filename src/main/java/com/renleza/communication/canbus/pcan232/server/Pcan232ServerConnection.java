package com.renleza.communication.canbus.pcan232.server;

import com.renleza.communication.IServer;
import com.renleza.lib.configuration.communication.servers.Pcan232ServerConfiguration;
import com.renleza.lib.messagebus.MessageBus;

import java.util.TreeMap;

/**
 * Implementation of the Pcan232 Server
 * This class generates a control rule event for every
 * remote frame id that has a control rule
 */
public class Pcan232ServerConnection implements IServer {
		private String key;
		TreeMap<String, String> controlRuleMap;

  
  public Pcan232ServerConnection(final Pcan232ServerConfiguration configuration) {
  	key = configuration.key;
  	controlRuleMap = configuration.controlRuleMap;
  }

  @Override
  public String getKey() {
    return key;
  }

	@Override
	public void start() {

	}

	/**
	 * Raises an event only when id has an entry in controlRuleMap, and the event carries the mapped
	 * control rule key. Ids with no entry are ignored.
	 */
	public void sendRemoteFrame(String id) {
  	String controlKey = controlRuleMap.get(id);
  	if (controlKey != null) {
      MessageBus messageBus = MessageBus.getInstance();
      messageBus.createControlRuleEvent(controlKey);
		}
	}
}
