package app.crashlytics;

import app.registration.ListenerRegistration;
import app.service.ServiceHost;

/**
 * Listener for the crash reporting ("clx") origin: the service it listens to and its caller's
 * registration.
 */
public final class CrashlyticsListener {
    public final ServiceHost service;
    public final ListenerRegistration registration;

    public CrashlyticsListener(ServiceHost service, ListenerRegistration registration) {
        this.service = service;
        this.registration = registration;
    }
}
