// Stand-in (Play update service wiring): hands out one instance, made on first use.
package updateservice;

import java.util.function.Supplier;

public final class InstanceProvider {
    private final Supplier<Object> factory;
    private Object instance;

    public InstanceProvider(Supplier<Object> factory) { this.factory = factory; }

    public synchronized Object get() {
        if (instance == null) instance = factory.get();
        return instance;
    }
}
