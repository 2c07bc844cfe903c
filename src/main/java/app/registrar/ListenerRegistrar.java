package app.registrar;

/**
 * Marks a registrar of analytics listeners.
 */
public interface ListenerRegistrar {
}
