/*
 * Exposes one shared ListenerRegistrar instance, INSTANCE, created when the class loads.
 */
package app.analytics;

import app.registrar.ListenerRegistrar;

public final class DefaultRegistrar implements ListenerRegistrar {
    public static final DefaultRegistrar INSTANCE = new DefaultRegistrar();
}
