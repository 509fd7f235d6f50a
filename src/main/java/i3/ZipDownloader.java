/*
 * Downloads a zip archive with a GET request, writes it to zipDir/zipPkg and extracts it into an
 * output directory, reporting through DownloadCallback. The two maps act as in-progress sets keyed
 * by URL and by archive path, guarded by a lock on the class object. A repeat request for an entry
 * already present is turned away. download runs doGet, then bytes2File2, then unzip with removeOrg
 * set, so the archive is deleted after extraction.
 */
package i3;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.CommonUtils;
import com.didi.hawaii.utils.FileUtils;
import com.didi.hawaii.utils.IOUtils;
import com.didi.hawaii.utils.ZipUtil;

import java.io.File;
import java.util.HashMap;

public class ZipDownloader {
    public final String tag = "ZipDownLoader";
    public HashMap<String, Boolean> decompressingUrls = new HashMap<>();
    public HashMap<String, Boolean> downloadingUrls = new HashMap<>();

    public interface DownloadCallback {
        void onDownloaded();

        void onFailed();

        void onError(Exception error);

        void onSuccess(String outPut);
    }

    /**
     * Returns the written file, or null after logging when the bytes are null, the directory
     * cannot be created or the written length is zero or less. zipPath is first passed to
     * FileUtils.deleteFile.
     */
    @Nullable
    public final File bytes2File2(final String url, final String zipPath, final byte[] result) {
        File zipFileDir = new File(zipPath);
        FileUtils.deleteFile(zipFileDir);
        File zipFile = new File(FileUtils.joinPath(zipPath, CommonUtils.toFileName(url)));

        try {
            if (result == null) {
                throw new Exception("download result is null");
            }
            if (!zipFileDir.exists() && !zipFileDir.mkdirs()) {
                throw new Exception("create zipFileDir failed");
            }
            int length = IOUtils.writeToFile(result, zipFile,false);

            if (length <= 0) {
                throw new Exception("zip file's length = " + length);
            } else {
                HWLog.log(tag, "download " + zipFile.getAbsolutePath() + ", length = " + length);
                return zipFile;
            }
        } catch (Exception e) {
            HWLog.log(tag, "bytes2File(byte[] result) error = " + e.getMessage());
        }

        return null;
    }


    /**
     * A repeat call for a URL still downloading is only logged, and its callback hears nothing.
     */
    public void download(final String url, final String zipDir, final String outPut, final DownloadCallback callback) {
        synchronized (getClass()) {
            if (downloadingUrls.get(url) != null && downloadingUrls.get(url)) {
                HWLog.log(tag, "file is downloading");
                return;
            }
            downloadingUrls.put(url, true);
        }
        AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {

            @Override
            public void onFailed(int state, Exception error) {
                synchronized (ZipDownloader.this.getClass()) {
                    downloadingUrls.remove(url);
                }
                HWLog.log(tag, "download onFailed" + url + error);
                callback.onFailed();
            }

            @Override
            public void onSuccess(final byte[] result) {
                synchronized (ZipDownloader.this.getClass()) {
                    // Cleared before writing and unzipping, so the same URL may be downloaded
                    // again while this one is still extracting.
                    downloadingUrls.remove(url);
                }
                // Fires before the bytes are written, so a callback can see onDownloaded followed
                // by onFailed.
                callback.onDownloaded();
                File zipFile = bytes2File2(url, zipDir + File.separator + "zipPkg", result);
                if (null == zipFile) {
                    // Reuses this listener's onFailed, which forwards to callback.onFailed.
                    onFailed(0, new Exception("zip file is null !"));
                    return;
                }
                unzip(zipFile.getAbsolutePath(), outPut, true, callback);
            }
        });

    }


    /**
     * Returns false without extracting when the same path is already being extracted or the
     * archive is missing, reporting each case through onError. Otherwise it returns the extraction
     * result.
     */
    public boolean unzip(final String filePath, final String outPut, final boolean removeOrg, DownloadCallback callback) {
        synchronized (getClass()) {
            if (decompressingUrls.get(filePath) != null && decompressingUrls.get(filePath)) {
                callback.onError(new Exception("decompressing"));
                HWLog.log(tag, "decompress is doing");
                return false;
            }
            decompressingUrls.put(filePath, true);
        }

        // The output directory goes to deleteFile before the archive's existence is checked.
        FileUtils.deleteFile(new File(outPut));
        File zipFile = new File(filePath);
        if (!zipFile.exists()) {
            callback.onError(new Exception("zip file doesn't exist !"));
            synchronized (getClass()) {
                decompressingUrls.remove(filePath);
            }
            return false;
        }


        boolean success = ZipUtil.unzipFile(filePath, outPut + File.separator);

        if (success) {
            callback.onSuccess(outPut);
        } else {
            FileUtils.deleteFile(new File(filePath));
            callback.onError(new Exception("decompress zip file failed !"));
        }

        // Runs after either outcome; download passes true.
        if (removeOrg) {
            zipFile.delete();
        }

        // Cleared only at the end, so a second unzip of this path is refused for the whole
        // extraction.
        synchronized (getClass()) {
            decompressingUrls.remove(filePath);
        }
        return success;
    }
}
