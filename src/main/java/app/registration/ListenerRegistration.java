package app.registration;

import app.analytics.EventRecorder;

/**
 * Handle of a listener registered with an EventRecorder: the recorder, a kind, and the origin name.
 */
public final class ListenerRegistration {
    public final EventRecorder recorder;
    public final int kind;
    public final String name;

    public ListenerRegistration(EventRecorder recorder, int kind, String name) {
        this.recorder = recorder;
        this.kind = kind;
        this.name = name;
    }
}
