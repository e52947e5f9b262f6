/*
 * Provides shared date formatters and helpers that turn server timestamps into Date values and
 * dates into display text. Most pattern formatters are built here, the locale-dependent ones come
 * from DateFormats.Companion, and the static block pins a subset of them to Hong Kong time.
 * parseDate recognises a fixed set of ISO-like shapes and rewrites each into one offset-bearing
 * pattern. formatRelativeTime turns a time span into a day, hour or minute phrase, and
 * dateDeserializer plugs parseDate into Gson.
 */
package app.format;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;
import utilV2.LogUtil2;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {

    public static final SimpleDateFormat dateSlashFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    public static final SimpleDateFormat dateMinuteSlashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateTimeSlashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat dateTimeDashFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateDashFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat dateSlashDefaultFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    public static final SimpleDateFormat compactDateTimeFormat =
            new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH);

    public static final SimpleDateFormat localDateFormat;
    public static final SimpleDateFormat localDateTimeFormat;
    public static final SimpleDateFormat localTimeFormat;
    public static final SimpleDateFormat localShortFormat;
    /**
     * Declared after several formatters but read only in the static block, which runs after all
     * field initialisers, so the zone is set by then.
     */
    private static final TimeZone hongKongZone = TimeZone.getTimeZone("Asia/Hong_Kong");
    public static final SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年M月", Locale.ENGLISH);
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

    public static final SimpleDateFormat localLongDateFormat;
    public static final SimpleDateFormat localMediumDateFormat;
    public static final SimpleDateFormat localWeekFormat;
    public static final SimpleDateFormat localDayFormat;
    public static final SimpleDateFormat dayFirstDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.CHINA);

    /**
     * Used only by parseDate. Every input that reaches it has an explicit offset such as +0800 or
     * +0000 appended, so the formatter's own time zone does not decide the result.
     */
    private static final SimpleDateFormat isoOffsetDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);

    static {
        DateFormats.Companion companion = DateFormats.Companion;
        localDateFormat = companion.getDayMonthYearFormat();
        localDateTimeFormat = companion.getDayMonthYearTimeFormat();
        localTimeFormat = companion.getDayMonthTimeFormat();
        localShortFormat = companion.getDayMonthFormat();
        localLongDateFormat = companion.getYearMonthDayChineseFormat();
        localMediumDateFormat = companion.getDayMonthYearFormat();
        localWeekFormat = companion.getYearMonthDayChineseFormat();
        localDayFormat = companion.getDayMonthYearFormat();
        // Only the formatters listed below are given Hong Kong time; localTimeFormat,
        // localShortFormat and the remaining fields are not touched here.
        dateSlashFormat.setTimeZone(hongKongZone);
        dayFirstDateFormat.setTimeZone(hongKongZone);
        dateMinuteSlashFormat.setTimeZone(hongKongZone);
        dateTimeSlashFormat.setTimeZone(hongKongZone);
        dateTimeDashFormat.setTimeZone(hongKongZone);
        timeFormat.setTimeZone(hongKongZone);
        dateDashFormat.setTimeZone(hongKongZone);
        compactDateTimeFormat.setTimeZone(hongKongZone);
        localDateFormat.setTimeZone(hongKongZone);
        localDateTimeFormat.setTimeZone(hongKongZone);
    }

    /**
     * Synchronized because every call shares the one mutable isoOffsetDateTimeFormat. Returns null
     * for null input and for any string that matches none of the shapes below; an unmatched string
     * falls through to the error log.
     */
    public static synchronized Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // 2018-06-08T20:01:15
            if (date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}") ||
                    // 2018-06-08T20:01:15.211004
                    date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]+")) {
                // Keeping the first 19 characters drops any fractional seconds, and a zone-less
                // time is read as UTC+8. For example, 2018-06-08T20:01:15.211004 becomes
                // 2018-06-08T20:01:15+0800, which is 12:01:15 UTC.
                return isoOffsetDateTimeFormat.parse(date.substring(0, 19).concat("+0800"));
            }
            // 2018-06-08T20:01:15Z
            if (date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z") ||
                    // 2018-06-08T20:01:15.211004Z
                    date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]+Z")) {
                return isoOffsetDateTimeFormat.parse(date.substring(0, 19).concat("+0000"));
            }
            // 2018-06-08 20:01:15
            if (date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}")) {
                // The space is replaced by T and, unlike the zone-less T form, this shape is read
                // as UTC. For example, 2018-06-08 20:01:15 becomes 2018-06-08T20:01:15+0000.
                return isoOffsetDateTimeFormat.parse(date.substring(0, 10).concat("T").concat(date.substring(11, 19)).concat("+0000"));
            }
            // 2018-06-08
            if (date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
                // A bare date means midnight at UTC+8, which is 16:00 UTC on the previous day.
                return isoOffsetDateTimeFormat.parse(date.substring(0, 10).concat("T00:00:00+0800"));
            }
            // 2018-06-08Z
            if (date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}Z")) {
                return isoOffsetDateTimeFormat.parse(date.substring(0, 10).concat("T00:00:00+0000"));
            }
        } catch (Exception e) {
            // A parse failure is logged here and then also reaches the general error log below
            // before null is returned.
            LogUtil2.logException("LSDateFormatter", "Cannot parse date", e);
        }
        LogUtil2.logError("LSDateFormatter", "Cannot parse date ".concat(date));
        return null;
    }

    /**
     * Divides the span toTime − fromTime by decreasing units and reports the largest non-zero one.
     * A span of 364 days or more is shown as fromTime formatted with dateFormat, or with
     * DateFormats.getDateFormat() when dateFormat is null. For example, 9,000,000 ms gives day 0
     * and hr 2, so the result is 2 plus the plural hours string. A zero or negative span makes
     * every count non-positive and yields the just-now string.
     */
    public static String formatRelativeTime(long fromTime, long toTime, SimpleDateFormat dateFormat) {
        long difference = toTime - fromTime;
        long days = difference / (364 * 24 * 60 * 60 * 1000L);
        long day = difference / (24 * 60 * 60 * 1000);
        long hr = difference / (60 * 60 * 1000);
        long min = difference / (60 * 1000);
        String langStr = "";
        if (days > 0) {
            return (dateFormat == null) ? DateFormats.getDateFormat().format(new Date(fromTime)) : dateFormat.format(new Date(fromTime));
        } else {
            // English text gets a space between the number and the unit; other languages join them
            // directly.
            if (AppUtils.isEnglish()) langStr = " ";
            if (day > 0) {
                return (day > 1) ? String.format("%d" + langStr + MTRMobileApplication.getInstance().getString(R.string.v3_date_format_days), day) : String.format("%d" + langStr + MTRMobileApplication.getInstance().getString(R.string.v3_date_format_day), day);
            } else if (hr > 0) {
                return (hr > 1) ? String.format("%d" + langStr + MTRMobileApplication.getInstance().getString(R.string.v3_date_format_hours), hr) : String.format("%d" + langStr + MTRMobileApplication.getInstance().getString(R.string.v3_date_format_hour), hr);
            } else if (min > 0) {
                return (min > 1) ? String.format("%d" + langStr + MTRMobileApplication.getInstance().getString(R.string.v3_date_format_minutes), min) : String.format("%d" + langStr + MTRMobileApplication.getInstance().getString(R.string.v3_date_format_minute), min);
            } else {
                return MTRMobileApplication.getInstance().getString(R.string.profile_inbox_just_now);
            }
        }

    }

    public static String formatRelativeTimeShort(long fromTime, long toTime) {
        return formatRelativeTime(fromTime, toTime, null);
    }

    /**
     * Each JSON element is read as a string and passed to parseDate, so an unrecognised date
     * string comes back as null instead of failing deserialization.
     */
    public static final JsonDeserializer<Date> dateDeserializer =
            (json, typeOfT, context) -> deserializeDate(json,typeOfT,context);

    @Nullable
    private static Date deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json != null ? parseDate(json.getAsString()) : null;
    }
}
