package com.meldalio.counter.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import appupdate.UpdateManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.meldalio.counter.R;
import com.meldalio.counter.TestMedia;

import config.AppLinks;
import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import remoteconfig.RemoteConfig;

/**
 * MainActivity from the app's start: MainApplication.onCreate runs when the test first asks for the
 * application, after the stand-ins' settings are made; its fetch is activated before MainActivity is built.
 * The installed version name "1.0" counts as 10, so a remote COUNTER_UPDATE_VERSION_CODE of 11 asks for an update.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    private static final String CONFIG_FILE = "counter.remoteconfig.file";
    private static final String OFFERED_CODE = "counter.update.versionCode";

    @Before
    public void setUp() throws Exception {
        TestMedia.allowSounds();
        resetServices();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(CONFIG_FILE);
        System.clearProperty(OFFERED_CODE);
        resetServices();
    }

    /** Process-wide singletons: fresh ones per start, as in a new process (and none left for other tests). */
    private static void resetServices() throws Exception {
        Field instance = RemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppLinks.updateComponent = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launch(String notification) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.meldalio.counter", MainActivity.class.getName());
        return notification == null ? intent : intent.putExtra(AppLinks.EXTRA_KEY, notification);
    }

    /** Starts the app with the given remote-config file text and offered version code (null: not set). */
    private static ActivityController<MainActivity> start(String remoteConfig, String offeredCode, String notification)
            throws Exception {
        if (remoteConfig != null) {
            File file = File.createTempFile("remoteconfig", ".properties");
            file.deleteOnExit();
            Files.writeString(file.toPath(), remoteConfig);
            System.setProperty(CONFIG_FILE, file.getPath());
        }
        if (offeredCode != null) {
            System.setProperty(OFFERED_CODE, offeredCode);
        }
        RuntimeEnvironment.getApplication();
        idle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch(notification)).setup();
        idle();
        return controller;
    }

    /** No remote-config file: the fetch fails, the defaults stay and ask for no update; the counter screen shows; the topic is subscribed. */
    @Test
    public void startWithoutServicesShowsCounterAndSubscribesTopic() throws Exception {
        MainActivity activity = start(null, null, null).get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view) instanceof CounterFragment);
        assertEquals("1", RemoteConfig.getInstance().getString("COUNTER_UPDATE_VERSION_CODE"));
        assertNull(activity.updateManager);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(FirebaseMessaging.getInstance().topics.contains(AppLinks.TOPIC));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** A JSON notification extra shows a dialog that Back cannot close and Dismiss closes; bad JSON shows none. */
    @Test
    public void notificationExtraShowsDialogUntilDismissed() throws Exception {
        MainActivity activity = start(null, null, "{\"title\":\"Welcome\",\"message\":\"Counting starts now\"}").get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Welcome", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Counting starts now", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());
        Button dismiss = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.dismiss), dismiss.getText().toString());
        dismiss.performClick();
        idle();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(MainActivity.class, launch("{\"title\":")).setup();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** A higher remote version code and an offered update start the flexible flow; its download installs; onStop stops listening. */
    @Test
    public void flexibleUpdateFollowsResultAndInstallState() throws Exception {
        ActivityController<MainActivity> controller = start("COUNTER_UPDATE_VERSION_CODE=11\n", "2", null);
        MainActivity activity = controller.get();
        UpdateManager manager = activity.updateManager;

        assertEquals(UpdateManager.FLEXIBLE, manager.startedFlowType);
        assertEquals(109, manager.startedRequestCode);
        Intent flow = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UpdateManager.ACTION_UPDATE_FLOW, flow.getAction());

        assertTrue(manager.completeRequested);
        manager.completeRequested = false;
        manager.listeners.report(2);
        assertFalse(manager.completeRequested);

        shadowOf(activity).receiveResult(flow, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(activity.isFinishing());

        controller.pause().stop();
        manager.completeRequested = false;
        manager.listeners.report(UpdateManager.DOWNLOADED);
        assertFalse(manager.completeRequested);
    }

    /** COUNTER_IS_UPDATE_MANDATORY "1": the immediate flow starts, no install listener, and a flow that fails closes the app. */
    @Test
    public void mandatoryUpdateIsImmediateAndRefusalClosesApp() throws Exception {
        MainActivity activity = start("COUNTER_UPDATE_VERSION_CODE=11\nCOUNTER_IS_UPDATE_MANDATORY=1\n", "2", null).get();
        UpdateManager manager = activity.updateManager;

        assertEquals(UpdateManager.IMMEDIATE, manager.startedFlowType);
        assertEquals(109, manager.startedRequestCode);
        manager.listeners.report(UpdateManager.DOWNLOADED);
        assertFalse(manager.completeRequested);

        Intent flow = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(flow, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(activity.isFinishing());
    }

    /** Without an update service the request fails with -9; with one that offers no newer version nothing starts either. */
    @Test
    public void noUpdateFlowWithoutServiceOrNewerVersion() throws Exception {
        MainActivity activity = start("COUNTER_UPDATE_VERSION_CODE=11\n", null, null).get();

        assertNotNull(activity.updateManager);
        assertEquals(-1, activity.updateManager.startedFlowType);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("UpdateClient").stream().anyMatch(log -> log.msg.equals("onError(-9)")));

        AppLinks.updateComponent = null;
        System.setProperty(OFFERED_CODE, "1");
        activity = Robolectric.buildActivity(MainActivity.class, launch(null)).setup().get();
        idle();
        assertTrue(ShadowLog.getLogsForTag("UpdateClient").stream().anyMatch(log -> log.msg.startsWith("requestUpdateInfo")));
        assertEquals(-1, activity.updateManager.startedFlowType);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Back on the list returns to the counter screen; Back on the counter screen closes the app. */
    @Test
    public void backReturnsFromListAndClosesFromCounter() throws Exception {
        MainActivity activity = start(null, null, null).get();
        FragmentManager fragments = activity.getSupportFragmentManager();

        ((CounterFragment) fragments.findFragmentById(R.id.handshake_view)).binding.favoriteButton.performClick();
        idle();
        assertTrue(fragments.findFragmentById(R.id.handshake_view) instanceof CounterListFragment);

        activity.onBackPressed();
        idle();
        assertTrue(fragments.findFragmentById(R.id.handshake_view) instanceof CounterFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
