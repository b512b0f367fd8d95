/*
 * Parses ISO 8601 timestamps that carry a numeric offset or Z, and formats dates with the pattern
 * constants here or any given pattern, in the default locale and time zone.
 */
package com.belravel.common.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses feed timestamps and formats dates for display in the device's time zone.
 */
public class DateFormatter {

    public static final String DATE_FORMATTER_MONTH_SHORT_AUS = "EEE d MMM";
    public static final String TIME_FORMATTER = "h:mm a";
    public static final String DATE_FORMATTER_DAY_MONTH_TIME_SEPARATED = "EEE d MMM | h:mm a";
    public static final String DATE_FORMATTER_MONTH_DAY_TIME_SEPARATED = "EEE MMM d | h:mm a";

    /**
     * Reads a timestamp such as "2026-03-05T19:40:00+11:00" or "2026-03-05T08:40:00Z".
     */
    public static Date parseIso8601(String timestamp) throws ParseException {
        // XXX accepts both Z and +11:00 style offsets, and Locale.US keeps parsing independent of
        // the device's locale; a new instance is made on each call because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        // Strict mode rejects out-of-range fields, such as month 13, instead of rolling them over
        // into the next year.
        format.setLenient(false);
        return format.parse(timestamp.trim());
    }

    public static String formatTime(Date date, boolean twentyFourHour) {
        return formatDate(date, twentyFourHour ? "HH:mm" : TIME_FORMATTER);
    }

    public static String formatNumericDate(Date date) {
        return formatDate(date, "d/M/yyyy");
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
