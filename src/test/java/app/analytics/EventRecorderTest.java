/*
 * Checks EventRecorder against a k0_2 client whose events list records what the recorder forwards.
 * One test sends six origin and name pairs and expects two of them to arrive. The other registers
 * listeners by origin and expects at most one per origin, and none for fcm. JUnit builds a new
 * client and recorder for each test method, so the list and the listener map start empty every
 * time.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.crashlytics.CrashlyticsListener;
import app.inappmessaging.InAppMessageListener;
import app.registration.ListenerRegistration;
import app.service.ServiceHost;

import com.google.android.gms.internal.measurement.k0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recorder forwards supported, allowed events to its measurement client and keeps one listener
 * per supported origin.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRecorderTest {
    private final k0_2 client = new k0_2();
    private final EventRecorder recorder = new EventRecorder(new ServiceHost(client));

    @Test
    public void logEventForwardsAllowedEventsMarksClxEngagementAndDropsTheRest() {
        recorder.logEvent("clx", "_ae", new Bundle());
        recorder.logEvent("fiam", "impression", new Bundle());
        recorder.logEvent("fcm", "impression", new Bundle());
        recorder.logEvent("fiam", "_ae", new Bundle());
        recorder.logEvent("clx", "firebase_open", new Bundle());
        recorder.logEvent("clx", "", new Bundle());

        // Of the six calls, clx with _ae and fiam with impression arrive, in call order; fcm, fiam
        // with _ae, clx with firebase_open and clx with an empty name are dropped.
        assertEquals(2, client.events.size());
        assertEquals("_ae", client.events.get(0).name);
        // The clx engagement event gains an _r parameter set to 1; the fiam event has none.
        assertEquals(1L, client.events.get(0).params.getLong("_r"));
        assertEquals("fiam", client.events.get(1).origin);
        assertFalse(client.events.get(1).params.containsKey("_r"));
    }

    @Test
    public void registerListenerKeepsOneListenerPerSupportedOrigin() {
        ListenerRegistration registration = recorder.registerListener(null, "fiam");

        assertEquals("fiam", registration.name);
        assertNull(recorder.registerListener(null, "fiam"));
        assertNotNull(recorder.registerListener(null, "clx"));
        assertNull(recorder.registerListener(null, "fcm"));
        assertTrue(recorder.listeners.get("fiam") instanceof InAppMessageListener);
        assertTrue(recorder.listeners.get("clx") instanceof CrashlyticsListener);
        assertEquals(2, recorder.listeners.size());
    }
}
