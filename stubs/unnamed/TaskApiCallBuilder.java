// Stand-in for Play services' TaskApiCall builder: the method key, auto-resolve and the call.
package unnamed;

import java.util.function.BiConsumer;

public final class TaskApiCallBuilder {
    public int methodKey;
    public boolean autoResolveMissingFeatures;
    public BiConsumer<FusedLocationProviderClient, TaskCompletionSource> execute;

    public BiConsumer<FusedLocationProviderClient, TaskCompletionSource> build() {
        Preconditions.checkArgument(execute != null, "execute parameter required");
        return execute;
    }
}
