// Stand-in for AndroidX's result contracts: 0 several permissions (String[] to a Map of permission to
// Boolean), 1 one permission (String to Boolean), 2 an activity for its result (Intent to
// Instrumentation.ActivityResult).
package unnamed;

public final class ActivityResultContract {
    final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }
}
