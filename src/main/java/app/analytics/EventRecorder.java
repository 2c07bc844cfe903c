/*
 * Screens analytics events with EventRules and tracks listeners by origin name in a concurrent
 * map. Accepted events go to the client held by the ServiceHost as a u0_2 built from the origin,
 * name and bundle. Listeners made by registerListener get that same host along with the caller's
 * registration.
 */
package app.analytics;

import android.os.Bundle;

import app.crashlytics.CrashlyticsListener;
import app.eventrules.EventRules;
import app.inappmessaging.InAppMessageListener;
import app.registration.ListenerRegistration;
import app.service.ServiceHost;
import app.util.Preconditions;

import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.u0_2;

import java.util.concurrent.ConcurrentHashMap;

public final class EventRecorder implements AnalyticsConnector {
    public static volatile EventRecorder instance;
    public final ConcurrentHashMap listeners;
    public final ServiceHost service;

    public EventRecorder(ServiceHost service) {
        Preconditions.checkNotNull(service);
        this.service = service;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * Checks run in order: origin support, event support, then whether this origin may send this
     * event. Any failure drops the event with no result and no exception. For origin "clx" with
     * name "_ae", "_r" is set to 1 in the caller's own bundle before it is sent.
     */
    public final void logEvent(String origin, String name, Bundle bundle) {
        boolean isInvalid = false;

        if (EventRules.isOriginSupported(origin) && EventRules.isEventSupported(name, bundle)) {
            if (EventRules.isEventAllowed(origin, name, bundle)) {
                if ("clx".equals(origin) && "_ae".equals(name)) {
                    isInvalid = true;
                }
                if (isInvalid) {
                    bundle.putLong("_r", 1L);
                }
                // The getClass() call throws NullPointerException on a null client before e is
                // called.
                k0_2 c1 = (k0_2) service.client;
                c1.getClass();
                c1.e(new u0_2(c1, origin, name, bundle));
            }
        }
    }

    /**
     * Returns null for an unsupported name, for a name that already holds a listener, or for any
     * name other than "fiam" or "clx". A non-null handle means the new listener was stored under
     * that name.
     */
    public final ListenerRegistration registerListener(ListenerRegistration registration, String name) {
        if (!EventRules.isOriginSupported(name)) {
            return null;
        }
        if (!name.isEmpty() && listeners.containsKey(name) && listeners.get(name) != null) {
            return null;
        }
        Object listener = null;

        if ("fiam".equals(name)) {
            listener = new InAppMessageListener(service, registration);
        } else if ("clx".equals(name)) {
            listener = new CrashlyticsListener(service, registration);
        }
        if (listener != null) {
            listeners.put(name, listener);
            return new ListenerRegistration(this, 6, name);
        }
        return null;
    }
}
