/*
 * Keeps a short rolling history of NMEA GGA sentences and uses the newest one to supply an
 * altitude for a known location. parse filters raw sentences and stores GGA ones through
 * addMessage. setLocation records the location to match against. getAltitude decodes the latest
 * stored sentence's position, converts it with CoordConverter and compares it with that location.
 * It returns the sentence's height field only when both positions agree to within 1e-6 degrees,
 * and -1 otherwise. reset empties the history and forgets the location.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import coord.CoordConverter;

import java.util.concurrent.CopyOnWriteArrayList;

public class NmeaParser {

    public static final int MAX_MESSAGES = 5;

    public Context context = null;
    public Location lastLocation;
    /**
     * A copy-on-write list, so readers such as getLastMessage can run alongside parse without
     * locking.
     */
    public CopyOnWriteArrayList<NmeaMessage> messages = new CopyOnWriteArrayList<>();

    public NmeaParser(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, although the other methods do not lock, so it does not exclude concurrent
     * parse calls.
     */
    public synchronized void reset() {
        messages.clear();
        lastLocation = null;
    }

    public void parse(String nmea, long timestamp) {
        if (nmea == null)
            return;

        if (!nmea.startsWith("$G"))
            return;

        try {
            // The talker prefix is skipped by taking characters 3 to 5 of the first field, so
            // "$GPGGA" and "$GNGGA" both yield "GGA"; a first field shorter than six characters
            // throws, and that exception is swallowed.
            String command = nmea.split(",")[0].substring(3, 6);
            if ("GGA".equals(command)) {
                addMessage(messages, nmea, timestamp);
            }
        } catch (Exception ex) {
        }
    }

    public NmeaMessage getLastMessage() {
        if (messages.size() > 0)
            return messages.get(messages.size() - 1);
        return null;
    }

    public final void addMessage(CopyOnWriteArrayList<NmeaMessage> messages, String message, long timestamp) {
        // The oldest entry is dropped before adding only when the size is above five, so the list
        // settles at six entries.
        if (messages.size() > MAX_MESSAGES)
            messages.remove(0);
        // Each entry records both the wall-clock time of arrival and the caller's timestamp.
        NmeaMessage nmeaMessage = new NmeaMessage(System.currentTimeMillis(), timestamp, message);
        messages.add(nmeaMessage);
    }

    public final double toDegrees(double value) {
        //DDDMM.MM
        //( DDD×60 + MM.MM) / 60
        int flag = (int) (value / 100);
        // With 4807.038 as input, flag is 48 and the minutes are 7.038, giving 48 + 7.038/60 =
        // 48.1173 degrees.
        double miniutes = value - flag * 100;
        return flag + miniutes / 60;
    }

    public void setLocation(Location location) {
        this.lastLocation = location;
    }

    public float getAltitude() {
        Location origLoc = lastLocation;
        NmeaMessage msg = getLastMessage();
        if (msg == null)
            return -1;

        String message = msg.getMessage();
        if (origLoc == null)
            return -1;

        try {
            // GGA fields by index: 2 is latitude, 3 is N or S, 4 is longitude, 5 is E or W, and 9
            // is altitude.
            String[] vals = message.split(",");
            String latVal = vals[2];
            String lngVal = vals[4];

            if (TextUtils.isEmpty(latVal) || TextUtils.isEmpty(lngVal))
                return -1;

            double lat = toDegrees(Double.parseDouble(latVal));
            double lng = toDegrees(Double.parseDouble(lngVal));

            String latDir = vals[3];
            if ('S' == latDir.charAt(0))
                lat = -lat;

            String lngDir = vals[5];
            if ('W' == lngDir.charAt(0))
                lng = -lng;

            // The converter takes longitude first and returns longitude at index 0 and latitude at
            // index 1.
            double[] latlng = CoordConverter.convert(lng, lat);
            double longitude = latlng[0];
            double latitude = latlng[1];

            // Only report the height when the last GGA fix matches the current location
            if (Math.abs(latitude - origLoc.getLatitude()) < 1e-6
                    && Math.abs(longitude - origLoc.getLongitude()) < 1e-6) {
                String heightVal = vals[9];
                if (TextUtils.isEmpty(heightVal))
                    return -1;
                return Float.parseFloat(heightVal);
            } else {
                return -1;
            }
        } catch (Exception ex) {
        }

        return -1;
    }

    public static class NmeaMessage {
        public long callbackTime;
        public long timestamp;
        public String message;

        public NmeaMessage(long callbackTime, long timestamp, String message) {
            this.callbackTime = callbackTime;
            this.timestamp = timestamp;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "NmeaMessage{" +
                    "callbackTime=" + callbackTime +
                    ", timestamp=" + timestamp +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
