package i50;

/** The upgrade server's package info: a full apk, or a patch when a patch URL is given. */
public class UpgradePackage {
    public String apkUrl;
    public String apkMD5;
    public long apkSize;
    public String patchUrl;
    public String patchMd5;
    public long patchSize;
}
