// Stand-in for AndroidX's ComponentActivity and FragmentActivity (the activity base), on the
// framework's Activity: result launchers, the back dispatcher, the fragment manager, view models.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class FragmentActivity extends Activity {
    private final List<ActivityResultLauncher> launchers = new ArrayList<>();
    private final FragmentManager fragmentManager = new FragmentManager();
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
    final Map<Class<?>, Object> viewModels = new HashMap<>();

    // The request code of each launcher is its place in the list.
    public final ActivityResultLauncher registerForActivityResult(ActivityResultContract contract,
            Consumer<Object> callback) {
        // Request codes are list positions counting from 0, and registering works at any time,
        // while AndroidX draws random codes of at least 0x10000 and throws once the activity is
        // started.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size(), callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).deliver(permissions, grantResults, 0, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).deliver(null, null, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }
}
