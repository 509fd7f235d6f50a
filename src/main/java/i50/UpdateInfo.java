/*
 * Turns an upgrade package description into an UpdateInfo that says whether to download a patch or
 * a full APK. The create method picks the download URL, copies both size and hash pairs into a
 * Builder, and returns the instance the Builder filled in.
 */
package i50;

import android.text.TextUtils;

public class UpdateInfo {
    public long apkSize;
    public String apkMD5;
    public long patchSize;
    public String patchMD5;
    public boolean isApk;
    public String downloadUrl;

    public static UpdateInfo create(UpgradePackage info) {
        // A null package gives null, not an empty UpdateInfo, so callers must check for null.
        if (info == null) return null;
        // TextUtils.isEmpty treats both null and "" as empty, so in either case isPatch is false,
        // isApk becomes true and downloadUrl takes apkUrl.
        boolean isPatch = !TextUtils.isEmpty(info.patchUrl);
        String downUrl = isPatch ? info.patchUrl : info.apkUrl;
        String patchMD5 = info.patchMd5;
        String apkMD5 = info.apkMD5;
        long patchSize = info.patchSize;
        long apkSize = info.apkSize;

        Builder builder = new Builder();
        // Both the APK and the patch size and hash are copied whichever URL was chosen, so readers
        // must use isApk to tell which pair matches downloadUrl.
        builder
            .isApk(!isPatch)
            .apkMD5(apkMD5)
            .apkSize(apkSize)
            .patchMD5(patchMD5)
            .patchSize(patchSize)
            .downloadUrl(downUrl);

        return builder.build();
    }

    public static class Builder {

        /**
         * build hands back this same object, so any setter called after build changes the
         * UpdateInfo that was already returned.
         */
        public UpdateInfo info;

        public Builder() {
            info = new UpdateInfo();
        }

        public Builder apkMD5(String md5) {
            info.apkMD5 = md5;
            return this;
        }

        public Builder patchSize(long size) {
            info.patchSize = size;
            return this;
        }

        public UpdateInfo build() {
            return info;
        }

        public Builder downloadUrl(String url) {
            info.downloadUrl = url;
            return this;
        }

        public Builder apkSize(long size) {
            info.apkSize = size;
            return this;
        }

        public Builder patchMD5(String md5) {
            info.patchMD5 = md5;
            return this;
        }

        public Builder isApk(boolean isApk) {
            info.isApk = isApk;
            return this;
        }
    }
}
