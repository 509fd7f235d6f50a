/*
 * Static helpers for a navigation map screen: cached screen size and the scale and padding values
 * derived from it, bitmap masking and view snapshots, planar distance between coordinates,
 * coordinate validity checks, location lookup and listener registration, repeat throttling, and
 * Chinese-language formatting of distances, durations and arrival times. Screen width and height
 * live in static fields that getScreenWidth and getScreenHeight fill through initScreenSize, and
 * isLongPhone, calcPaddingHeight and drawableToBanner read them through those getters. The repeat
 * checks keep their timestamps in static fields measured on the elapsed-realtime clock, so each
 * result depends on every earlier call in the process, from any caller.
 */
package navutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import device.DeviceInfo;
import voice.VoiceItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MapUtils {

  public static final String TAG = "UtilsFunction";

    /**
     * Cached screen size in pixels, stored portrait-oriented so width is never larger than height
     * once initScreenSize has run; 0 means not yet measured and makes the getters measure.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Key from the last isSameValueRepeated call, widened from int; it starts at 0, the same key
     * isRepeatedWithin1s and a null view use.
     */
    public static long lastRepeatValue;
    /**
     * Start times, in elapsedRealtime milliseconds, of the current 1 s, 2 s and 8 s throttle
     * windows; each starts at 0 until its first reset.
     */
    public static long lastRepeat1sTime;
    public static long lastRepeat2sTime;
    public static long lastRepeat8sTime;

    /**
     * Used by calcPlaneDistance for degree-to-radian conversion; calcDistance uses Math.toRadians
     * instead.
     */
    public static final double PI = 3.14159265358979324;

    /**
     * Unit labels: getDistanceUnit returns the meter or kilometer label, getTimeUnit the long
     * minute or hour label.
     */
    public static final String UNIT_METER = "米";
    public static final String UNIT_KM = "公里";

    public static final String UNIT_MINUTE = "分";
    public static final String UNIT_MINUTE_CN = "分钟";
    public static final String UNIT_HOUR = "小时";

    /**
     * Shared 24-hour formatter for formatArrivalTimeParts, created with the default locale and
     * time zone.
     */
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");


    public static VoiceItem createVoiceItem(String content) {
        return new VoiceItem(content);
    }

    public static VoiceItem getNavStartSound() {
        return new VoiceItem(0, " ", "navi/nav_start.wav", "");
    }


    /** 判断当前是否是长屏手机，接近2：1
     * @param  ctx 上下文
     */
    public static boolean isLongPhone(Context ctx) {
        // Both values come from the portrait-normalized cache, so the ratio below is width over
        // height and at most 1 whatever the rotation.
        int w = getScreenWidth(ctx);
        int h = getScreenHeight(ctx);

        if (w > 0 && h > 0) {
            float s = w * 1.0f / h;

            NavLog.d(TAG, "isLongPhone:w:" + w + ", h:" + h + ", s:" + s + "|0.54");
            // Example: 1080x2340 gives 0.4615, below 0.54, so long; 1080x1920 gives 0.5625, not
            // long. A zero size (not measured, no context) falls through to false.
            if (s < 0.54f)
                return true;
        }
        return false;
    }

    /**
     * 获取地图放大级别，长屏1.4倍，否则1.6倍
     */
    public static float getMapScale(Context context) {
        return isLongPhone(context) ? 1.4f : 1.6f;
    }
    /**
     * Lower pair of factors than getMapScale, chosen by the same long-screen test.
     */
    public static float getMapScaleAlt(Context context) {
        return isLongPhone(context) ? 1.2f : 1.4f;
    }


    /**
     * 根据机型获取 需要叠加的paddingbottom参数
     * @param  context 上下文
     * @param  bitmapProportion 屏幕初始化为目标行驶点的占比
     */
    public static int calcPaddingHeight(Context context, float bitmapProportion) {
        int mapWidth = getScreenWidth(context); //屏幕宽度
        // The route bitmap is taken to span the screen width minus 20 dp. bitmapProportion must be
        // nonzero: 0 gives an infinite float, which the int cast turns into Integer.MAX_VALUE.
        int viewMaxWidth = mapWidth - DisplayUtils.dip2px(context, 20);
        // 真实routeBitmap宽度
        int actualRouteBitmapHeight = (int) ((float) viewMaxWidth / bitmapProportion + 0.5f);
        // Example at density 3 on a 1080 px wide screen with proportion 2: viewMaxWidth 1020,
        // bitmap height 510, plus a 168 px bottom gap gives 678.
        int distanceToBottom = DisplayUtils.dip2px(context, 56);
        // 叠加上当前比例下的高度
        int paddingHeight = actualRouteBitmapHeight + distanceToBottom;
        return paddingHeight;
    }

    /**
     * isEnlarge picks the _fast variants and entrance picks entrance over exit, giving one of four
     * drawable ids.
     */
    public static int getHighwayIcon(boolean isEnlarge, boolean entrance) {
        int resourceId;
        if (isEnlarge) {
            if (entrance) {
                resourceId = R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                resourceId = R.drawable.nav_high_way_exit_icon_fast;
            }
        } else {
            if (entrance) {
                resourceId = R.drawable.nav_high_way_entrance_icon;
            } else {
                resourceId = R.drawable.nav_high_way_exit_icon;
            }
        }

        return resourceId;
    }

    /**
     * Same mask as toRoundedBitmap, plus a filled band along the top that squares the top corners,
     * so only the bottom two stay rounded. Output is ARGB_4444, so colour depth drops for an
     * ARGB_8888 source.
     */
    public static Bitmap toRoundedBitmapWithRect(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Clears to fully transparent so everything outside the mask stays transparent after the
        // SRC_IN draw.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // Band spans the full width and as many rows as the corner radius, covering the rounded
        // top corners of the mask.
        Rect rect1 = new Rect(0, 0, bitmap.getWidth(), pixels);
        canvas.drawRect(rect1, paint);
        // SRC_IN keeps source pixels only where the mask is already opaque, so the mask has to be
        // drawn before this mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Clips a copy of the bitmap to a rounded rectangle with radius pixels on all four corners;
     * the source bitmap is left as is.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Renders the view at its current size; a width or height of 0, as before layout, makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                        view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(returnedBitmap);
        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();
        // Calls layout with the view's existing bounds before drawing, so the snapshot uses its
        // current position and size.
        view.layout(l, t, r, b);
        Drawable bgDrawable = view.getBackground();

        // With no background, white is painted first so the snapshot is opaque; view.draw then
        // draws the background again along with the content.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Stretches the drawable to full screen width by 197 dp; setBounds changes the drawable's
     * bounds for any other user as well.
     */
    public static Bitmap drawableToBanner(Context context, Drawable drawable) {
        int mapWidth = getScreenWidth(context); //屏幕宽度
        int bannerHeight = dpToPx(context, 197);
        Bitmap output = Bitmap.createBitmap(mapWidth,
                bannerHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        drawable.setBounds(0, 0, mapWidth, bannerHeight);
        drawable.draw(canvas);
        return output;
    }

    /**
     * 打开付款码页面
     */
    public static void openPaymentCode(Context context) {
        // Opens an app-scheme deep link that wraps a web page address; startActivity throws
        // ActivityNotFoundException when nothing handles the scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002&"
            + "utmSource=driver_app&utmMedium=utmmedia_navmap&utmCampaign=paymentcode"));
        context.startActivity(intent);
    }


    /**
     * 计算两点之间的距离
     */
    public static double calcDistance(LatLng point1, LatLng point2) {
        // Flat-earth approximation in meters: the radius is interpolated linearly from a polar
        // value at latitude 90 to an equatorial value at 0 using point1's latitude only, and the
        // east-west span is scaled by cos(lat1). Example: two points 0.001 degrees apart in
        // latitude on the equator give 6378137 × 1.745e-5, about 111.3 m.
        double EARTH_LATITUDE1 = 6356725;
        double EARTH_LATITUDE2 = 6378137;
        double lat1 = Math.toRadians(point1.latitude);
        double Lon1 = Math.toRadians(point1.longitude);
        double lat2 = Math.toRadians(point2.latitude);
        double Lon2 = Math.toRadians(point2.longitude);
        double EARTH_LATITUDE = (EARTH_LATITUDE2 - EARTH_LATITUDE1) * (90 - point1.latitude) / 90
                        + EARTH_LATITUDE1;
        double deltaX = EARTH_LATITUDE * Math.cos(lat1) * (Lon2 - Lon1);
        double deltaY = EARTH_LATITUDE * (lat2 - lat1);

        return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * Same formula as calcDistance, with degrees converted through the class PI constant; each
     * point is passed longitude first.
     */
    public static double calcPlaneDistance(double longitude1, double latitude1, double longitude2,
                    double latitude2) {
        double EARTH_LATITUDE1 = 6356725;
        double EARTH_LATITUDE2 = 6378137;
        double lat1 = latitude1 * PI / 180.0;
        double Lon1 = longitude1 * PI / 180.0;
        double Lon2 = longitude2 * PI / 180.0;
        double lat2 = latitude2 * PI / 180.0;
        double EARTH_LATITUDE = (EARTH_LATITUDE2 - EARTH_LATITUDE1) * (90 - latitude1) / 90
                        + EARTH_LATITUDE1;
        double deltaX = EARTH_LATITUDE * Math.cos(lat1) * (Lon2 - Lon1);
        double deltaY = EARTH_LATITUDE * (lat2 - lat1);
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    public static double calcPlaneDistanceLatLng(LatLng point1, LatLng point2) {
        // Reorders LatLng fields into calcPlaneDistance's longitude-first parameters.
        return calcPlaneDistance(point1.longitude, point1.latitude, point2.longitude, point2.latitude);
    }




    //计算与当前时间是否是同一天
    public static boolean isSameDay(long timeStamp) {
        // Compares year, month and day of month in the default time zone through the deprecated
        // Date getters.
        Date oldDate = new Date(timeStamp);
        Date now = new Date();
        return oldDate.getYear() == now.getYear() && oldDate.getMonth() == now.getMonth()
                        && oldDate.getDate() == now.getDate();
    }

    /**
     * 设置LocationClient 参数
     * @param  context 上下文
     * @param  locMode 定位模式
     * @param  listener 定位回调
     */
    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode locMode,
                                            DIDILocationListener listener) {
        // Starts from the manager's default update option, then sets a fixed module key and the
        // requested interval.
        DIDILocationManager locationManager = DIDILocationManager.getInstance(context);
        if (locationManager != null) {
            DIDILocationUpdateOption locationOption =
                    locationManager.getDefaultLocationUpdateOption();
            String bizId = "mapRouter.sdk";

            locationOption.setModuleKey(bizId);
            locationOption.setInterval(locMode);

            // Removes any earlier registration of this listener before registering it again with
            // the new option.
            locationManager.removeLocationUpdates(listener);
            locationManager.requestLocationUpdates(listener, locationOption);
        }
    }



    /**
     * 移除locationListener
     * @param  locationListener locationListener
     */
    public static void removeLocationListener(Context context, DIDILocationListener locationListener) {
        DIDILocationManager locationManager = DIDILocationManager.getInstance(context);
        if (locationManager != null) {
            locationManager.removeLocationUpdates(locationListener);
        }
    }


    /**
     * isSameValueRepeated and isRepeatedView share lastRepeat1sTime, so a call to either can
     * restart the window the other measures. This method checks the
     * value 0, the same key a null view gets in isRepeatedView.
     */
    public static boolean isRepeatedWithin1s() {
        return isSameValueRepeated(0);
    }

    /**
     * More than 2000 ms since the window start returns false and restarts the window; otherwise
     * true without moving it. Example from a window start T: a call at T+1500 returns true, at
     * T+2500 false and the window restarts there.
     */
    public static boolean isRepeatedWithin2s() {
        long now = SystemClock.elapsedRealtime();
        long d = now - lastRepeat2sTime;
        if (d > 2000) {
            lastRepeat2sTime = now;
            return false;
        }
        return true;
    }


    public static LatLng getCurrentLocation(Context context) {
        LatLng locationFromManager;
        // A config flag chooses between the age-checked lookup and the manager's last known
        // location filtered by isEffective; either path can return null.
        if (NavConfig.isNewLocationEnabled()) {
            locationFromManager = getCurrentLocationNew(context);
        } else {
            locationFromManager = getCurrentLocationOld(context);
        }
        return locationFromManager;
    }

    public static LatLng getCurrentLocationNew(Context context) {
        DIDILocation location = DIDILocBusinessHelper.getInstance().getLastKnownLocation(0);
        if (location != null) {

            // Compares wall-clock now with the fix time. Example with a 30 s validity setting: a
            // fix taken 31 s ago is rejected and null is returned.
            boolean locEffective =
                    System.currentTimeMillis() - location.getTime() <= NavConfig
                        .getLocationValiditySeconds() * 1000;
            if (locEffective) {
                // Both branches record the provider with a string outcome, so the store holds the
                // result of the latest check.
                LocationStore.saveStatus(location.getProvider(), "true");
                NavLog.d(TAG, "getCurrentLocationNew location is effect:" + location);
                return new LatLng(location.getLatitude(),
                    location.getLongitude());
            } else {
                NavLog.d(TAG, "getCurrentLocationNew location is not effect:" + location);
                LocationStore.saveStatus(location.getProvider(), "false");
            }
        }
        return null;
    }

    public static LatLng getCurrentLocationOld(Context ctx) {
        DIDILocation loc = DIDILocationManager.getInstance(ctx).getLastKnownLocation();
        NavLog.d(TAG, "getCurrentLocationOld location:" + loc);
        return toLatLng(loc);
    }

    /**
     * Skips the isEffective and age checks of the other lookups; only the origin point and
     * out-of-range coordinates are rejected.
     */
    public static LatLng getValidCurrentLocation(Context context) {
        DIDILocation diDILocation =
            DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (diDILocation != null) {
            LatLng p = new LatLng(diDILocation.getLatitude(),
                            diDILocation.getLongitude());

            if (!isInvalidLatLng((p))) {
                return p;
            }
        }
        return null;
    }

    /**
     * 将DiDiLocation转化为LatLng
     */
    public static LatLng toLatLng(DIDILocation loc) {
        // Null or not-effective locations both map to null.
        if (loc != null && loc.isEffective()) {
            return new LatLng(loc.getLatitude(), loc.getLongitude());
        }
        return null;
    }



    /**
     * Same pattern as isRepeatedWithin2s with an 8000 ms window and its own timestamp.
     */
    public static boolean isRepeatedWithin8s() {
        long now = SystemClock.elapsedRealtime();
        long d = now - lastRepeat8sTime;
        if (d > 8000) {
            lastRepeat8sTime = now;
            return false;
        }
        return true;
    }


    /**
     * A new key resets the key and the window and returns false; the same key returns true within
     * 1000 ms of the window start, false after, restarting the window. Example: 5 at T gives
     * false, 5 at T+400 true, 7 at T+600 false, then 5 at T+700 false because the key changed.
     */
    public static boolean isSameValueRepeated(int value) {
        if (lastRepeatValue != value) {
            lastRepeatValue = value;
            lastRepeat1sTime = SystemClock.elapsedRealtime();
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        long d = now - lastRepeat1sTime;
        if (d > 1000) {
            lastRepeat1sTime = now;
            return false;
        }
        return true;
    }

    public static boolean isRepeatedView(View v) {
        int code = 0;
        if (v != null) {
            // A view whose hashCode is 0 shares the key used for a null view.
            code = v.hashCode();
        }
        return isSameValueRepeated(code);
    }


    /**
     * Null is rejected here before the range check, which would otherwise dereference it.
     */
    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null && isValidLatLngRange(latLng);
    }

    public static boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    public static boolean isValidLatLngRange(LatLng latLng) {
        // Rejects only the exact origin, then bounds latitude to [-90, 90] and longitude to [-180,
        // 180], both inclusive. Double.compare treats -0.0 as unequal to 0.0, so a negative-zero
        // origin passes this test.
        if (Double.compare(latLng.latitude, 0.0) != 0 || Double.compare(latLng.longitude, 0.0) != 0) {
            return !(latLng.longitude > 180) && !(latLng.latitude > 90)
                            && !(latLng.longitude < -180) && !(latLng.latitude < -90);
        }
        return false;
    }

    public static boolean isValidCoordinate(double lat, double lon) {
        // Same bounds as isValidLatLngRange, but the origin is tested with MathUtils.isEqualDouble
        // rather than Double.compare.
        return !(MathUtils.isEqualDouble(lat, 0) && MathUtils.isEqualDouble(lon, 0)) && !(lon > 180)
                        && !(lat > 90) && !(lon < -180) && !(lat < -90);
    }

    /**
     * Activities report the whole display: maximum window metrics on API 31 and later, real
     * display metrics before; any other context falls back to resource display metrics.
     */
    public static void initScreenSize(Context context) {

        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowMetrics m =
                    ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = m.getBounds().width();
                screenHeight = m.getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay()
                        .getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        }

        // Swapped so the cache is portrait-oriented; a landscape 2340x1080 reading is stored as
        // width 1080, height 2340.
        if (screenWidth > screenHeight) {
            int width = screenWidth;
            screenWidth = screenHeight;
            screenHeight = width ;
        }
    }

    public static int getScreenWidth(Context context) {
        // For one particular manufacturer string the size is measured on every call; otherwise
        // only while the cache is 0 and a context is given, and with no context an empty cache
        // returns 0.
        if (DeviceInfo.getManufacturer().equals("huawei") || (screenWidth == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (DeviceInfo.getManufacturer().equals("huawei") || (screenHeight == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    public static String[] formatEstimatedTime(int type) {
        // Prefix 预计 is placed before the arrival time.
        return formatArrivalTimeParts("预计", type);
    }

    /**
     * type is a minute offset from now. content[1] is the arrival time as HH:mm; content[0] is the
     * prefix, plus 明天 when arrival falls after 23:59:59 today, or the weekday name when after
     * 23:59:59 tomorrow. Example: at 22:00 with type 180, arrival is 01:00 next day, giving prefix
     * plus 明天 and "01:00".
     */
    public static String[] formatArrivalTimeParts(String prefix, int type) {
        String[] content = new String[2];
        content[0] = prefix;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, type);
        Date date = calendar.getTime();
        content[1] = TIME_FORMAT.format(date);

        // Marks 23:59:59 of the current day; the millisecond field keeps its current value.
        Calendar yestoday = Calendar.getInstance();
        yestoday.set(Calendar.HOUR_OF_DAY, 23);
        yestoday.set(Calendar.MINUTE, 59);
        yestoday.set(Calendar.SECOND, 59);
        if (calendar.after(yestoday)) {
            // Moved to the end of the next day, so weekday names are used only from the day after
            // that onward.
            yestoday.add(Calendar.DAY_OF_YEAR, 1);
            if (calendar.after(yestoday)) {
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        content[0] += "周日";
                        break;
                    case Calendar.MONDAY:
                        content[0] += "周一";
                        break;
                    case Calendar.TUESDAY:
                        content[0] += "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        content[0] += "周三";
                        break;
                    case Calendar.THURSDAY:
                        content[0] += "周四";
                        break;
                    case Calendar.FRIDAY:
                        content[0] += "周五";
                        break;
                    case Calendar.SATURDAY:
                        content[0] += "周六";
                        break;
                    default:
                        break;
                }
            } else {
                content[0] += "明天";
            }
        }
        return content;
    }


    public static int dpToPx(Context context, int dpVal) {
        return scaleToPx(context, dpVal);
    }

    /**
     * Truncates rather than rounds: 197 dp at density 2.75 is 541.75, returned as 541.
     */
    public static int scaleToPx(Context context, float size) {
        return (int)(context.getResources().getDisplayMetrics().density * size);
    }

    /**
     * The background is detached before the bitmap is recycled, so the view does not draw a
     * recycled bitmap. Only BitmapDrawable backgrounds are touched; any other background stays in
     * place.
     */
    public static void recycleBackgroundBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getBackground();
        Bitmap oldBitmap = null;

        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            imageView.setBackgroundDrawable(null);
            oldBitmap = bitmapDrawable.getBitmap();
        }

        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
    }

    /**
     * Returns the background only when it is a BitmapDrawable, else null; nothing is detached or
     * recycled.
     */
    public static BitmapDrawable getBitmapDrawable(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable;
        }
        return null;
    }

    /**
     * With the remote toggle on, requests relayout and redraw at once, and if the toggle's
     * delayTimeInMills parameter (default 0) is positive, once more after that delay, skipped if
     * the view is detached by then. With the toggle off, only the log line is written.
     */
    public static void forceInvalidateView(final View view) {
        if (view != null) {
            boolean isApolloOpen = false;
            long delayTimeInMills = 0;
            IToggle iToggle =
                Apollo.getToggle("gray_map_navi_fix_view_not_show");
            if (iToggle != null && iToggle.allow()) {
                isApolloOpen = true;
            }
            if (isApolloOpen) {
                // iToggle is non-null here because isApolloOpen is set only after the null check.
                delayTimeInMills =
                    iToggle.getExperiment().getParam("delayTimeInMills", 0).intValue();
            }

            NavLog.d(TAG,
                "forceInvalidate view=" + view + " isApolloOpen=" + isApolloOpen + " delayTimeInMills="
                        + delayTimeInMills);
            if (isApolloOpen) {
                view.requestLayout();
                view.invalidate();
                if (delayTimeInMills > 0) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) {
                                NavLog.e(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                                return;
                            }
                            if (view.isAttachedToWindow()) {
                                view.requestLayout();
                                view.invalidate();
                            } else {
                                NavLog.e(TAG, "forceInvalidate post delay but view is not attached");
                            }

                        }
                    }, delayTimeInMills);
                }
            }

        } else {
            NavLog.e(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }

    /**
     * Splits a count into value / 60 and value % 60; zero or negative input gives [0, 1]. Example:
     * 135 gives [2, 15].
     */
    public static int[] splitHourMinute(int value) {
        int[] retVal = new int[2];

        if (value <= 0) {
            retVal[1] = 1;
            return retVal;
        }

        retVal[0] = value / 60;
        retVal[1] = value % 60;
        return retVal;
    }

    /**
     * Converts seconds to minutes rounding half up: 89 gives 1, 90 gives 2. Negative input and
     * exactly Integer.MAX_VALUE return 0.
     */
    public static int toMinutesRounded(long time) {
        if (time < 0 || time == Integer.MAX_VALUE) {
            return 0;
        }
        int minutes = (int) time / 60;
        long seconds = time % 60;
        return seconds >= 30 ? minutes + 1 : minutes;
    }



    /**
     * Up to 120 the value prints as is, floored at 1. Above 120, 3 is added and it is printed in
     * units of 60 with one truncated decimal, dropped when 0. Example: 125 becomes 128 / 60 =
     * 2.13, so "2.1"; 177 becomes 180 / 60 = 3.0, so "3".
     */
    public static String formatHourValue(int value) {
        if (value <= 120) {
            if (value <= 0) {
                value = 1;
            }
            return String.valueOf(value);
        } else {
            String result;
            value = value + (value >= 60 ? 3 : 0);
            float temp = value / 60f;
            int tempValue = (int) (temp * 10);
            int decimalValue = tempValue % 10;
            if (decimalValue > 0) {
                result = tempValue / 10 + "." + decimalValue;
            } else {
                result = String.valueOf(tempValue / 10);
            }
            return result;
        }
    }

    /**
     * Above 60 returns seconds % 60 when isHourEnd is set, else seconds / 60; from 1 to 60 returns
     * the value unchanged, and below 1 returns "1". Example: 135 gives "15" or "2".
     */
    public static String formatDurationValue(int seconds, boolean isHourEnd) {
        String result;
        if (seconds > 60) {
            if (isHourEnd) {
                result = String.valueOf(seconds % 60);
            } else {
                result = String.valueOf(seconds / 60);
            }
        } else {
            if (seconds >= 1) {
                result = String.valueOf(seconds);
            } else {
                result = String.valueOf(1);
            }
        }
        return result;
    }

    /**
     * Label paired with formatDurationValue for the same arguments: minute for the remainder part
     * and for values up to 60, hour for the quotient part. With a null context the fixed Chinese
     * labels stand in for the string resources.
     */
    public static String getDurationUnit(Context context, int seconds, boolean isHourEnd) {
        String result;
        if (seconds > 60) {
            if (isHourEnd) {
                result = (context != null) ? context.getString(R.string.nav_common_minute) : "分钟";
            } else {
                result = (context != null) ? context.getString(R.string.nav_common_hour) : "小时";
            }
        } else {
            result = (context != null) ? context.getString(R.string.nav_common_minute) : "分钟";
        }
        return result;
    }

    /**
     * Same choice as getDurationUnit, but the remainder part uses the single-character minute
     * label; values up to 60 still get the full minute label.
     */
    public static String getDurationUnitSingle(Context context, int seconds, boolean isHourEnd) {
        String result;
        if (seconds > 60) {
            if (isHourEnd) {
                result =
                    (context != null) ? context.getString(R.string.nav_common_minute_single) : "分";
            } else {
                result = (context != null) ? context.getString(R.string.nav_common_hour) : "小时";
            }
        } else {
            result = (context != null) ? context.getString(R.string.nav_common_minute) : "分钟";
        }
        return result;
    }

    /**
     * The 120 threshold matches formatHourValue: up to 120 the value is shown as is with 分钟, above
     * it as hours with 小时.
     */
    public static String getTimeUnit(int seconds) {
        String result;
        if (seconds <= 120) {
            result = UNIT_MINUTE_CN;
        } else {
            result = UNIT_HOUR;
        }
        return result;
    }

    /**
     * Same 1000 threshold as formatDistance: below it 米, otherwise 公里.
     */
    public static String getDistanceUnit(int distance) {
        String result;
        if (distance < 1000) {
            result = UNIT_METER;
        } else {
            result = UNIT_KM;
        }
        return result;
    }

    /**
     * Values below 1000 print as whole meters; from 1000 up they print in kilometers with one
     * truncated decimal, dropped when it is 0 or the whole part reaches 100. Examples: 1550 gives
     * "1.5", 2049 gives "2", 123456 gives "123". Negative values and Integer.MAX_VALUE print "0".
     */
    public static String formatDistance(int distance) {
        String formatValue;
        int resultValue;
        if (distance < 0 || distance == Integer.MAX_VALUE) {
            resultValue = 0;
        } else {
            resultValue = distance;
        }
        if (resultValue < 1000) {
            formatValue = String.valueOf(resultValue);
        } else {
            resultValue = resultValue / 100;
            int decimalDistance = resultValue % 10;
            if (decimalDistance == 0) {
                resultValue = resultValue / 10;
                formatValue = "" + resultValue;
            } else {
                resultValue = resultValue / 10;
                if (resultValue >= 100) {
                    formatValue = resultValue + "";
                } else {
                    formatValue = resultValue + "." + decimalDistance;
                }
            }
        }
        return formatValue;
    }

    /**
     * A new formatter is built on each call with the default locale; a null or empty pattern
     * returns "", and an invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException.
     */
    public static String formatTime(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String formatCurrentTime(String format) {
        return formatTime(MapUtils.nowTimestamp(), format);
    }

    public static long nowTimestamp() {
        long now = System.currentTimeMillis();
        // A value under 100000000000 is read as seconds and scaled to milliseconds; a normal
        // millisecond clock is above that bound and passes through unchanged.
        if (now < 100000000000L) {
            now *= 1000;
        }
        return now;
    }

    /**
     * Fixed pattern with Locale.CHINA: eight date digits, a space, then 24-hour time with seconds.
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(date);
    }
}
