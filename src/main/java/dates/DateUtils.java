package dates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date forms of the bookmark and history rows: the time they are stored with ("05 Mar 14:30",
 * English month names whatever the device language) and its Traditional Chinese display form
 * ("3月5日 14:30").
 */
public class DateUtils {

    public static final DateFormat STORED_DATE_FORMAT = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);

    public static final DateFormat DISPLAY_DATE_FORMAT_TC = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
}
