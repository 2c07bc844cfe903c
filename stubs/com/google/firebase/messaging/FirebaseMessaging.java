// Stand-in for Firebase Cloud Messaging: no server is called. The token is issued here (a random
// UUID, kept in this app's preferences) and topic subscriptions are recorded in `topics`.
// subscriberTask completes with the topic subscriber (this instance); subscribe(topic) records a topic.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import tasks.Task;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Set<String> topics = new CopyOnWriteArraySet<>();
    public final Task subscriberTask = new Task();
    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE);
        subscriberTask.setResult(this);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null || instance.context != context) instance = new FirebaseMessaging(context);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) throw new IllegalStateException("messaging is not initialised: call startup.AppInitializer.init first");
        return instance;
    }

    public synchronized Task getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        Task task = new Task();
        task.setResult(token);
        return task;
    }

    public Task subscribe(String topic) {
        topics.add(topic);
        Task task = new Task();
        task.setResult(null);
        return task;
    }
}
