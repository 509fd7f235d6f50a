/*
 * Gathers a set of runtime facts once on a background thread and keeps them as one JSON string for
 * later reads. initQuiet stores the application context, then queues a task through ThreadUtils
 * that calls the five getters. Each getter wraps a reader that turns any Throwable into its
 * message, so one failing probe does not stop the rest. The outcome is published through the
 * volatile initResult and initFinished fields so the calling thread sees the worker's writes.
 * getResult returns a placeholder until a result exists, and can XOR-then-Base64 encode it.
 */
package sf0;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import com.wsg.wsgbackup.WsgQuiteNative;

import java.security.MessageDigest;

import org.json.JSONObject;

public class QuietHelper {
    /**
     * Set from the first non-null context passed to initQuiet; readNativeData passes it on even
     * while it is still null.
     */
    public static volatile Context appContext;
    /**
     * Holds the JSON text on success or the Throwable's message on failure; a non-null value makes
     * later initQuiet calls return early.
     */
    public static volatile String initResult;
    /**
     * Becomes true after the worker ends, whether it succeeded or failed.
     */
    public static volatile boolean initFinished;
    /**
     * XOR is its own inverse, so applying this key again to the Base64-decoded bytes restores the
     * original bytes.
     */
    public static final int XOR_KEY = 0x7;

    public static String getVersion() {
        return readVersion();
    }

    public static String getEnvInfo() {
        return readEnvInfo();
    }

    public static String getSigInfo() {
        return getSignatureInfo();
    }

    public static String getNativeData() {
        return readNativeData();
    }

    public static String getXposedFlag() {
        return isXposedPresent();
    }

    /**
     * Returns false only for a null context; otherwise it returns true at once, and the result
     * arrives later through initResult.
     */
    public static boolean initQuiet(Context context) {
        if (context == null) {
            return false;
        }
        // The application context is stored rather than the given one, so the static field does
        // not keep an Activity alive.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        // Either check passing means a run already finished or wrote a result, so no second task
        // is queued.
        if (initFinished) {
            return true;
        }
        if (initResult != null) {
            return true;
        }
        ThreadUtils.runOnNonUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long start = System.currentTimeMillis();
                    Thread.currentThread().setName("wsg_quiet_thread");
                    // Values go in under keys a1 to a5 in a fixed order, and each is a string, or
                    // null when the probe's Throwable had no message.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("a1", getVersion());
                    jsonObject.put("a2", getEnvInfo());
                    jsonObject.put("a3", getSigInfo());
                    jsonObject.put("a4", getXposedFlag());
                    jsonObject.put("a5", getNativeData());
                    // The result is written before initFinished, so a thread that reads
                    // initFinished as true and then reads initResult sees the result.
                    setInitResult(jsonObject.toString());
                    long end = System.currentTimeMillis();
                    StringBuilder sb = new StringBuilder();
                    sb.append("WsgQuiet init finish \n ");
                    sb.append(getInitResult());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("WsgQuiet init time ");
                    sb2.append(end - start);
                    setInitFinished(true);
                } catch (Throwable th) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("wsg_quiet_thread init error ");
                    sb3.append(th);
                    setInitResult(th.getMessage());
                    setInitFinished(true);
                }
            }
        });
        return true;
    }

    public static String getInitResult() {
        return initResult;
    }

    /**
     * A null or empty result yields the fixed placeholder; otherwise, for example, encrypt=false
     * returns the JSON text unchanged.
     */
    public static String getResult(boolean encrypt) {
        if (initResult == null || initResult.isEmpty()) {
            return "Wsg WsgQuiet Initializing";
        }
        return encrypt ? encryptBase64(initResult) : initResult;
    }

    // XORs every byte with XOR_KEY, then Base64-encodes the result.
    public static String encryptBase64(String str) {
        // A null input returns a fixed message instead of throwing.
        if (str == null) {
            return "encrypt input == null";
        } else {
            // Uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = str.getBytes();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ XOR_KEY);
            }
            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks and ends it with
            // a newline.
            return Base64.encodeToString(bytes, 0);
        }
    }

    /**
     * Returns the stored value so the call can be used as an expression.
     */
    public static boolean setInitFinished(boolean finished) {
        initFinished = finished;
        return finished;
    }

    public static String setInitResult(String result) {
        initResult = result;
        return result;
    }

    static {
        // Runs once, when the class is initialized; a load failure is swallowed so the class still
        // loads, and the readers catch whatever the native calls then throw.
        try {
            System.loadLibrary("quiet");
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append("load elf error ");
            sb.append(th);
        }
    }

    /**
     * Concatenating with "" turns any return value into text; for example, a null return becomes
     * "null".
     */
    public static String readVersion() {
        try {
            return "" + WsgQuiteNative.j1();
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * b2 is added only once appContext is set; JSONObject serializes the File through its
     * toString, giving its path.
     */
    public static String readEnvInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("b1", WsgQuiteNative.j2());
            if (appContext != null) {
                jsonObject.put("b2", appContext.getFilesDir());
            }
            return jsonObject.toString();
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    public static String readNativeData() {
        try {
            return WsgQuiteNative.j4(appContext);
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * initialize=false only checks that the class can be found through the system class loader,
     * without running its static code; it returns "1" if found and "0" on any Throwable.
     */
    public static String isXposedPresent() {
        try {
            Class.forName("de.robv.android.xposed.XposedHelpers", false, ClassLoader.getSystemClassLoader());
            return "1";
        } catch (Throwable th) {

        }
        return "0";
    }

    /**
     * b1 is set only when the native value is non-null, and b2 holds the MD5 of the first
     * signature only.
     */
    public static String getSignatureInfo() {
        try {
            if (appContext == null) {
                return "context == null";
            }
            JSONObject jSONObject = new JSONObject();
            String waid = WsgQuiteNative.j3(appContext);
            if (waid != null) {
                jSONObject.put("b1", waid);
            }
            Signature[] signatureArr = getSignatures(appContext, appContext.getPackageName());
            if (signatureArr != null && signatureArr.length > 0) {
                jSONObject.put("b2", md5Hex(signatureArr[0].toByteArray()));
            }
            String jSONObject2 = jSONObject.toString();
            return jSONObject2;
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * Returns null for an empty package name, a failed lookup or a missing PackageInfo.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo != null) {
                    return packageInfo.signatures;
                }
            } catch (Throwable unused) {

            }
        }
        return null;
    }

    /**
     * Writes each digest byte as two lowercase hex digits, high nibble first, so a 16-byte MD5
     * gives 32 characters.
     */
    public static String md5Hex(byte[] bArr) {
        char[] cArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bArr);
            byte[] digest = instance.digest();
            char[] cArr2 = new char[(digest.length * 2)];
            int length = digest.length;
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                byte b = digest[i2];
                int i3 = i + 1;
                // The & 15 mask removes sign extension: byte 0xA3 is -93, so b >>> 4 gives
                // 0x0FFFFFFA, and masking it yields 10, which maps to 'a'.
                cArr2[i] = cArr[(b >>> 4) & 15];
                // i moves two slots per byte, one for each nibble.
                i = i3 + 1;
                cArr2[i3] = cArr[b & 15];
            }
            return new String(cArr2);
        } catch (Exception unused) {
            return "";
        }
    }
}
