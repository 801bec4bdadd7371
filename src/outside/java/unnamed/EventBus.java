/*
 * Routes published events to handlers registered per event class, each running on the executor
 * given when it subscribed. subscribers maps an event type to a ConcurrentHashMap from handler to
 * executor. subscribe and unsubscribe change it under the object's lock, and publish reads it
 * under the same lock but dispatches after releasing it. While pendingEvents is non-null, publish
 * only appends to that queue.
 */
package unnamed;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventBus implements Subscriber, Publisher {
    public final Executor executor;
    public final HashMap subscribers = new HashMap<>();
    public ArrayDeque pendingEvents = new ArrayDeque<>();

    @Override
    public final synchronized void subscribe(Class type, Executor executor, EventHandler handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.subscribers.containsKey(type)) {
            this.subscribers.put(type, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap)this.subscribers.get(type)).put(handler, executor);
    }

    @Override
    public final void subscribe(Class type, EventHandler handler) {
        this.subscribe(type, this.executor, handler);
    }

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void publish(Event event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // While pending events are being collected, queue instead of dispatching.
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        Set set;
        synchronized (this) {
            Map existing = (Map)this.subscribers.get(event.getType());
            if (existing != null) {
                // This is the live entrySet of a ConcurrentHashMap, and its iterator is weakly
                // consistent: changes made during dispatch do not throw, but they may or may not
                // be seen.
                set = existing.entrySet();
            } else {
                set = Collections.emptySet();
            }
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ((Executor)entry.getValue()).execute(new k8(24, entry, event));
        }
    }

    @Override
    public final synchronized void unsubscribe(Class type, EventHandler handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (this.subscribers.containsKey(type)) {
            ConcurrentHashMap handlers = (ConcurrentHashMap)this.subscribers.get(type);
            handlers.remove(handler);
            // The type is dropped once its last handler leaves, so publish then falls back to the
            // empty set.
            if (handlers.isEmpty()) {
                this.subscribers.remove(type);
            }
        }
    }
}
