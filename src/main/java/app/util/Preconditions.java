/*
 * Returns a non-null argument unchanged, so checks can wrap values inline; null throws.
 */
package app.util;

/**
 * Argument checks that fail fast.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
