package app.eventrules;

import android.os.Bundle;

/**
 * Which events the recorder forwards. Origins: only "fiam" and "clx". Events: a non-empty name
 * without a reserved prefix ("firebase_", "google_", "ga_"), with a parameter bundle. Internal
 * names (starting with "_", such as "_ae") are allowed only from "clx".
 */
public final class EventRules {
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    public static boolean isOriginSupported(String origin) {
        return "fiam".equals(origin) || "clx".equals(origin);
    }

    public static boolean isEventSupported(String name, Bundle bundle) {
        if (name == null || name.isEmpty() || bundle == null) {
            return false;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEventAllowed(String origin, String name, Bundle bundle) {
        return !name.startsWith("_") || "clx".equals(origin);
    }
}
