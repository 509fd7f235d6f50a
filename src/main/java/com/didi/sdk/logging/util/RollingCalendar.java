package com.didi.sdk.logging.util;

import java.util.Calendar;
import java.util.Date;

/** Log files roll daily: the next roll is the midnight after the given date. */
public class RollingCalendar {
    public long getNextRollTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }
}
