/*
 * Provides one process-wide Guava AsyncEventBus plus helper methods, each wrapping its arguments
 * in a specific event object and posting it. getInstance creates the shared instance on first use,
 * and every create method then posts on that same bus. Subscribers registered through eventBus()
 * receive events by parameter type on threads of a cached pool. createEventByName adds a
 * string-keyed entry point that maps a few command names onto the typed helpers.
 */
package com.renleza.lib.messagebus;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;
import com.renleza.lib.messagebus.events.ActivateCentralControlEvent;
import com.renleza.lib.messagebus.events.BatteryOffEvent;
import com.renleza.lib.messagebus.events.BatteryOnEvent;
import com.renleza.lib.messagebus.events.CallCoreFunctionEvent;
import com.renleza.lib.messagebus.events.CentralControllerParametersEvent;
import com.renleza.lib.messagebus.events.CentralDualVariablesUpdateEvent;
import com.renleza.lib.messagebus.events.CentralStepSizeUpdateEvent;
import com.renleza.lib.messagebus.events.ChangeFrequencyEvent;
import com.renleza.lib.messagebus.events.ChangeReactivePowerEvent;
import com.renleza.lib.messagebus.events.ChangeRealPowerEvent;
import com.renleza.lib.messagebus.events.ChangeVoltageEvent;
import com.renleza.lib.messagebus.events.CharacterizationEvent;
import com.renleza.lib.messagebus.events.ControlRuleEvent;
import com.renleza.lib.messagebus.events.FaultRulesUpdateEvent;
import com.renleza.lib.messagebus.events.HeartBeatEvent;
import com.renleza.lib.messagebus.events.HeilaTimeEvent;
import com.renleza.lib.messagebus.events.NewPasswordEvent;
import com.renleza.lib.messagebus.events.OptimizationCentralSignalEvent;
import com.renleza.lib.messagebus.events.OptimizationDualVariablesUpdateEvent;
import com.renleza.lib.messagebus.events.OptimizationSetPointEvent;
import com.renleza.lib.messagebus.events.OptimizationStartStopEvent;
import com.renleza.lib.messagebus.events.OptimizationStepSizeUpdateEvent;
import com.renleza.lib.messagebus.events.OptimizationUpdateEvent;
import com.renleza.lib.messagebus.events.ParameterSetPointUpdateEvent;
import com.renleza.lib.messagebus.events.ParameterValueUpdateEvent;
import com.renleza.lib.messagebus.events.PasswordEvent;
import com.renleza.lib.messagebus.events.SetControlModeEvent;
import com.renleza.lib.messagebus.events.SetFrequencyEvent;
import com.renleza.lib.messagebus.events.SetPFDroopEvent;
import com.renleza.lib.messagebus.events.SetQVDroopEvent;
import com.renleza.lib.messagebus.events.SetReactivePowerEvent;
import com.renleza.lib.messagebus.events.SetRealPowerEvent;
import com.renleza.lib.messagebus.events.SetVoltageEvent;
import com.renleza.lib.messagebus.events.SubSystemOnOffEvent;
import com.renleza.lib.messagebus.events.SubSystemRebootEvent;
import com.renleza.lib.messagebus.events.SubSystemStatusUpdateEvent;

import java.util.concurrent.Executors;

public class MessageBus {

    /**
     * Set by the constructor that getInstance uses; every create method posts through it.
     */
    private AsyncEventBus eventBus;
    /**
     * Lazily created shared instance; stays null until the first getInstance call.
     */
    private static MessageBus messageBus = null;

    private MessageBus() {}

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build
     * their own bus; later calls just return the stored instance, still taking the lock each time.
     */
    public static synchronized MessageBus getInstance() {
        if(messageBus == null)
            messageBus = new MessageBus(new AsyncEventBus(Executors.newCachedThreadPool()));
        return messageBus;
    }

    public void createTimeEvent(String timeEvent) {
        eventBus.post(new HeilaTimeEvent(timeEvent));
    }

	
	private MessageBus(AsyncEventBus eventBus) {
		this.eventBus = eventBus;
	}
	
	public EventBus eventBus() {
		return eventBus;
	}

    /**
     * Generic event creation method for general systems.
     * @param eventName            Event name to be generated
     * @param modifierDouble       event specific information
     */
    public void createEventByName(String eventName, double modifierDouble) {
        // Narrowed to float because the set-event helpers take float; digits beyond about seven
        // significant ones are lost, for example 16777217.0 becomes 16777216.0.
        float modifier = (float) modifierDouble;
        // A String switch compares with equals, so names are case-sensitive, an unlisted name
        // posts nothing and a null eventName throws NullPointerException.
        switch (eventName) {

            // Start and stop both post a SubSystemOnOffEvent, carrying 1 for start and 0 for stop,
            // and ignore the modifier.
            case "START_EVENT":
                createSubSystemOnOffEvent(1);
                break;

            case "STOP_EVENT":
                createSubSystemOnOffEvent(0);
                break;

            case "SET_REAL_POWER_EVENT":
                createRealPowerSetEvent(modifier);
                break;

            case "SET_REACTIVE_POWER_EVENT":
                createReactivePowerSetEvent(modifier);
                break;

            case "SET_VOLTAGE":
                createVoltageSetEvent(modifier);
                break;

            case "SET_FREQUENCY":
                createFrequencySetEvent(modifier);
                break;


        }
    }

    /**
     * The change helpers take an int modifier while the set helpers below take a float; each posts
     * and returns at once without waiting for subscribers.
     */
    public void createFrequencyChangeEvent(int modifier) {
        eventBus.post(new ChangeFrequencyEvent(modifier));
    }

