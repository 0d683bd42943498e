package id.sch.maitreyawira_tpi.sims;

/**
 * The bridges' steps run on the UI thread: 1 the location request, 0 the blob download failure.
 */
public final class BridgeStep implements Runnable {
    private final MainActivity activity;
    private final int kind;

    public BridgeStep(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 runs the blob failure.
        if (kind == 1) {
            MainActivity.LocationBridge.dispatchRequest(activity);
        } else {
            MainActivity.DownloadBridge.dispatchBlobFailed(activity);
        }
    }
}
