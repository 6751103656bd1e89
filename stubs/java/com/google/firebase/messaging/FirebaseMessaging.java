// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: keeps the topic subscriptions in
// memory; no server is told.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = new CopyOnWriteArraySet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
