package com.lannemex.myapplication.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server, shown as "yyyy-MM-dd HH:mm".
 */
public class DateUtil {
    private static final String OUT = "yyyy-MM-dd HH:mm";
    private static final String[] IN = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Epoch milliseconds or one of the usual date texts become "yyyy-MM-dd HH:mm"; anything else
     * comes back as it is (null as "").
     */
    public static String stringToString(String time) {
        if (time == null) {
            return "";
        }
        String s = time.trim();
        if (s.matches("\\d{10,13}")) {
            long value = Long.parseLong(s);
            return format(new Date(s.length() == 10 ? value * 1000 : value));
        }
        for (String pattern : IN) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
            in.setLenient(false);
            try {
                return format(in.parse(s));
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return time;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(OUT, Locale.CHINA).format(date);
    }
}
