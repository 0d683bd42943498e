package unnamed;

import android.util.Log;

import java.util.function.Consumer;

/**
 * The results with nothing to hand on: 24 location failure and 26 token failure are logged, 25 the
 * notification permission result is left as it is.
 */
public final class ResultLogger implements Consumer<Object> {
    private final int kind;

    public ResultLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The result is an Exception for 24 and 26. Any other kind, 25 included, is ignored.
        if (kind == 24) {
            Log.w("Maitreyawira_Loc", "Gagal mengambil lokasi", (Exception) result);
        } else if (kind == 26) {
            Log.w("Maitreyawira_FCM", "Gagal mengambil token FCM", (Exception) result);
        }
    }
}
