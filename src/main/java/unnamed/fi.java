package unnamed;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Argument and null checks, and the listeners with nothing to hand on: 24 location failure, 25
 * notification permission result, 26 token failure.
 */
public final class fi implements Consumer<Object> {
    private final int kind;

    public fi(int kind) {
        this.kind = kind;
    }

    public static void f(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void k(String message) {
        throw new NullPointerException(message);
    }

    @Override
    public void accept(Object result) {
        if (kind == 24) {
            Log.w("Maitreyawira_Loc", "Gagal mengambil lokasi", (Exception) result);
        } else if (kind == 26) {
            Log.w("Maitreyawira_FCM", "Gagal mengambil token FCM", (Exception) result);
        }
    }
}
