/*
 * Static helpers for an Android app: process and install checks, storage and file-size
 * measurement, unit and number formatting, network address lookup, dialogs, styled text and
 * hex-encoded AES decryption. Many methods reach the application through AppTools.getAppContext()
 * or AppRuntime, so they expect that layer to be ready before they are called. The only static
 * state is the lazily cached font in numberTypeface and the public temp fields. Some methods chain
 * together. installApk may open the unknown-sources screen through openUnknownSourcesSettings
 * before it launches the installer. getDcimSizeText walks folders with getDirectorySize and
 * getFileSize, then formats the total with formatFileSize. decryptHexAes turns hex into bytes with
 * hexToBytes before decryptAes.
 */
package com.didi.sdk.foundation.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.ReflectUtil;

import util.ContextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.spec.AlgorithmParameterSpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils {

    public static final int DEF_SCALE = 2;

    public static final int THOUSAND = 1000;

    /**
     * Same tolerance as the local esp in isDoubleEqual.
     */
    public static final double DOUBLE_EPSILON = 1e-07;

    public static final int MIN_FREE_SPACE_MB = 20;

    /**
     * Used by toLongitudeDelta; divided by 180 it gives about 111319.49 metres per degree of
     * longitude at the equator.
     */
    public static final double HALF_EARTH_CIRCUMFERENCE = 2.003750834E07;

    public static final int BYTES_PER_KB = 1024;

    public static final int HALF_CIRCLE_DEGREES = 180;

    public static final int HEX_RADIX = 16;

    public static final int API_LEVEL_LOLLIPOP = 21;

    /**
     * True until the app layer is set up and an Activity has been created to host requests.
     */
    public static boolean initializing() {
        return AppHolder.getInstance().getApp() == null || AppHolder.getInstance().currentActivity() == null;
    }

    /**
     * 当前运行的进程是否为主进程
     *
     * @return 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // Compares the name from ContextUtils with the one found locally below. An empty local
        // result also counts as the main process, so a failed lookup never reports a side process.
        String mainProcessName = ContextUtils.getProcessName(context);
        String processName = getProcessName(context);
        AppLogger.getInstance().debug("AppUtils" + "processName " + processName);
        if (TextUtils.equals(mainProcessName, processName) || TextUtils.isEmpty(processName)) {
            return true;
        }
        return false;
    }

    public static String getProcessName(Context context) {
        String processName = null;
        // API 28 and later expose the name directly; older releases read
        // ActivityThread.currentProcessName through reflection, and any reflection failure just
        // leaves the name null.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentProcessName", new Class<?>[0]);
                processName = (String) method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Fallback when both lookups gave nothing: scan the running processes for the entry whose
        // pid matches this process. Returns null if none matches or the scan throws.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) ReflectUtil.getSystemService(context, Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void installApk(@NonNull final Context context, @NonNull final String filePath) {
        // Runs on a Schedulers worker, so the install screen opens asynchronously and the caller
        // returns at once.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Runtime.getRuntime().exec("chmod 777 " + filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-Activity context start the installer.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The installer gets a content Uri from FileProvider with authority
                // "<package>.fileprovider". That authority must match the provider declared for
                // the app, or getUriForFile throws inside the worker.
                uri = FileProvider.getUriForFile(AppTools.getAppContext(), AppRuntime.getAppPackageName() + ".fileprovider", file);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // On Android O and later this only opens the settings screen when installs are not
                // yet allowed. It does not wait for the user, so the installer intent below is
                // started right away either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestUnknownSourcesPermission(context);
                }
                context.startActivity(install);
            }
        });
    }


    /**
     * 判断后台进程是否存活
     *
     * @param processNames 可同时传多个进程，用","相隔
     */
    public static boolean isProcessRunning(String processNames) {
        if (TextUtil.isEmpty(processNames)) {
            return false;
        }
        // Names are split on "," and used as is, so spaces around commas stay part of a name. Each
        // name is compared case-insensitively with every running process, and the first hit
        // returns true.
        String[] nameArray = processNames.split(",");
        ActivityManager am = (ActivityManager) ReflectUtil.getSystemService(AppTools.getAppContext(), Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        try {
            for (int i = 0; i < nameArray.length; i++) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (nameArray[i].equalsIgnoreCase(info.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static final int DEFAULT_BUFFER_SIZE = 128;

    public static final String NUMBER_FONT_PATH = "fonts/BarlowSemiCondensed-Medium.ttf";//公用数字字体

    public static Typeface numberTypeface;

    public static final String TAG = "AppUtils";

    /**
     * 获取通用数字字体
     *
     * @return Typeface 加载失败时返回 null，此时请使用系统默认字体
     */
    public static Typeface getNumberTypeface() {
        if (TextUtil.isEmpty(NUMBER_FONT_PATH)) {
            return null;
        }

        // Loaded once and cached in the static field. If loading throws, the field stays null, so
        // the next call tries again.
        if (numberTypeface == null) {
            try {
                numberTypeface = Typeface.createFromAsset(AppTools.getAppContext().getAssets(), NUMBER_FONT_PATH);
            } catch (Exception e) {
                AppRuntime.logError("Failed to load number font. ", e);
            }
        }

        return numberTypeface;
    }

    public static double roundDouble(double value, int scale) {
        // A negative scale is clamped to 0.
        int s = scale;
        if (scale < 0) {
            s = 0;
        }
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.345 at scale 2 rounds
        // HALF_UP to 2.35. -2.5 at scale 0 gives -3.0, because HALF_UP rounds away from zero.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(s, BigDecimal.ROUND_HALF_UP);
        value = bd.doubleValue();
        return value;
    }

    /**
     * 根据URL获取文件名
     */
    public static String getFileName(String url) {
        // Takes the text after the last "/": "a/b/c.apk" gives "c.apk". A URL without "/" comes
        // back whole, and one ending in "/" gives "".
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static boolean isDoubleEqual(double a, double b) {
        double esp = 0.0000001;
        // The tolerance is absolute, so large values that differ only by rounding error can still
        // compare unequal.
        if (Math.abs(a - b) < esp) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是Http的url
     */
    public static final boolean isHttpUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        return (url.startsWith("http:") || url.startsWith("https:")) ? true : false;
    }

    /**
     * 将距离换算成所在纬度上的经度差，结果保留4位小数
     */
    public static double toLongitudeDelta(float longitudeSpan, double distance, double latitude) {
        // The divisor is metres per degree of longitude at this latitude: cos(lat) times metres
        // per degree at the equator. With span 1 and 1000 m at latitude 0, 1000 / 111319.49 ≈
        // 0.008983. At latitude 60, cos is 0.5, so the delta doubles.
        double longitudeDelta = longitudeSpan * distance
                / (Math.cos(latitude * Math.PI / 180.0D) * HALF_EARTH_CIRCUMFERENCE / 180.0D);

        try {
            // Rounds to four decimals by formatting and parsing back, so 0.008983 becomes ".0090"
            // and then 0.009. If the default locale writes a decimal comma, Double.valueOf throws
            // and the unrounded value is returned.
            DecimalFormat df = new DecimalFormat("#.0000");
            String str = df.format(longitudeDelta);
            return Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return longitudeDelta;
    }

    /**
     * 定位服务是否开启
     */
    public static boolean isLocationEnabled() {
        // A missing setting defaults to 0, which is LOCATION_MODE_OFF, so it counts as disabled.
        return Settings.Secure.getInt(AppTools.getAppContext().getContentResolver(), Settings.Secure.LOCATION_MODE, 0)
                != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isNotSimplePassword(String pwd) {
        // Only these two exact strings are rejected; null and every other value return true.
        return !"123456".equals(pwd) && !"654321".equals(pwd);
    }

    /**
     * dp 单位转化成 px
     */
    public static int dipToPx(Context context, float paramFloat) {
        try {
            DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
            // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5, which is 28 px.
            int i = (int) (0.5F + paramFloat * localDisplayMetrics.density);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            // If the display metrics cannot be read, the dp value is returned unscaled.
            return (int) paramFloat;
        }
    }

    public static int dipToPxApp(float paramFloat) {
        return dipToPx(AppTools.getAppContext().getApplicationContext(), paramFloat);
    }

    /**
     * Same value as the rounding offset in dipToPx.
     */
    public static final float DP_ROUND_OFFSET = 0.5F;

    /**
     * 判断手机里的内存卡是否存在
     */
    public static boolean isExternalStorageAvailable() {
        boolean mExternalStorageAvailable = false;
        try {
            String state = Environment.getExternalStorageState();

            // Read-only and still-checking media both count as available, so callers that write
            // must still be ready for failure.
            if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
                // 可以读写媒体
                mExternalStorageAvailable = true;
            } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state)) {
                // 只可以读媒体
                mExternalStorageAvailable = true;
            } else if (Environment.MEDIA_CHECKING.equalsIgnoreCase(state)) {
                // 正在检测
                mExternalStorageAvailable = true;
            }
        } catch (Throwable t) {
            AppRuntime.logDebug(Log.getStackTraceString(t));
        }
        return mExternalStorageAvailable;
    }

    /**
     * 检测 SD 卡上的可用空间是否大于 MIN_FREE_SPACE_MB
     *
     * @return 是的话返回 true ，其他情况返回 false
     */
    public static boolean hasEnoughFreeSpace() {
        if (!isExternalStorageAvailable()) {
            return false;
        }

        File path = Environment.getExternalStorageDirectory();
        long freeSpace = 0;
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Free bytes are divided down to whole megabytes, and the result must be strictly above
        // 20. For example, 5000 free blocks of 4096 bytes is 20,480,000 bytes, which is 19 MB, so
        // the method returns false.
        freeSpace = stat.getAvailableBlocks() * blockSize / (1024 * 1024);
        return freeSpace > MIN_FREE_SPACE_MB ? true : false;
    }

    public static String ensureDirectory(@NonNull String path) {
        new StringBuilder().append("upgrade dir ").append(path);
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is not checked, so the returned path may name a folder that
            // could not be created.
            file.mkdirs();
        }
        // Always ends with a separator, so callers can append a file name directly.
        return file.getAbsolutePath() + File.separator;

    }

    public static String getUpgradeDir() {
        // The upgrade folder lives under the app cache dir and is created on demand.
        return ensureDirectory(AppTools.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "upgrade");
    }


    /**
     * 在 WIFI 或移动网络下获取本机 IP 地址
     */
    public static String getNetworkIp(NetworkInfo netInfo) {
        // Wi-Fi and mobile both use the same interface scan; any other network type returns null.
        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getLocalIpAddress();
        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        }
        return null;
    }

    /**
     * 获取手机的IP地址
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first address in enumeration order that is neither loopback nor
                    // link-local; it may be IPv4 or IPv6, and ReflectUtil does the formatting.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return ReflectUtil.getIpAddressString(inetAddress);
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取SD卡上dcim文件夹的大小
     */
    public static String getDcimSizeText() {
        if (isExternalStorageAvailable()) {
            String sdcardpath = Environment.getExternalStorageDirectory() + "/DCIM";
            try {
                // A recursive sum over DCIM; any exception during the walk gives null rather than
                // a partial size.
                long fileS = getDirectorySize(new File(sdcardpath));
                return formatFileSize(fileS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f != null && f.exists()) {
            FileInputStream fis = null;
            try {
                // The size is read only after the file opens for reading, so a file that exists
                // but cannot be opened reports 0.
                fis = new FileInputStream(f);
                size = f.length();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return size;
        } else {
            AppRuntime.logDebug("AppUtils获取文件大小 " + "文件不存在!");
            return 0;
        }
    }

    /**
     * 获取指定文件夹的大小
     */
    public static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        // listFiles gives null for a path that is not a readable directory, so such a path adds 0.
        // Subfolders recurse; plain files go through getFileSize.
        File[] flist = dir.listFiles();
        if (flist != null && flist.length > 0) {
            for (File file : flist) {
                if (file != null && file.exists()) {
                    if (file.isDirectory()) {
                        size = size + getDirectorySize(file);
                    } else {
                        size = size + getFileSize(file);
                    }
                }
            }
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (size == 0) {
            return wrongSize;
        }
        // Thresholds are powers of 1024, and "#.00" always prints two decimals. 512 gives
        // "512.00B", 1536 gives "1.50KB" and 3,145,728 gives "3.00MB". Exactly 0 short-circuits to
        // "0B".
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / (1024 * 1024)) + "MB";
        } else {
            fileSizeString = df.format((double) size / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSizeString;
    }

    public static Bitmap loadRawBitmap(int drawable) {
        InputStream is = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Any decode or resource error is swallowed, and null comes back.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;

        try {
            is = AppTools.getAppContext().getResources().openRawResource(drawable);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 控制AutoTime与AutoTimeZone
     */
    public static void enableAutoTime() {
        Context context = AppTools.getAppContext();
        // Each setting is written in its own try, so a failure on AUTO_TIME does not skip
        // AUTO_TIME_ZONE. Writing Settings.Global throws SecurityException unless the app holds
        // WRITE_SECURE_SETTINGS.
        try {
            // 自动获取时间
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 自动获取时区
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(final Context context, final String message) {
        // A null title means the dialog shows only the message and the single dismiss button.
        showDialog(context, message, null);
    }

    public static void showCurrentMessage(String message) {
        // Uses whatever Activity AppRuntime reports as current; no context is passed in.
        showMessage(AppRuntime.getCurrentActivity(), message);
    }

    public static void showDialog(final Context context, String message, String title) {
        // One button that dismisses the dialog when tapped; AppRuntime does the actual showing.
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setMessage(message)
                .setTitle(title)
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText("我知道了")
                        .setAutoDismiss(true) .setType(2)
                        .build())
                .build();
        AppRuntime.showDialogInfo(context,info);
    }

    /**
     * 加载图片
     */
    public static final Drawable getDrawable(int rId) {
        return ContextCompat.getDrawable(AppTools.getAppContext(), rId);
    }

    /**
     * 解析 df 命令的输出，返回各分区中第三列的最大值，以 M 为单位
     */
    public static String getMaxFreeSpaceOnDisk() {
        Runtime runtime = Runtime.getRuntime();
        InputStream in = null;
        try {
            Process proc = runtime.exec("df");
            in = proc.getInputStream();
            DataInputStream stdInput = new DataInputStream(in);
            int availableSize = in.available();
            String s;
            List<String> mountInfos = new ArrayList<String>();
            // All df output is read before parsing, so the child process must finish writing for
            // the loop to end.
            while ((s = stdInput.readLine()) != null) {
                mountInfos.add(s);
            }
            Iterator<String> iterator = mountInfos.iterator();
            float freeSize = 0;
            while (iterator.hasNext()) {
                String info = iterator.next();
                // Runs of spaces become "#" to split columns; lines with fewer than three columns
                // are skipped, and only the third column is read.
                String[] array = info.replaceAll(" +", "#").split("#");
                if (array == null || array.length < 3) {
                    continue;
                }
                // K values are ignored, M values are used as is and G values are multiplied by
                // 1000, not 1024. With "800M" and "2G" the result is "2000.0M". If nothing
                // matches, the result is "0.0M".
                if (array[2].endsWith("K")) {

                } else if (array[2].endsWith("M")) {
                    // A non-numeric value before the unit throws NumberFormatException out of the
                    // method, since only IOException is caught here.
                    if (Float.valueOf(array[2].substring(0, array[2].length() - 1)) > freeSize) {
                        freeSize = Float.valueOf(array[2].substring(0, array[2].length() - 1));
                    }
                } else if (array[2].endsWith("G")) {
                    if (Float.valueOf(array[2].substring(0, array[2].length() - 1)) * 1000 > freeSize) {
                        freeSize = Float.valueOf(array[2].substring(0, array[2].length() - 1)) * 1000;
                    }
                }

            }
            return freeSize + "M";

        } catch (IOException ioE) {
            ioE.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    public static int tempIndex;

    public static int tempCount;

    public static SpannableString buildSpannableString(String desc, int start, int end, int color, float size,
                                                       boolean isBold) {
        SpannableString ss = new SpannableString(desc);
        // start and end must satisfy 0 ≤ start ≤ end ≤ desc.length(), or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge unstyled.
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) {
            // size is in dip (the true flag) and is truncated, so 14.7 becomes 14. A size of 0 or
            // less adds no size span.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) size, true);
            ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 构建带颜色的文本
     *
     * @param desc  全部文本
     * @param start 从
     * @param end   到
     * @param color 文本颜色
     */
    public static SpannableString buildColorSpannableString(String desc, int start, int end, int color) {
        // Passing size 0 and no bold leaves only the color span.
        return buildSpannableString(desc, start, end, color, 0, false);
    }


    /**
     * 是否为 Android 10 及以上版本
     */
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 判断是否android 10以上及是否存在覆盖到上层的权限
     */
    public static boolean isOverlayAllowed() {
        //android10以下直接返回true
        if (!isAndroid10OrLater()) {
            // Before Android 10 the overlay check is skipped and treated as granted.
            return true;
        }

        return canDrawOverlays();
    }

    public static boolean canDrawOverlays() {
        // Settings.canDrawOverlays needs API 23 or later.
        return Settings.canDrawOverlays(AppTools.getAppContext());
    }

    public static void requestUnknownSourcesPermission(Context context) {
        openUnknownSourcesSettings(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownSourcesSettings(Context context) {

        // Returns early when installs from this app are already allowed, so the settings screen
        // opens only when needed.
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return;
        }

        Uri packageURI = Uri.parse("package:" + AppRuntime.getAppPackageName());
        // Opens the unknown-sources page for this app's own package; if no Activity can handle it,
        // the error is swallowed.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 获取本地app名称
     */
    public static String getAppName(int resId) {
        // Always reads R.string.app_name from the application context resources.
        return AppTools.getAppContext().getResources().getString(R.string.app_name);
    }

    /**
     * 获取 SIM 卡运营商代码，没有时返回空字符串
     */
    public static String getSimOperator() {
        String simOperator = ((TelephonyManager) ReflectUtil.getSystemService(AppTools.getAppContext(),
                Context.TELEPHONY_SERVICE)).getSimOperator();
        // A null operator code is turned into an empty string, so callers never get null.
        return simOperator == null ? "" : simOperator;
    }

    public static String urlEncode(String value) {
        if (TextUtil.isEmpty(value)) {
            return "";
        }
        // Single-argument URLEncoder.encode uses the platform default charset (UTF-8 on Android)
        // and turns spaces into "+": "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(value);
    }

    public static byte[] hexToBytes(String key) {
        if (key.length() < 1) {
            return null;
        } else {
            // Two hex digits make one byte, high nibble times 16 plus low nibble. "0aFF" gives
            // {0x0A, (byte) 0xFF}, which is -1. An odd trailing digit is dropped by the integer
            // division, and a non-hex digit throws NumberFormatException.
            byte[] result = new byte[key.length() / 2];

            for (int j = 0; j < key.length() / 2; ++j) {
                int temp0 = Integer.parseInt(key.substring(j * 2, j * 2 + 1), 16) * 16;
                int temp1 = Integer.parseInt(key.substring(j * 2 + 1, j * 2 + 2), 16);
                byte b0 = (byte) (temp0 + temp1);
                result[j] = b0;
            }

            return result;
        }
    }

    /**
     * Its 16 ASCII characters give the 16-byte IV that AES-CBC needs.
     */
    public static final String VIPARA = "0102030405060708";

    public static String decryptAes(byte[] encryptByte, String sKey) {
        try {
            AlgorithmParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            // The key is the raw bytes of sKey in the default charset. AES accepts only 16, 24 or
            // 32 bytes, and any other length fails in init and returns null.
            SecretKeySpec key = new SecretKeySpec(sKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. Wrong padding, a wrong key or a ciphertext that is
            // not a multiple of 16 bytes all end in the catch and return null.
            cipher.init(2, key, iv);
            byte[] plainByte = cipher.doFinal(encryptByte);
            return plainByte != null ? new String(plainByte) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String decryptHexAes(String sSrc, String sKey) {
        // A null or empty input or key returns null before any decoding is tried.
        if (sSrc != null && sSrc.length() != 0 && sKey != null && sKey.length() != 0) {
            byte[] hexBytes = hexToBytes(sSrc);
            String decryptStr = decryptAes(hexBytes, sKey);
            return decryptStr;
        } else {
            return null;
        }
    }

    public static boolean hasRepeatedChars(String pwd) {
       pwd =  TextUtils.isEmpty(pwd)?"":pwd;
       // The quantifier is length minus 1, so the string must be one character repeated across its
       // whole length: "1111" matches but "1121" does not. An empty or null input needs at least
       // one character and returns false.
       Pattern p = Pattern.compile("^.*(.)\\1{"+Math.max(0, pwd.length()-1)+"}.*$");
        return p.matcher(pwd).matches();
    }
}
