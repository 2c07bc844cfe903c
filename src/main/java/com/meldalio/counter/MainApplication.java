/*
 * Sets up app-wide services when the process starts. AppInitializer runs first, then a messaging
 * token request and a remote config fetch are started without waiting for either. The two static
 * handlers take the objects those TaskCompleteListener instances are built with (the application
 * and the RemoteConfig) plus the finished task. onTokenReceived saves the token under the
 * application context, and onRemoteConfigFetched activates fetched values; both do nothing when
 * the task failed.
 */
package com.meldalio.counter;

import startup.AppInitializer;

import callbacks.TaskCompleteListener;

import tasks.Task;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import runtime.KotlinIntrinsics;

import java.util.HashMap;

import remoteconfig.RemoteConfig;

public final class MainApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AppInitializer.init(this);

        /** Firebase Messaging: store the token once it is available */
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskCompleteListener(0, this));

        /** Firebase Remote Config: set defaults, then fetch and activate */
        final var remoteConfig = RemoteConfig.getInstance();
        // Defaults are strings: the mandatory flag "0" and the version code "1", which
        // MainActivity reads and parses until fetched values are activated.
        final var defaults = new HashMap<String, Object>();
        defaults.put("COUNTER_IS_UPDATE_MANDATORY", "0");
        defaults.put("COUNTER_UPDATE_VERSION_CODE", "1");

        // Defaults are set before the fetch starts, so they are in place even if the fetch fails
        // and activate is never called.
        remoteConfig.setDefaults(defaults);
        remoteConfig.fetch().addOnCompleteListener(new TaskCompleteListener(1, remoteConfig));
    }

    public static void onTokenReceived(MainApplication this$0, Task task) {
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        KotlinIntrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The result is cast to String and checked non-null below before it is saved.
            String token = (String) task.getResult();
            Context applicationContext = this$0.getApplicationContext();
            KotlinIntrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            KotlinIntrinsics.checkNotNull(token);
            KotlinIntrinsics.saveToken(applicationContext, token);
        }
    }

    public static void onRemoteConfigFetched(RemoteConfig $remoteConfig, Task task) {
        KotlinIntrinsics.checkNotNullParameter($remoteConfig, "$remoteConfig");
        KotlinIntrinsics.checkNotNullParameter(task, "task");
        // Only a successful fetch is activated; on failure activate is skipped.
        if (task.isSuccessful()) {
            $remoteConfig.activate();
        }
    }

}
