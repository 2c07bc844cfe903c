package app.service;

/**
 * Holds the measurement client (a k0_2) that EventRecorder hands its events to.
 */
public class ServiceHost {
    public Object client;

    public ServiceHost(Object client) {
        this.client = client;
    }
}
