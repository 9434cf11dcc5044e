// Backend stand-in: the date texts the app reads. The app's DateDeserializer tries, in order,
// "yyyy-MM-dd@hh:mm:ss" (UTC), "yyyy-MM-dd hh:mm:ss" (UTC), "yyyy-MM-dd" (device zone) and
// "LLL dd, yyyy hh:mm:ss a" (UTC), all Locale.US. Its "hh" is the 12-hour field, so a 24-hour time
// from 12:00 to 12:59 would read as 00:xx; timestamps are therefore written in the last form, whose
// AM/PM marker makes them exact, and calendar days as "yyyy-MM-dd" (midnight in the device's zone,
// so the app's toLocalDate() gives the same day back). Date texts that DTOs keep as raw Strings
// (notices, invites, teams, wellness metrics) use "yyyy-MM-dd HH:mm:ss".
package com.ixviro.backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

public final class Dates {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm:ss a", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter RAW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private Dates() {
    }

    /** A java.util.Date field holding a calendar day. */
    public static String day(LocalDate date) {
        return date == null ? null : DAY.format(date);
    }

    /** A java.util.Date field holding a moment. */
    public static String timestamp(Instant instant) {
        return instant == null ? null : TIMESTAMP.format(instant);
    }

    /** A date-time the app keeps as a raw String, in the server's zone. */
    public static String raw(LocalDateTime time) {
        return time == null ? null : RAW.format(time);
    }

    public static String raw(Instant instant, ZoneId zone) {
        return instant == null ? null : RAW.format(LocalDateTime.ofInstant(instant, zone));
    }

    /** Parses a "yyyy-MM-dd" request value (a longer text keeps its first ten characters). */
    public static LocalDate parseDay(String text, String name) {
        if (text == null || text.isBlank()) throw ApiError.invalid("The " + name + " field is required.");
        String value = text.trim();
        if (value.length() > 10) value = value.substring(0, 10);
        try {
            return LocalDate.parse(value, DAY);
        } catch (DateTimeParseException e) {
            throw ApiError.invalid("The " + name + " is not a valid date (yyyy-MM-dd).");
        }
    }
}
