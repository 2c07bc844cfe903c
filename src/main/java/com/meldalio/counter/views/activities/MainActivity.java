/*
 * Main screen of the app. onCreate lifts the thread policy, shows the layout and registers an
 * activity-result launcher. If the launching intent carries a notification as JSON, it shows that
 * notification in an alert the user must dismiss. On a first creation it adds CounterFragment to
 * the handshake_view container, subscribes to a messaging topic, and compares the remote config
 * version code with digits taken from the installed versionName. When the remote code is larger,
 * it gets an UpdateManager from a shared factory and calls requestInAppUpdate, which creates the
 * RadioChangeListener that onStop later unregisters.
 */
package com.meldalio.counter.views.activities;

import updateservice.InstanceProvider;
import updateservice.UpdateService;

import updatetasks.ErrorInfo;
import updatetasks.ListenerEntry;
import updatetasks.TaskExecutors;
import updatetasks.TaskSource;

import com.google.gson.Gson;

import actions.SearchEditorActionListener;

import listeners.RadioChangeListener;

import counter.ui.CounterFragment;

import tasks.TaskExecutor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.LinearLayout;

import tasks.Task;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.messaging.FirebaseMessaging;
import com.meldalio.counter.R;
import com.meldalio.counter.models.NotificationModel;

import alert.AlertBuilder;
import compat.CompatActivity;

import contracts.StartActivityContract;

import dialogs.DialogButtonListener;

import runtime.KotlinIntrinsics;

import components.UpdateManagerFactory;

import remoteconfig.RemoteConfig;

import updates.UpdateInfoListener;

import config.AppLinks;
import appupdate.UpdateClient;
import appupdate.UpdateContext;
import appupdate.UpdateManager;
import appupdate.UpdateModule;

