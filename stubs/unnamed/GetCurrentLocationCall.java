// Stand-in for Play services' getCurrentLocation call: the freshest fix that the device's providers
// hold within the request's maximum age, else null.
package unnamed;

import android.location.Location;
import android.os.SystemClock;
import java.util.function.BiConsumer;

public final class GetCurrentLocationCall implements BiConsumer<FusedLocationProviderClient, TaskCompletionSource> {
    private final CurrentLocationRequest request;
    private final CancellationTokenSource cancellation;

    public GetCurrentLocationCall(CurrentLocationRequest request, int kind, CancellationTokenSource cancellation) {
        this.request = request;
        this.cancellation = cancellation;
    }

    @Override
    public void accept(FusedLocationProviderClient client, TaskCompletionSource source) {
        // No new fix is requested; Play services would request one.
        Location fix = client.newestFix();
        long ageMillis = fix == null ? 0L : (SystemClock.elapsedRealtimeNanos() - fix.getElapsedRealtimeNanos()) / 1_000_000L;
        source.task.complete(ageMillis <= request.maxAgeMillis ? fix : null, null, cancellation.tokenTask.isCanceled());
    }
}
