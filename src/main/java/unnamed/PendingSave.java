package unnamed;

import id.sch.maitreyawira_tpi.sims.MainActivity;

/**
 * A save that waits for the storage permission, run again once it is granted.
 */
public final class PendingSave implements dp {
    private final MainActivity activity;
    private final String dataUrl;
    private final String mime;

    public PendingSave(MainActivity activity, String dataUrl, String mime) {
        this.activity = activity;
        this.dataUrl = dataUrl;
        this.mime = mime;
    }

    @Override
    public Object a() {
        activity.showDownloadBlobOrSave(dataUrl, mime);
        return null;
    }
}
