/*
 * Turns Date values into display strings using locale-adapted patterns. formatWithPattern treats
 * its pattern as a skeleton, gets the default locale's ordering from
 * DateFormat.getBestDateTimePattern and formats with a new SimpleDateFormat, returning an empty
 * string for a null date. formatRelative builds on it: from API 26 it compares the date's calendar
 * day with today in the system zone, adds a relative day word for today or yesterday, and
 * otherwise prints month, day, year and time; older versions get the fixed full pattern.
 */
package app.files;

import android.content.Context;
import android.icu.text.DisplayContext;
import android.icu.text.NumberFormat;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.ULocale;
import android.os.Build;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    /**
     * Shared instance used by the static formatDefault and inside formatRelative.
     */
    public static final DateFormatter INSTANCE = new DateFormatter();

    public static String formatDefault(Date date) {
        return INSTANCE.formatWithPattern(date, "EEE, dd MMM yyyy HH:mm:ss");
    }

    public final String formatRelative(Context context, Date date) {
        DateFormatter dateFormatter = INSTANCE;
        // The java.time types used below need API 26, so older devices get the same full pattern
        // as formatDefault.
        if (Build.VERSION.SDK_INT < 26) {
            return formatWithPattern(date, "EEE, dd MMM yyyy HH:mm:ss");
        }
        // Stays empty when date is null, so a null date yields an empty string.
        String str = "";
        if (date != null) {
            Instant instant = date.toInstant();
            LocalDate localDate = null;
            ZonedDateTime atZone = instant != null ? instant.atZone(ZoneId.systemDefault()) : null;
            if (atZone != null) {
                localDate = atZone.toLocalDate();
            }
            if (localDate != null) {
                // Counts whole calendar days from the date to today: a time on the previous
                // calendar day gives 1 even if it was under 24 hours ago, and a future date gives
                // a negative number that falls to the last branch.
                long between = ChronoUnit.DAYS.between(localDate, LocalDate.now());
                RelativeDateTimeFormatter relativeDateTimeFormatter = RelativeDateTimeFormatter.getInstance(ULocale.getDefault(), NumberFormat.getInstance(ULocale.getDefault()), RelativeDateTimeFormatter.Style.NARROW, DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE);
                if (between == 0) {
                    String format = relativeDateTimeFormatter.format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                    String timePattern;
                    // The hour skeleton follows the device's 24-hour setting, H for 24-hour clocks
                    // and h for 12-hour.
                    if (DateFormat.is24HourFormat(context)) {
                        timePattern = "Hm";
                    } else {
                        timePattern = "hm";
                    }
                    String formatWithPattern = dateFormatter.formatWithPattern(date, timePattern);
                    str = relativeDateTimeFormatter.combineDateAndTime(format, formatWithPattern);
                } else if (between == 1) {
                    String format2 = relativeDateTimeFormatter.format(RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                    String timePattern;
                    if (DateFormat.is24HourFormat(context)) {
                        timePattern = "Hm";
                    } else {
                        timePattern = "hm";
                    }
                    String formatWithPattern2 = dateFormatter.formatWithPattern(date, timePattern);
                    str = relativeDateTimeFormatter.combineDateAndTime(format2, formatWithPattern2);
                } else {
                    // Dates two or more days back, and future dates, get no relative word and
                    // return here directly.
                    return dateFormatter.formatWithPattern(date, DateFormat.is24HourFormat(context) ? "MMM dd yyyy Hm" : "MMM dd yyyy hm");
                }
            }
        }
        return str;
    }

    public final String formatWithPattern(Date date, String str) {
        String str2 = "";
        xi.e0_2.j(str, "pattern");
        if (date != null) {
            String bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), str);
            Locale locale = Locale.getDefault();
            String format = new SimpleDateFormat(bestDateTimePattern, locale).format(date);
            xi.e0_2.i(format, "simpleFormat.format(it)");
            str2 = format;
        }
        return str2;
    }
}
