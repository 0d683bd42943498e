// Stand-in for Play services' FusedLocationProviderClient, on the framework's LocationManager: the
// fixes that the device's providers hold.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import java.util.function.BiConsumer;

public final class FusedLocationProviderClient {
    public static final String API = "LocationServices.API";
    private final LocationManager locationManager;

    public FusedLocationProviderClient(Activity activity, Context context, String api, NoOptions options,
            ApiSettings settings) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public Task doRead(int method, BiConsumer<FusedLocationProviderClient, TaskCompletionSource> call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.accept(this, source);
        } catch (RuntimeException e) {
            source.task.complete(null, e, false);
        }
        return source.task;
    }

    public Task getLastLocation() {
        // The last fix comes from whichever device provider holds the newest one, while Play
        // services answers from its fused provider.
        return doRead(0, (client, source) -> source.task.complete(newestFix(), null, false));
    }

    Location newestFix() {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = fix;
            }
        }
        return newest;
    }
}
