package com.meldalio.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import remoteconfig.RemoteConfig;

/** MainApplication.onCreate runs when the test first asks for the application (after the settings are made). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainApplicationTest {

    @Before
    public void setUp() throws Exception {
        resetRemoteConfig();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("counter.remoteconfig.file");
        resetRemoteConfig();
    }

    /** RemoteConfig is a process-wide singleton: a fresh one per start, as in a new process (and none left for other tests). */
    private static void resetRemoteConfig() throws Exception {
        Field instance = RemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Start: the defaults apply at once, the fetched values once activated, and the messaging token is stored. */
    @Test
    public void startStoresTokenAndActivatesFetchedConfig() throws Exception {
        File file = File.createTempFile("remoteconfig", ".properties");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "COUNTER_UPDATE_VERSION_CODE=42\n");
        System.setProperty("counter.remoteconfig.file", file.getPath());

        Application app = RuntimeEnvironment.getApplication();
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals("1", config.getString("COUNTER_UPDATE_VERSION_CODE"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("42", config.getString("COUNTER_UPDATE_VERSION_CODE"));
        assertEquals("0", config.getString("COUNTER_IS_UPDATE_MANDATORY"));
        String token = app.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getString("MESSAGING_TOKEN", null);
        assertNotNull(token);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token);
    }
}
