package app.analytics;

import android.os.Bundle;

import app.registration.ListenerRegistration;

/**
 * What an event recorder offers its callers: logging events and registering listeners by origin.
 */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle bundle);

    ListenerRegistration registerListener(ListenerRegistration registration, String name);
}
