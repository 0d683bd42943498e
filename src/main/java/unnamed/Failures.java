/*
 * Holds helpers that never return normally. The two-argument form appends the value to the
 * message, so "bad: " with 5 throws "bad: 5".
 */
package unnamed;

/**
 * The argument and null checks' throws.
 */
public final class Failures {
    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
