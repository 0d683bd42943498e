// Stand-in for AndroidX's ActivityResultLauncher: starts the request that its contract names and
// hands the answer to its callback.
package unnamed;

import android.app.Instrumentation;
import android.content.Intent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class ActivityResultLauncher {
    private final FragmentActivity activity;
    private final int requestCode;
    private final Consumer<Object> callback;
    private final ActivityResultContract contract;

    ActivityResultLauncher(FragmentActivity activity, int requestCode, Consumer<Object> callback,
            ActivityResultContract contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    public void u0(Object input) {
        if (contract.kind == 2) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(contract.kind == 0 ? (String[]) input : new String[] {(String) input}, requestCode);
        }
    }

    void deliver(String[] permissions, int[] grantResults, int resultCode, Intent data) {
        if (contract.kind == 2) {
            // AndroidX hands such callbacks its own ActivityResult, while this stub gives the
            // framework's Instrumentation.ActivityResult.
            callback.accept(new Instrumentation.ActivityResult(resultCode, data));
            return;
        }

        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == 0);
        }
        callback.accept(contract.kind == 0 ? granted : Boolean.valueOf(granted.containsValue(true)));
    }
}
