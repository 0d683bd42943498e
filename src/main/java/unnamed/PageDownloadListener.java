/*
 * Chooses the download route from the URL's prefix, checking blob first, then data, then anything
 * else. Any other URL passes userAgent and contentDisposition on to enqueueDownload.
 */
package unnamed;

import android.webkit.DownloadListener;

import id.sch.maitreyawira_tpi.sims.MainActivity;

import org.json.JSONObject;

/**
 * Downloads that the page starts: a blob is read by the page and handed back through
 * AndroidDownloader, a data URL is saved here, anything else goes to DownloadManager.
 */
public final class PageDownloadListener implements DownloadListener {
    private final MainActivity activity;

    public PageDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // A blob URL can be read only by the page that made it, so the page's own script fetches
        // it and hands it to AndroidDownloader.onBlobData as a data URL. JSONObject.quote turns
        // the URL and MIME type into JavaScript string literals. An empty MIME type falls back to
        // the blob's own type.
        if (url.startsWith("blob:")) {
            activity.binding.webView.evaluateJavascript("(function () {\n"
                    + "  var mime = " + JSONObject.quote(mimeType == null ? "" : mimeType) + ";\n"
                    + "  fetch(" + JSONObject.quote(url) + ").then(function (r) { return r.blob(); }).then(function (blob) {\n"
                    + "    var reader = new FileReader();\n"
                    + "    reader.onload = function () { AndroidDownloader.onBlobData(reader.result, mime || blob.type); };\n"
                    + "    reader.onerror = function () { AndroidDownloader.onBlobFailed(); };\n"
                    + "    reader.readAsDataURL(blob);\n"
                    + "  }).catch(function () { AndroidDownloader.onBlobFailed(); });\n"
                    + "})();", null);
        } else if (url.startsWith("data:")) {
            activity.showDownloadBlobOrSave(url, mimeType);
        } else {
            activity.enqueueDownload(url, userAgent, contentDisposition, mimeType);
        }
    }
}
