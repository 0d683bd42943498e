// Stand-in for Play services' FusedLocationProviderClient, on the framework's LocationManager: the
// fixes that the device's providers hold.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import java.util.function.BiConsumer;

public final class jj0 {
    public static final String j = "LocationServices.API";
    private final LocationManager locationManager;

    public jj0(Activity activity, Context context, String api, s2 options, lq settings) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public cm0 b(int method, BiConsumer<jj0, z90> call) {
        z90 source = new z90();
        try {
            call.accept(this, source);
        } catch (RuntimeException e) {
            source.a.complete(null, e, false);
        }
        return source.a;
    }

    public cm0 getLastLocation() {
        return b(0, (client, source) -> source.a.complete(newestFix(), null, false));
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
