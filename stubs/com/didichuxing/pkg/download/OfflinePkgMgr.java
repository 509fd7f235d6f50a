// Stand-in for the offline package SDK: serves files of offline bundles unpacked under a folder, laid out as
// <root>/<host>/<path>. Nothing is downloaded; without a root folder nothing is served.
package com.didichuxing.pkg.download;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class OfflinePkgMgr {
    private static final OfflinePkgMgr INSTANCE = new OfflinePkgMgr();
    private File root;

    public static OfflinePkgMgr getInstance() {
        return INSTANCE;
    }

    public void init(File root) {
        this.root = root;
    }

    public boolean isInitialized() {
        return root != null;
    }

    public InputStream getPkgOffline(String url) {
        Uri uri = Uri.parse(url);
        if (root == null || uri.getHost() == null) return null;
        File file = new File(new File(root, uri.getHost()), uri.getPath() == null ? "" : uri.getPath());
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
