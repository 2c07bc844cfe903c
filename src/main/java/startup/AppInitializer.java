package startup;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Start-up of the messaging service; MainApplication calls init before any messaging call.
 */
public final class AppInitializer {

    public static void init(Context context) {
        FirebaseMessaging.initialize(context.getApplicationContext());
    }
}
