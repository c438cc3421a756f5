package com.torlebex.jiangwoo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the screens, in the device's time zone: "yyyy-MM-dd HH:mm" for times of orders,
 * messages and comments, "yyyy-MM-dd" for a day (the start date of a space order, also the text
 * sent to the server).
 */
public class DateUtil {
    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_DAY = "yyyy-MM-dd";

    /**
     * A null date gives "".
     */
    public static String getTimeFromDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(PATTERN_TIME, Locale.CHINA).format(date);
    }

    /**
     * A null date gives "".
     */
    public static String getTimeWithNoHour(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(PATTERN_DAY, Locale.CHINA).format(date);
    }

    /**
     * This moment one day later.
     */
    public static Date getNextDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * True once the given expiry time has passed. A null expiry never passes.
     */
    public static boolean isOverTime(Date expiresAt) {
        return expiresAt != null && expiresAt.before(new Date());
    }
}
