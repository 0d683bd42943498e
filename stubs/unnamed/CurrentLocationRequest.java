// Stand-in for Play services' CurrentLocationRequest. Only the maximum age of a fix is used here.
package unnamed;

import android.os.WorkSource;

public final class CurrentLocationRequest {
    final long maxAgeMillis;

    public CurrentLocationRequest(long maxAgeMillis, int granularity, int priority, long durationMillis, boolean bypass,
            int throttle, WorkSource workSource, Object identity) {
        this.maxAgeMillis = maxAgeMillis;
    }
}