    public void createVoltageChangeEvent(int modifier) {
        eventBus.post(new ChangeVoltageEvent(modifier));
    }

    public void createRealPowerChangeEvent(int modifier) {
        eventBus.post(new ChangeRealPowerEvent(modifier));
    }

    public void createReactivePowerChangeEvent(int modifier) {
        eventBus.post(new ChangeReactivePowerEvent(modifier));
    }


    public void createReactivePowerSetEvent(float modifier) {
        eventBus.post(new SetReactivePowerEvent(modifier));
    }

    public void createRealPowerSetEvent(float modifier) {
        eventBus.post(new SetRealPowerEvent(modifier));
    }

    public void createFrequencySetEvent(float modifier) {
        eventBus.post(new SetFrequencyEvent(modifier));
    }

    public void createVoltageSetEvent(float modifier) {
        eventBus.post(new SetVoltageEvent(modifier));
    }

    public void createPFDroopSetEvent(float modifier) {
        eventBus.post(new SetPFDroopEvent(modifier));
    }

    public void createQVDroopSetEvent(float modifier) {
        eventBus.post(new SetQVDroopEvent(modifier));
    }

    public void createControlModeSetEvent(int modifier) {
        eventBus.post(new SetControlModeEvent(modifier));
    }

    public void createPasswordEventEvent(String modifier) {
        eventBus.post(new PasswordEvent(modifier));
    }

    public void createSubSystemOnOffEvent(int modifier) {
        eventBus.post(new SubSystemOnOffEvent(modifier));
    }

    public void createNewPasswordEventEvent(String modifier) {
        eventBus.post(new NewPasswordEvent(modifier));
    }

    public void createActivateCentralControlEvent(int modifier) {
        eventBus.post(new ActivateCentralControlEvent(modifier));
    }

    // Optimization sub system
    public void createOptimizationStartStopEvent(int modifier) {
        eventBus.post(new OptimizationStartStopEvent(modifier));
    }

    public void createOptimizationSetPointEvent(float modifier) {
        eventBus.post(new OptimizationSetPointEvent(modifier));
    }

    /**
     * The array reference goes straight into the event, so a caller that changes the array after
     * posting may do so while handlers on pool threads are reading it.
     */
    public void createOptimizationCentralSignalEvent(float[] modifier) {
        eventBus.post(new OptimizationCentralSignalEvent(modifier));
    }

    public void createBatteryOnEvent() {
        eventBus.post(new BatteryOnEvent());
    }

    public void createBatteryOffEvent() {
        eventBus.post(new BatteryOffEvent());
    }

    public void createTriggerParameterValueStoreUpdate(long timestamp) {
        eventBus.post(new ParameterValueUpdateEvent(timestamp));
    }

    public void createCentralControllerParametersEvent(float[] values) {
        eventBus.post(new CentralControllerParametersEvent(values));
    }

    public void createSubSystemStateUpdate(long timestamp) {
        eventBus.post(new SubSystemStatusUpdateEvent(timestamp));
    }

    public void createParameterSetPointUpdateEvent(long timestamp) {
        eventBus.post(new ParameterSetPointUpdateEvent(timestamp));
    }

    public void createOptimizationUpdate(long timestamp) {
        eventBus.post(new OptimizationUpdateEvent(timestamp));
    }

    public void createCharacterizationEvent(long timestamp, String characterizationKey) {
        eventBus.post(new CharacterizationEvent(timestamp, characterizationKey));
    }

    public void createSubSystemRebootEvent() {
        eventBus.post(new SubSystemRebootEvent());
    }

    public void createControlRuleEvent(String id) {
        eventBus.post(new ControlRuleEvent(id));
    }

    public void createTriggerFaultRuleStoreUpdate(long timestamp) {
        eventBus.post(new FaultRulesUpdateEvent(timestamp));
    }

    /**
     * The four arrays are forwarded in this order; swapping two of them would not be caught by the
     * compiler, since all share one type.
     */
    public void createCentralDualVariablesUpdateEvent(double[] upperPower, double[] lowerPower, double[] upperVoltage, double[] lowerVoltage) {
        eventBus.post(new CentralDualVariablesUpdateEvent(upperPower, lowerPower, upperVoltage, lowerVoltage));
    }

    public void createOptimizationDualVariablesUpdate(long timestamp) {
        eventBus.post(new OptimizationDualVariablesUpdateEvent(timestamp));
    }

    /**
     * Both the time and the tick counter come from the caller; this class keeps no tick count of
     * its own.
     */
    public void createHeartBeatTickEvent(long timestamp, long currentTick) {
        eventBus.post(new HeartBeatEvent(timestamp, currentTick));
    }

    /**
     * This posts a CentralStepSizeUpdateEvent carrying the value, whereas
     * createOptimizationStepSizeUpdate below posts an OptimizationStepSizeUpdateEvent carrying
     * only a timestamp.
     */
    public void createOptimizationStepSizeSignalEvent(float value) {
        eventBus.post(new CentralStepSizeUpdateEvent(value));
    }

    public void createOptimizationStepSizeUpdate(long timestamp) {
        eventBus.post(new OptimizationStepSizeUpdateEvent(timestamp));
    }

    /**
     * The key and the set-point values travel in one event, so a subscriber receives both in a
     * single call.
     */
    public void createCallCoreFunction(String coreFunctionKey, double[] setPointValues) {
        eventBus.post(new CallCoreFunctionEvent(coreFunctionKey, setPointValues));
    }
}
