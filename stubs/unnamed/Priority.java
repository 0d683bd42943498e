// Stand-in for Play services' location Priority check.
package unnamed;

public final class Priority {
    // 100 high accuracy, 102 balanced power, 104 low power, 105 passive
    public static void checkValid(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " is not a known location priority");
        }
    }
}
