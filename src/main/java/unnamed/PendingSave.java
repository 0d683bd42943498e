package unnamed;

import id.sch.maitreyawira_tpi.sims.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A save that waits for the storage permission, run again once it is granted.
 */
public final class PendingSave implements Function0<Unit> {
    private final MainActivity activity;
    private final String dataUrl;
    private final String mime;

    public PendingSave(MainActivity activity, String dataUrl, String mime) {
        this.activity = activity;
        this.dataUrl = dataUrl;
        this.mime = mime;
    }

    /**
     * Starts over through showDownloadBlobOrSave with the same URL and type.
     */
    @Override
    public Unit invoke() {
        activity.showDownloadBlobOrSave(dataUrl, mime);
        return Unit.INSTANCE;
    }
}
