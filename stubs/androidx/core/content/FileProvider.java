// Stand-in for AndroidX's FileProvider: reads its roots from the paths file named in the manifest
// (cache-path entries, the ones the app's file holds) and serves the files under them, so that the
// camera app can write the photo that the app asked for.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import unnamed.jm;

public class FileProvider extends ContentProvider {
    public static jm b(Context context, String authority) {
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        jm strategy = new jm(authority);
        try (XmlResourceParser paths = info.loadXmlMetaData(packageManager, "android.support.FILE_PROVIDER_PATHS")) {
            for (int type = paths.next(); type != XmlPullParser.END_DOCUMENT; type = paths.next()) {
                // Only cache-path entries become roots here, while AndroidX's FileProvider also
                // reads files-path, external-path and its other root tags.
                if (type == XmlPullParser.START_TAG && paths.getName().equals("cache-path")) {
                    File root = new File(context.getCacheDir(), paths.getAttributeValue(null, "path"));
                    strategy.b.put(paths.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to read the paths of " + authority, e);
        }
        return strategy;
    }

    public static String d(String path) {
        return path.length() > 0 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Gives null, unlike AndroidX, whose query answers with a cursor of the file's display
        // name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file here and returns 1 or 0, while this stub refuses.
        throw new UnsupportedOperationException("No external deletes");
    }

    // content://authority/<root name>/<path under the root>, only inside that root
    private File fileFor(Uri uri) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        File root = segments.isEmpty() ? null : (File) b(getContext(), uri.getAuthority()).b.get(segments.get(0));
        try {
            File file = new File(root, TextUtils.join("/", segments.subList(1, segments.size()))).getCanonicalFile();
            if (root != null && file.getPath().startsWith(root.getPath() + "/")) {
                return file;
            }
        } catch (IOException e) {
            // refused below
        }
        throw new FileNotFoundException("Not under a configured root: " + uri);
    }
}
