package util;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;

public final class MimeTypes {

    private MimeTypes() {
    }

    /** The MIME type for a path's extension; null when unknown. */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        return type != null ? type : URLConnection.guessContentTypeFromName(path);
    }
}
