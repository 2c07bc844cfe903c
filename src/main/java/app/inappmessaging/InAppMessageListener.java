package app.inappmessaging;

import app.registration.ListenerRegistration;
import app.service.ServiceHost;

/**
 * Listener for the in-app messaging ("fiam") origin: the service it listens to and its caller's
 * registration.
 */
public final class InAppMessageListener {
    public final ServiceHost service;
    public final ListenerRegistration registration;

    public InAppMessageListener(ServiceHost service, ListenerRegistration registration) {
        this.service = service;
        this.registration = registration;
    }
}
