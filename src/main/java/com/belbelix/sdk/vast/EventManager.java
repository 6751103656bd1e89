/*
 * Delivers named events with Bundle extras to subscribers registered per action, running every
 * operation as a task on one executor. publish, subscribe and unsubscribe each queue a task;
 * publish's task appends the event to pendingEvents and queues a dispatch task, which delivers to
 * the subscribers found for each action at that moment and drops events nobody listens for. All
 * access to the queue and both maps happens inside tasks that lock subscribersByAction, and the
 * two maps mirror each other so unsubscribe can find every set a subscriber sits in.
 */
package com.belbelix.sdk.vast;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class EventManager {

    /**
     * Events published but not yet dispatched; emptied by each dispatch task that finds it
     * non-empty.
     */
    final Queue<Event> pendingEvents = new LinkedBlockingQueue<>();
    private final Map<String, Set<EventSubscriber>> subscribersByAction = new HashMap<>();
    /**
     * Reverse index of subscribersByAction, so unsubscribe visits only the sets this subscriber is
     * in.
     */
    private final Map<EventSubscriber, Set<String>> actionsBySubscriber = new HashMap<>();
    private final ExecutorService executor;

    /**
     * Accepts any executor; with a multi-threaded one, tasks still serialize on the
     * subscribersByAction lock but may run in a different order than submitted.
     */
    EventManager(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Used by the holder singleton: a single thread runs tasks one at a time in submission order,
     * so a subscribe issued before a publish is in place when that publish is dispatched.
     */
    private EventManager() {
        this(Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r);
            }
        }));
    }

    /**
     * Adds value to the set under key, creating the set on first use; a duplicate value is ignored
     * because the set is a HashSet.
     */
    static <K, V> void addToMultimap(K key, V value, Map<K, Set<V>> destination) {
        Set<V> subset = destination.get(key);
        if (subset == null) {
            subset = new HashSet<>();
            destination.put(key, subset);
        }
        subset.add(value);
    }

    /**
     * Holder-class idiom: the shared instance and its executor are created on the first call.
     */
    public static EventManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void publish(final Context context, final String action, final Bundle extras) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (subscribersByAction) {
                    pendingEvents.add(new Event(action, extras));
                    // Does not deliver here; it queues a separate dispatch task. Publishing A then
                    // B runs add A, add B, dispatch, dispatch in that order on the single thread;
                    // the first dispatch delivers both and the second finds the queue empty.
                    dispatchPending(context);
                }
            }
        });
    }

    public void subscribe(final EventSubscriber subscriber, final List<String> actions) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (subscribersByAction) {
                    if (actions == null || actions.isEmpty()) {
                        // Subscribers without actions are stored under the "null" key
                        String key = "null";
                        // Such subscribers receive only events published with the action string
                        // "null".
                        addToMultimap(key, subscriber, subscribersByAction);
                        addToMultimap(subscriber, key, actionsBySubscriber);
                        return;
                    }

                    for (String action : actions) {
                        addToMultimap(action, subscriber, subscribersByAction);
                        addToMultimap(subscriber, action, actionsBySubscriber);
                    }
                }
            }
        });
    }

    public void unsubscribe(final EventSubscriber subscriber) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (subscribersByAction) {
                    // Removing from the reverse index first yields the actions to clean up; an
                    // unknown subscriber is a no-op.
                    final Set<String> actionsToRemove = actionsBySubscriber.remove(subscriber);
                    if (actionsToRemove == null) {
                        return;
                    }
                    for (String action : actionsToRemove) {
                        final Set<EventSubscriber> subscribers = subscribersByAction.get(action);
                        if (subscribers != null) {
                            subscribers.remove(subscriber);
                            if (subscribers.size() <= 0) {
                                // Drops the emptied set so the map holds only actions with at
                                // least one subscriber.
                                subscribersByAction.remove(action);
                            }
                        }
                    }
                }
            }
        });
    }

    void dispatchPending(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (subscribersByAction) {
                    final int pendingEventsCount = pendingEvents.size();
                    if (pendingEventsCount <= 0) {
                        return;
                    }
                    // Deliveries are collected before the queue is cleared, so events with no
                    // subscribers at this moment are discarded rather than kept for later
                    // subscribers.
                    List<PendingDelivery> delivery = new ArrayList<>(pendingEventsCount);
                    for (Event event : pendingEvents) {
                        Set<EventSubscriber> subscribers = subscribersByAction.get(event.action);
                        if (subscribers != null) {
                            delivery.add(new PendingDelivery(event, subscribers));
                        }
                    }
                    pendingEvents.clear();

                    for (PendingDelivery deliverable : delivery) {
                        for (EventSubscriber subscriber : deliverable.subscribers) {
                            // Callbacks run on the executor thread with the lock held; a blocking
                            // subscriber stalls every other task, and a subscribe called from here
                            // is only queued, so this set is not changed mid-iteration.
                            subscriber.onReceive(context, deliverable.event.action, deliverable.event.extras);
                        }
                    }
                }
            }
        });
    }

    /**
     * Pairs an event with the subscriber set found for its action at dispatch time; the set is the
     * map's own, not a copy.
     */
    static class PendingDelivery {
        final Event event;
        final Set<EventSubscriber> subscribers;

        PendingDelivery(Event event, Set<EventSubscriber> subscribers) {
            this.event = event;
            this.subscribers = subscribers;
        }
    }

    static class Event {
        final String action;
        final Bundle extras;

        Event(String action, Bundle extras) {
            this.action = action;
            this.extras = extras;
        }
    }

    private static class InstanceHolder {
        private static final EventManager INSTANCE = new EventManager();
    }
}
