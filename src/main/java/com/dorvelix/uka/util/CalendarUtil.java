/*
 * Date arithmetic on the device's default time zone. Each helper goes through startOfDay, which
 * truncates a date to local midnight, so times of day never affect the results.
 */
package com.dorvelix.uka.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the expiry and repayment-day pickers.
 */
public class CalendarUtil {

    /**
     * 今天零点
     */
    public static Date today() {
        return startOfDay(new Date());
    }

    public static Date toDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * Calendar days from start to end, times of day ignored: today to any time ten days on is 10.
     * Negative when end is earlier.
     */
    public static int daysBetween(Date start, Date end) {
        // Both ends are truncated to midnight before subtracting, so 23:59 and 00:01 on the next
        // day are 1 day apart.
        long diff = startOfDay(end).getTime() - startOfDay(start).getTime();
        // Rounded so a daylight-saving hour does not lose a day.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    private static Date startOfDay(Date date) {
        // Uses the default time zone and locale, so midnight is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
