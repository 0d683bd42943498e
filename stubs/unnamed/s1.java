// Stand-in for AndroidX's result contracts: 0 several permissions (String[] to a Map of permission to
// Boolean), 1 one permission (String to Boolean), 2 an activity for its result (Intent to
// Instrumentation.ActivityResult).
package unnamed;

public final class s1 {
    final int kind;

    public s1(int kind) {
        this.kind = kind;
    }
}
