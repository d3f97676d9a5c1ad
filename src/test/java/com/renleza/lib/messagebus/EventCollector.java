package com.renleza.lib.messagebus;

import com.google.common.eventbus.Subscribe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: collects every event posted on the MessageBus while registered.
 */
public class EventCollector implements AutoCloseable {
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    public EventCollector() {
        MessageBus.getInstance().eventBus().register(this);
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    /** The next event of the given class, skipping others; fails after two seconds. */
    public <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        for (Object event; (event = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " posted");
    }

    /** Whether any event arrives within the given time. */
    public boolean anyWithin(long millis) throws InterruptedException {
        return events.poll(millis, TimeUnit.MILLISECONDS) != null;
    }

    @Override
    public void close() {
        MessageBus.getInstance().eventBus().unregister(this);
    }
}
