/*
 * Parses a data URL, decodes its payload, picks a MIME type and a file name, and writes the bytes
 * through MainActivity.saveDownload. Any exception from parsing, decoding or saving ends in the
 * failure toast instead of the notification.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import id.sch.maitreyawira_tpi.sims.MainActivity;
import id.sch.maitreyawira_tpi.sims.R;

import java.nio.charset.StandardCharsets;

/**
 * Saves a data URL into Downloads off the UI thread, then tells the user on the UI thread.
 */
public final class DataUrlSaver implements Runnable {
    private final String dataUrl;
    private final MainActivity activity;
    private final String mime;

    public DataUrlSaver(String dataUrl, MainActivity activity, String mime, int kind) {
        this.dataUrl = dataUrl;
        this.activity = activity;
        this.mime = mime;
    }

    @Override
    public void run() {
        try {
            // data:[<type>][;base64],<payload>
            int comma = dataUrl.indexOf(',');
            if (!dataUrl.startsWith("data:") || comma < 0) {
                throw new IllegalArgumentException("Bukan data URL");
            }
            String meta = dataUrl.substring(5, comma);
            String payload = dataUrl.substring(comma + 1);
            // Example: "data:text/csv;charset=utf-8,a%2Cb" has the meta "text/csv;charset=utf-8"
            // with no ;base64. Its payload is therefore percent-decoded to "a,b" and stored as
            // UTF-8, and the declared type is "text/csv".
            byte[] bytes = meta.endsWith(";base64") ? Base64.decode(payload, Base64.DEFAULT)
                    : Uri.decode(payload).getBytes(StandardCharsets.UTF_8);
            String declared = meta.split(";")[0];
            // The caller's mime wins when it is not empty; the declared type comes next.
            // "data:;base64,..." declares no type, so it becomes text/plain.
            String type = mime != null && !mime.isEmpty() ? mime : declared.isEmpty() ? "text/plain" : declared;
            String fileName = MainActivity.generateFileName(type);
            Uri uri = activity.saveDownload(bytes, fileName, type);
            activity.runOnUiThread(() -> MainActivity.showDownloadNotification(activity, fileName, uri, type));
        } catch (Exception e) {
            Log.w("Maitreyawira_Download", "Gagal menyimpan unduhan", e);
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show());
        }
    }
}
