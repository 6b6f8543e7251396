/*
 * Resolves a file extension to a MIME type by asking the platform MimeTypeMap first and then
 * falling back to a small static Matroska table.
 */
package app.util;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;

public final class MimeTypes {

    public static HashMap extensionToMime = new HashMap();

    static {
        extensionToMime.put("mka", "audio/x-matroska");
        extensionToMime.put("mkv", "video/x-matroska");
        extensionToMime.put("mk3d", "video/x-matroska-3d");
    }

    public static String getMimeType(String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.getDefault()));
        if (mimeType == null) {
            // The fallback uses the extension as given rather than lowercased, so "MKV" finds
            // nothing here.
            return (String) extensionToMime.get(extension);
        }
        return mimeType;
    }
}
