// Stand-in for Play services' getCurrentLocation call: the freshest fix that the device's providers
// hold within the request's maximum age, else null.
package unnamed;

import android.location.Location;
import android.os.SystemClock;
import java.util.function.BiConsumer;

public final class fe0 implements BiConsumer<jj0, z90> {
    private final sg request;
    private final jq cancellation;

    public fe0(sg request, int kind, jq cancellation) {
        this.request = request;
        this.cancellation = cancellation;
    }

    @Override
    public void accept(jj0 client, z90 source) {
        Location fix = client.newestFix();
        long ageMillis = fix == null ? 0L : (SystemClock.elapsedRealtimeNanos() - fix.getElapsedRealtimeNanos()) / 1_000_000L;
        source.a.complete(ageMillis <= request.maxAgeMillis ? fix : null, null, cancellation.b.h());
    }
}
