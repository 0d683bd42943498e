/*
 * Reads the home_url string resource on each call. Kind 0 returns it whole; any other kind returns
 * only the host that Uri parses from it, which is null when the string has none.
 */
package unnamed;

import android.net.Uri;

import id.sch.maitreyawira_tpi.sims.MainActivity;
import id.sch.maitreyawira_tpi.sims.R;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values' initialisers: 0 the home URL, 1 its host.
 */
public final class HomeUrlInitializer implements Function0<String> {
    private final MainActivity activity;
    private final int kind;

    public HomeUrlInitializer(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        String home = activity.getString(R.string.home_url);
        return kind == 0 ? home : Uri.parse(home).getHost();
    }
}
