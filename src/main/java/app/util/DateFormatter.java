/*
 * Formats timestamps for display. One method applies a SimpleDateFormat pattern to seconds or
 * milliseconds; the other names the weekday in a short or long Chinese form. Both use the device's
 * default locale and time zone and return an empty string instead of throwing.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    public final String formatTimestamp(long timestamp, String format) {
        String result;
        try {
            // 10-digit timestamps are in seconds
            long newTimestamp = String.valueOf(timestamp).length() == 10 ? timestamp * 1000 : timestamp;
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String formatted = sdf.format(new Date(newTimestamp));
            return formatted;
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public final String weekdayName(Long timestamp, Boolean sundayFirst) {
        String sunday;
        String monday;
        String tuesday;
        String wednesday;
        String thursday;
        String friday;
        String saturday;
        if (timestamp == null) {
            return "";
        }
        timestamp.longValue();
        // TRUE selects the 周 forms; FALSE or null selects the 星期 forms.
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            sunday = "周日";
        } else {
            sunday = "星期日";
        }
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            monday = "周一";
        } else {
            monday = "星期一";
        }
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            tuesday = "周二";
        } else {
            tuesday = "星期二";
        }
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            wednesday = "周三";
        } else {
            wednesday = "星期三";
        }
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            thursday = "周四";
        } else {
            thursday = "星期四";
        }
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            friday = "周五";
        } else {
            friday = "星期五";
        }
        if (Intrinsics.areEqual(sundayFirst, Boolean.TRUE)) {
            saturday = "周六";
        } else {
            saturday = "星期六";
        }
        // The array starts with Sunday to match Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1
        // to SATURDAY = 7.
        String[] name = {sunday, monday, tuesday, wednesday, thursday, friday, saturday};
        int index = 0;
        Calendar calendar = Calendar.getInstance();
        // Unlike formatTimestamp, this takes the value as milliseconds with no check for seconds.
        calendar.setTime(new Date(timestamp.longValue()));

        // Subtracting 1 maps SUNDAY to index 0 and SATURDAY to 6; index stays 0 if the result is
        // negative.
        int tempIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (tempIndex >= 0) {
            index = tempIndex;
        }
        return name[index];
    }
}
