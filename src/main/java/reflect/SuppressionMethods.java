/*
 * Finds, once at class load, the public Throwable method named addSuppressed that takes exactly
 * one Throwable, and stores it in addSuppressedMethod. The scan walks Throwable.getMethods() in
 * order and stops at the first match; when there is none, the field is null.
 */
package reflect;

import runtime.KotlinIntrinsics;

import java.lang.reflect.Method;

public abstract class SuppressionMethods {

    /**
     * Null when no addSuppressed(Throwable) exists, so callers must check it before invoking.
     */
    public static final Method addSuppressedMethod;

    static {
        Method addSuppressed;

        Method[] throwableMethods = Throwable.class.getMethods();
        KotlinIntrinsics.checkNotNull(throwableMethods);
        int length = throwableMethods.length;
        int i = 0;
        // Each pass tests for the end of the array first, which sets addSuppressed to null, and
        // only then takes the current method. After the loop, addSuppressed is therefore either
        // the match or null.
        while (true) {
            if (i >= length) {
                addSuppressed = null;
                break;
            }
            addSuppressed = throwableMethods[i];
            if (KotlinIntrinsics.areEqual(addSuppressed.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = addSuppressed.getParameterTypes();
                KotlinIntrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // only addSuppressed(Throwable) is accepted
                if (KotlinIntrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = addSuppressed;

        // getSuppressed is searched as well, but the result is not kept
        int length2 = throwableMethods.length;
        int i2 = 0;
        while (i2 < length2 && !KotlinIntrinsics.areEqual(throwableMethods[i2].getName(), "getSuppressed")) {
            i2++;
        }
    }
}