public final class MainActivity extends CompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    public RadioChangeListener listener;
    public final int updateRequestCode = 109;
    public UpdateManager updateManager;
    /**
     * Set from remote config only when an update is needed; otherwise it stays empty.
     */
    public String mandatoryFlag = "";
    public NotificationModel notification;
    public LinearLayout mainLayout;
    public ActivityResultLauncher<Intent> updateLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll turns off every StrictMode thread check, so disk and network calls on the main
        // thread are not flagged.
        final var policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_main);
        activity = this;
        mainLayout = findViewById(R.id.x);

        /* registers the activity result callback */
        var autoStartMainActivityResultContract = new StartActivityContract();
        var autoStartMainActivityResultListener = new SearchEditorActionListener(18, this);
        // registerForActivityResult has to run during onCreate, before the activity reaches
        // STARTED; registering later throws.
        updateLauncher = registerForActivityResult(autoStartMainActivityResultContract, autoStartMainActivityResultListener);


        /* reads the notification passed in the launching intent */
        notification = null;

        // If the extra is missing, Gson returns null for the null string; malformed JSON throws
        // and is swallowed. Either way notification stays null and no alert is shown.
        if (getIntent().getExtras() != null) {
            try {
                notification = (NotificationModel) new Gson().fromJson(getIntent().getStringExtra(AppLinks.EXTRA_KEY), NotificationModel.class);
            } catch (Exception ignore) { }



        }


        if (notification != null) {

            var title = notification.getTitle();
            KotlinIntrinsics.checkNotNull(title);
            var message = notification.getMessage();
            KotlinIntrinsics.checkNotNull(message);

            var builder = new AlertBuilder(this);
            builder.setMessage(message);
            // Back presses and outside touches leave the alert open, so only its dismiss button
            // closes it.
            builder.setCancelable(false);
            builder.setIcon(R.drawable.ic_launcher_background);
            builder.setTitle(title);
            builder.setPositiveButton(R.string.dismiss, new DialogButtonListener(0));
            final var alert = builder.create();

            alert.show();

        }


        final var frameLayout = findViewById(R.id.handshake_view);

        if (frameLayout != null) {
            // Returning here also skips the topic subscription and update check below, so on
            // recreation those run only if the container is absent.
            if (savedInstanceState != null) {
                // Prevents fragments from overlapping after screen rotate

                return;
            }
            var fm = getSupportFragmentManager();
            var bs = fm.beginTransaction();

            // With a null tag, the fragment can later be found only by its container id.
            bs.add(R.id.handshake_view, new CounterFragment(), null);
            bs.commit();
        }

        /** Firebase: Subscribe topic */
        final var msgManager = FirebaseMessaging.getInstance();
        var topicName = AppLinks.TOPIC;
        // The topic subscription is chained on subscriberTask, so it runs only after that task
        // succeeds.
        msgManager.subscriberTask.onSuccessTask(new SearchEditorActionListener(14, topicName));


        /** Version Code: Firebase Remote Config */
        final var remoteConfig = RemoteConfig.getInstance();

        // These read whatever config is active now; if the fetch started in MainApplication has
        // not been activated yet, the defaults "1" and "0" are returned.
        var versionCode = remoteConfig.getString("COUNTER_UPDATE_VERSION_CODE");
        var mandatoryFlag = remoteConfig.getString("COUNTER_IS_UPDATE_MANDATORY");

        // Stays 1 if the remote string is not an integer.
        var versionCodeValue = 1;
        try {
            versionCodeValue = Integer.parseInt(versionCode);
        } catch (Exception ignore) { }

        var newVersionCode = "";
        try {
            final var pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            var v_name = pInfo.versionName;
            try {
                // Removes letters and hyphens, e.g. "1.2.3-beta" becomes "1.2.3".
                v_name = v_name.replaceAll("[a-zA-Z]|-", "");
            } catch (Exception ignore) {}
            newVersionCode = v_name;
        } catch (Exception ignore) {}

        var v = 0;
        try {
            // Dots are removed and the digits read as one number: "1.2.3" gives 123. Any failure
            // leaves v at 0, so any remote code above 0 then takes the update path.
            var v_ = newVersionCode.replace(".", "");
            v_ = v_.trim();
            v = Integer.parseInt(v_);
        } catch (Exception ignore) { }

        // Example: remote 124 against local 123 enters this branch; an equal or lower remote code
        // skips it and leaves updateManager null.
        if (versionCodeValue > v) {
            this.mandatoryFlag = mandatoryFlag;
            /** Create update manager */
            UpdateManagerFactory factory;
            // The factory lives in the static AppLinks.updateComponent and is built once; locking
            // on AppLinks.class stops two callers from both building it.
            synchronized (AppLinks.class) {
                if (AppLinks.updateComponent == null) {
                    Context applicationContext = getApplicationContext();
                    // The application context is preferred, so the shared module does not keep
                    // this activity; this is used only when that context is null.
                    var module = new UpdateModule(applicationContext == null ? this : applicationContext);
                    AppLinks.updateComponent = new UpdateManagerFactory(module);
                }
                factory = AppLinks.updateComponent;
            }
            updateManager = (UpdateManager) ((InstanceProvider) factory.managerProvider).get();
            requestInAppUpdate();
        }
    }

    /**
     * Requests update info through the manager's client and queues UpdateInfoListener(1, this),
     * wrapped in SearchEditorActionListener(19, ...), on the resulting task. updateManager must be
     * set first, as checkNotNull enforces.
     */
    public final void requestInAppUpdate() {
        final var manager = this.updateManager;
        KotlinIntrinsics.checkNotNull(manager);
        var packageName = manager.context.getPackageName();
        final var client = manager.client;
        final UpdateService service = client.service;

        // without a bound service the task fails right away with error -9
        Task appUpdateInfoTask;
        if (service == null) {
            UpdateClient.LOGGER.error("onError(%d)", new Object[]{-9});
            var error = new ErrorInfo(-9, 1);
            appUpdateInfoTask = new Task();
            appUpdateInfoTask.setException(error);
        } else {
            UpdateClient.LOGGER.info("requestUpdateInfo(%s)", new Object[]{packageName});
            // With a bound service, the request runs on it and the task comes from the TaskSource
            // that the request completes.
            var source = new TaskSource();
            service.execute(new UpdateContext(client, source, packageName, source), source);
            appUpdateInfoTask = source.task;
        }

        var onSuccessListener = new UpdateInfoListener(1, this);
        var inAppUpdateListener = new SearchEditorActionListener(19, onSuccessListener);

        // queue the success callback on the task, then flush the queue
        TaskExecutor executor = TaskExecutors.DEFAULT;
        appUpdateInfoTask.listeners.add(new ListenerEntry(executor, inAppUpdateListener));
        appUpdateInfoTask.flushListeners();
        // listener is set only here, right after updateManager is used, so onStop can expect it
        // non-null whenever updateManager is non-null.
        listener = new RadioChangeListener(this);

    }

    @Override
    public final void onBackPressed() {
        final var manager = getSupportFragmentManager();
        final var foreground = manager.getBackStackEntryCount();
        // With an empty back stack, finishAffinity closes this activity and any below it
        // in the same task. Otherwise the back stack is popped.
        if (foreground == 0) {
            finishAffinity();
        } else {
            if (manager.getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        final var manager = updateManager;
        if (manager != null) {
            final var my = listener;
            KotlinIntrinsics.checkNotNull(my);
            // Unregistering while holding the manager's lock keeps this from interleaving with
            // other code that locks the same manager.
            synchronized (manager) {
                manager.listeners.unregister(my);
            }

        }
    }

}
