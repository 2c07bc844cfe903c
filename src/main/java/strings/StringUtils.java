package strings;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.trim(): drops whitespace at both ends.
 */
public final class StringUtils {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
