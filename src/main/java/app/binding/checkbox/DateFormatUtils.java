/*
 * Keeps the app's shared SimpleDateFormat instances, turns server date strings into Date values,
 * and renders the time between two timestamps as a short localized label. Static fields are set in
 * source order, so the static block below runs after every format above it exists and before
 * dateDeserializer and isoOffsetFormat are assigned. Many public fields are aliases of one
 * instance, so a time-zone change made through one name shows through every other name. parseDate
 * holds the lock on isoOffsetFormat while it parses, and the Gson deserializer sends every date
 * element through parseDate.
 */
package app.binding.checkbox;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import utilV2.AppLogger;

public abstract class DateFormatUtils {

    /**
     * The static block sets this to Hong Kong time, so it prints Hong Kong wall-clock dates
     * whatever the device zone is.
     */
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    public static final SimpleDateFormat slashDateMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

    public static final SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * A separate instance with the same pattern as slashDateFormat, but the static block does not
     * set its zone, so it formats in the device's default time zone.
     */
    public static final SimpleDateFormat slashDateFormatShort = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH);
    /**
     * These four come ready-made from DateFormats; only the first two get the Hong Kong zone
     * below, and that change is made on the very instances DateFormats returned.
     */
    public static final SimpleDateFormat localizedDateFormat = DateFormats.Companion.getDateFormat();
    public static final SimpleDateFormat localizedDateTimeFormat = DateFormats.Companion.getDateTimeFormat();
    public static final SimpleDateFormat localizedShortDateFormat = DateFormats.Companion.getDayMonthFormat();
    public static final SimpleDateFormat localizedShortDateTimeFormat = DateFormats.Companion.getDateTimeMinuteFormat();

    private static final TimeZone hongKongTimeZone = TimeZone.getTimeZone("Asia/Hong_Kong");

    /**
     * Same pattern as dashDateTimeFormat, but a distinct instance left in the device's default
     * zone.
     */
    public static final SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final SimpleDateFormat chineseMonthFormat = new SimpleDateFormat("yyyy年M月", Locale.ENGLISH);
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

    /**
     * The pattern and locale are picked once, when the class is initialized; the fields are final,
     * so a later language change does not switch them.
     */
    public static final SimpleDateFormat localizedMonthYearFormat = DateFormats.Companion.createFormat(MtrUtils.isEnglish() ? "MMMM yyyy" : "yyyy年M月", MtrUtils.isEnglish());
    public static final SimpleDateFormat localizedDayMonthFormat = DateFormats.Companion.getDayMonthFormat();
    public static final SimpleDateFormat localizedWeekdayFormat = DateFormats.Companion.createFormat("EEEE", MtrUtils.isEnglish());
    public static final SimpleDateFormat localizedFullDateFormat = DateFormats.Companion.createFormat(MtrUtils.isEnglish() ? "EEEE, d MMM yyyy" : "yyyy年M月d日 EEEE", MtrUtils.isEnglish());

    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.CHINA);
    /** A date in Chinese (dateFormatT) and in English (dateFormatS), in the patterns of localizedFullDateFormat without the weekday. */
    public static final SimpleDateFormat dateFormatT = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
    public static final SimpleDateFormat dateFormatS = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);

    // Names other screens read for the same formats: the English and Chinese date (and date-time)
    // patterns of DateFormats, and the slash/dash patterns above.
    public static final SimpleDateFormat englishDateFormat = DateFormats.Companion.getDayMonthYearFormat();
    public static final SimpleDateFormat chineseDateFormat = DateFormats.Companion.getYearMonthDayChineseFormat();
    /**
     * localDateFormat, nonEnglishDateFormat, defaultDateFormat and dateFormatLocal hold the same
     * object as chineseDateFormat, not copies of it.
     */
    public static final SimpleDateFormat localDateFormat = chineseDateFormat;
    public static final SimpleDateFormat nonEnglishDateFormat = chineseDateFormat;
    public static final SimpleDateFormat defaultDateFormat = chineseDateFormat;
    public static final SimpleDateFormat dateFormatLocal = chineseDateFormat;
    public static final SimpleDateFormat dateFormatEnglish = englishDateFormat;
    public static final SimpleDateFormat englishDateTimeFormat = DateFormats.Companion.getDayMonthYearTimeFormat();
    public static final SimpleDateFormat localDateTimeFormat = DateFormats.Companion.getYearMonthDayTimeChineseFormat();
    public static final SimpleDateFormat dateTimeFormatK = englishDateTimeFormat;
    public static final SimpleDateFormat dateTimeFormatL = localDateTimeFormat;
    public static final SimpleDateFormat englishUpdateDateFormat = englishDateTimeFormat;
    public static final SimpleDateFormat chineseUpdateDateFormat = localDateTimeFormat;
    public static final SimpleDateFormat SLASH_DATE_FORMAT = slashDateFormat;
    public static final SimpleDateFormat DASH_DATE_FORMAT = dashDateFormat;
    public static final SimpleDateFormat SLASH_DATE_TIME_FORMAT = slashDateTimeFormat;
    public static final SimpleDateFormat SLASH_DATETIME_FORMAT = slashDateTimeFormat;
    public static final SimpleDateFormat defaultDateTimeFormat = localDateTimeFormat;
    public static final SimpleDateFormat dateFormatEn = englishDateFormat;
    public static final SimpleDateFormat dateFormatTc = localDateFormat;
    public static final SimpleDateFormat receiptDateFormatEn = englishDateFormat;
    public static final SimpleDateFormat receiptDateFormatTc = localDateFormat;
    public static final SimpleDateFormat englishReceiptDateFormat = englishDateFormat;
    public static final SimpleDateFormat defaultReceiptDateFormat = localDateFormat;
    public static final SimpleDateFormat englishDisplayFormat = englishDateFormat;
    public static final SimpleDateFormat localDisplayFormat = localDateFormat;
    // CMS dates come dash-separated; the receipt form shows them slash-separated.
    public static final SimpleDateFormat SOURCE_DATE_FORMAT = dashDateFormat;
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = slashDateFormat;
    // A city-saver transaction's purchase date: entered and shown in the language's date format,
    // sent dash-separated.
    public static final SimpleDateFormat mtr3DateFormatEn = englishDateFormat;
    public static final SimpleDateFormat mtr3DateFormatTc = chineseDateFormat;
    /**
     * dateFormat is dashDateFormat itself and so formats in Hong Kong time.
     */
    public static final SimpleDateFormat dateFormat = dashDateFormat;

    static {
        // Apply static HK timezone
        slashDateFormat.setTimeZone(hongKongTimeZone);
        dayMonthYearFormat.setTimeZone(hongKongTimeZone);
        slashDateMinuteFormat.setTimeZone(hongKongTimeZone);
        slashDateTimeFormat.setTimeZone(hongKongTimeZone);
        dashDateTimeFormat.setTimeZone(hongKongTimeZone);
        timeOnlyFormat.setTimeZone(hongKongTimeZone);
        dashDateFormat.setTimeZone(hongKongTimeZone);
        compactDateTimeFormat.setTimeZone(hongKongTimeZone);
        localizedDateFormat.setTimeZone(hongKongTimeZone);
        localizedDateTimeFormat.setTimeZone(hongKongTimeZone);
    }

    /**
     * Register this with Gson for Date so JSON date strings go through parseDate; a string
     * parseDate cannot read becomes null rather than an exception.
     */
    public static final JsonDeserializer<Date> dateDeserializer = (json, typeOfT, context) -> deserializeDate(json, typeOfT, context);
    /**
     * Each branch of parseDate rebuilds its input into this exact pattern with an explicit offset,
     * so the result never depends on this format's own time zone, which is not set.
     */
    private static final SimpleDateFormat isoOffsetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);

    /**
     * Primitive elements are read through getAsString; the type and context arguments are not
     * used.
     */
    private static Date deserializeDate(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) {
        return (jsonElement != null) ? parseDate(jsonElement.getAsString()) : null;
    }

    /**
     * Accepts five shapes of date string and returns null for null, for any other shape and for a
     * parse failure. Fractional seconds of any length are dropped by keeping only the first 19
     * characters, so the result holds whole seconds.
     */
    public static Date parseDate(final String s) {
        if (s == null) {
            return null;
        }

        try {
            synchronized (isoOffsetFormat) {
            // Branch order sets the zone: a 'T' date-time with no zone is read as +0800, one
            // ending in Z as UTC, a space-separated date-time as UTC, a bare date as midnight
            // +0800, and a bare date ending in Z as midnight UTC. For example
            // "yyyy-MM-ddTHH:mm:ss.123" loses ".123" and gains "+0800" before parsing.
            if (s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}") ||
                    s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]+")) {
                return isoOffsetFormat.parse(s.substring(0, 19).concat("+0800"));
            } else if (s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z") ||
                    s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]+Z")) {
                return isoOffsetFormat.parse(s.substring(0, 19).concat("+0000"));
            } else if (s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}")) {
                // Characters 0 to 9 are the date and 11 to 18 the time, so the space at index 10
                // is replaced by 'T' to fit isoOffsetFormat.
                return isoOffsetFormat.parse(s.substring(0, 10).concat("T").concat(s.substring(11, 19)).concat("+0000"));
            } else if (s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
                return isoOffsetFormat.parse(s.substring(0, 10).concat("T00:00:00+0800"));
            } else if (s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}Z")) {
                return isoOffsetFormat.parse(s.substring(0, 10).concat("T00:00:00+0000"));
            }
            }
        } catch (final Exception e) {
            // After a caught failure control falls through to the error log below, so a failed
            // parse is logged twice and returns null, just as an unmatched shape does.
            AppLogger.logException("LSDateFormatter", "Cannot parse date", e);
        }

        AppLogger.logError("LSDateFormatter", "Cannot parse date " + s);
        return null;
    }

    /**
     * With no format given, a gap of a year or more is printed with DateFormats.getDateFormat().
     */
    public static String formatElapsed(long fromTimestamp, long toTimestamp) {
        return formatElapsedWithFormat(fromTimestamp, toTimestamp, null);
    }

    /**
     * Takes whole-unit quotients of toTimestamp minus fromTimestamp and reports the largest
     * nonzero unit. A gap of 5,400,000 ms gives days 0, hours 1, minutes 90, so the result is "1"
     * plus the v3_date_format_hour string; a gap of 30 seconds, or a negative gap, leaves every
     * quotient at zero or below.
     */
    public static String formatElapsedWithFormat(long fromTimestamp, long toTimestamp, SimpleDateFormat format) {

        long time = toTimestamp - fromTimestamp;
        // A year is taken as 364 days; the (long) cast on the first factor makes the product,
        // 31,449,600,000 ms, be computed in long, since it would overflow an int.
        long years = time / ((long) 1000 * 60 * 60 * 24 * 364);
        long days = time / ((long) 1000 * 60 * 60 * 24);
        long hours = time / ((long) 1000 * 60 * 60);
        long minutes = time / ((long) 1000 * 60);

        // From 364 days on, the label becomes the absolute date of fromTimestamp; a gap of 363
        // days still prints "363" plus the v3_date_format_days string.
        if (years > 0) {
            if (format != null) {
                return format.format(new Date(fromTimestamp));
            } else {
                return DateFormats.getDateFormat().format(new Date(fromTimestamp));
            }
        } else {
            String unit;

            // Languages that put spaces between words get one between the number and the unit
            // string; others get the number joined straight to it.
            if (MtrUtils.hasWordSpacing()) {
                unit = " ";
            } else {
                unit = "";
            }

            if (days > 0) {
                if (days > 1) {
                    // The plural string is used above one unit and the singular string for exactly
                    // one.
                    return String.format("%d" + unit + MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_date_format_days), days);
                } else {
                    return String.format("%d" + unit + MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_date_format_day), days);
                }
            } else if (hours > 0) {
                if (hours > 1) {
                    return String.format("%d" + unit + MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_date_format_hours), hours);
                } else {
                    return String.format("%d" + unit + MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_date_format_hour), hours);
                }
            } else if (minutes > 0) {
                if (minutes > 1) {
                    return String.format("%d" + unit + MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_date_format_minutes), minutes);
                } else {
                    return String.format("%d" + unit + MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_date_format_minute), minutes);
                }
            } else {
                // Reached when the gap is under one minute, zero and negative gaps included.
                return MTRMobileApplication.getInstance().getLocalizedString(R.string.profile_inbox_just_now);
            }
        }
    }
}
