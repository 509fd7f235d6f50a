/*
 * Checks whether a locally stored voice package file matches an expected MD5 digest and, when the
 * file is missing or differs, starts a zip download into a data directory. The constructor
 * resolves the URL, file name and digest through configuration lookups that take the built-in
 * values as defaults. It then derives the directories from the navigation environment's data path
 * and publishes the final file path in a static field. ensureBriefPkg reads that static path, so a
 * constructor must have run before it is called; download results are only logged by the inner
 * callback.
 */
package i3;

import android.content.Context;

import com.didi.hawaii.log.HWLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.codec2.digest.DigestUtils;

import z3.NaviEnvironment;

public class BriefVoicePkg {

    public final String TAG = "BriefVoicePkgProc";
    public boolean downloading = false;
    public NaviEnvironment engine;
    public boolean checked = false;
    public String zipUrl = "https://short.example/P1QOCO?suffix=.zip";
    public String pkgFileName = "brief_pkg.dat";
    public String expectedMd5 = "9ac33d190780d6fad98f9a2adaf4837a";
    public String briefInfoDir;
    public String briefDataDir;
    public final String briefPkgData = "pkgDat";
    public static String BRIEFPKGFILEABSPATH;
    public BriefVoicePkg(Context context){
        zipUrl = com.didi.hawiinav.common.utils.ConfigUtils.getBriefPkgUrl(zipUrl);
        pkgFileName = com.didi.hawiinav.common.utils.ConfigUtils.getBriefPkgFileName(pkgFileName);
        expectedMd5 = com.didi.hawiinav.common.utils.ConfigUtils.getBriefPkgMd5(expectedMd5);
        engine = new NaviEnvironment();
        engine.init(null, context.getApplicationContext());
        briefInfoDir = engine.getDataPath() + File.separator + "briefInfo";
        briefDataDir = briefInfoDir + File.separator + briefPkgData;
        // The path is static, so every instance shares it and the most recently constructed
        // instance decides which file ensureBriefPkg checks.
        BRIEFPKGFILEABSPATH = briefDataDir + File.separator + pkgFileName;
    }

    public void ensureBriefPkg() {
        File briefpkg = new File(BRIEFPKGFILEABSPATH);
        if (briefpkg.exists()) {
            // Hashing streams the whole file; if reading fails, the stack trace is printed and the
            // call ends without starting a download.
            try (FileInputStream fis = new FileInputStream(briefpkg)) {
                String md5 = DigestUtils.md5Hex(fis);
                // md5Hex yields lowercase hexadecimal, and the comparison is case-sensitive, so
                // the configured digest must also be lowercase to match.
                if (md5.equals(expectedMd5)) {
                    HWLog.i(TAG, "briefVoicePkg exist");
                    return;
                } else {
                    HWLog.i(TAG, "downloadBriefVoicePkg md5 not equal start download");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            HWLog.i(TAG, BRIEFPKGFILEABSPATH + "briefVoicePkg not exist");
        }

        // Reached both when the file is absent and when its digest differs; a stale file is not
        // deleted here before the download starts.
        ZipDownloader downloader = new ZipDownloader();
        CallBack c = new CallBack();

        downloader.download(zipUrl, briefInfoDir, briefDataDir, c);
    }

    /**
     * Each of the four events only writes a log line; no field of the outer instance is changed by
     * any of them.
     */
    class CallBack implements ZipDownloader.DownloadCallback{
        @Override
        public void onDownloaded() {
            HWLog.i(TAG, "briefvocie downLoad success");
        }

        @Override
        public void onFailed() {
            HWLog.i(TAG, "briefvocie downLoad failed");
        }

        @Override
        public void onError(Exception e) {
            HWLog.i(TAG, "briefvocie onDecompress failed" + e);
        }

        @Override
        public void onSuccess(String extractDir) {
            HWLog.i(TAG, "briefvocie onDecompressSuccess");
        }
    }

}
