/*
 * Turns a size count into a short human-readable string with a scale letter, and parses timestamps
 * in an RFC 1123 style pattern that has no zone field, reading them as UTC.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class FormatUtils {

    public static final SimpleDateFormat rfc1123Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);

    static {
        Pattern.compile("\\{([0-9]+)\\}");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).setTimeZone(timeZone);
        // Only this shared formatter keeps the UTC zone, and parseDate reads every timestamp
        // through it.
        rfc1123Format.setTimeZone(timeZone);
    }

    public static String formatSize(long size, String unit) {
        String format;
        // Values under 1000 are returned unscaled, so 999 with unit "B" gives "999B" with no
        // space.
        if (size < 1000) {
            return size + unit;
        }
        double d = (double) size;
        int i = 0;
        // Divides by 1024 until the value drops below 1000, at most five times, and i then picks
        // the letter from KMGTP; for example, 1500 gives d≈1.465, i=1 and 'K'.
        while (d >= 1000.0d && i < 5) {
            d /= 1024.0d;
            i++;
        }
        char charAt = "KMGTP".charAt(i - 1);
        String pattern = android.support.v4.media.a_2.l("%s %c", unit);
        int decimals = 3;
        if (i >= 4) {
            format = String.format(Locale.getDefault(), "%.03f", Double.valueOf(Math.floor(d * 1000.0d) / 1000.0d));
        } else if (i == 3) {
            format = String.format(Locale.getDefault(), "%.02f", Double.valueOf(Math.floor(d * 100.0d) / 100.0d));
        } else {
            // Below the fourth letter, fewer decimals are kept as the number grows: 1.465 becomes
            // 1.46, 15.27 becomes 15.2 and 150.9 becomes 150, because Math.floor truncates rather
            // than rounds.
            decimals = d >= 100.0d ? 0 : d >= 10.0d ? 1 : 2;
            if (decimals == 0) {
                format = String.format(Locale.getDefault(), "%.0f", Double.valueOf(Math.floor(d)));
            } else if (decimals == 1) {
                format = String.format(Locale.getDefault(), "%.01f", Double.valueOf(Math.floor(d * 10.0d) / 10.0d));
            } else if (decimals == 2) {
                format = String.format(Locale.getDefault(), "%.02f", Double.valueOf(Math.floor(d * 100.0d) / 100.0d));
            } else {
                format = String.format(Locale.getDefault(), "%.03f", Double.valueOf(Math.floor(d * 1000.0d) / 1000.0d));
            }
        }
        return String.format(pattern, format, Character.valueOf(charAt));
    }

    public static Date parseDate(String str) {
        try {
            Date date = rfc1123Format.parse(str);
            // Times at or before the epoch are clamped to Date(0), and any exception from parsing
            // yields null.
            return date.getTime() <= 0 ? new Date(0) : date;
        } catch (Exception e) {
            return null;
        }
    }
}
