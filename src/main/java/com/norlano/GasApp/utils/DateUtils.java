/*
 * Formats and parses dates with a caller-supplied SimpleDateFormat pattern and the Chinese locale,
 * building a new formatter on every call.
 */
package com.norlano.GasApp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String dateToString(Date date, String pattern) {
        // No formatter instance is shared between calls, so concurrent callers never touch the
        // same SimpleDateFormat state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Null when the text does not match the pattern. */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
