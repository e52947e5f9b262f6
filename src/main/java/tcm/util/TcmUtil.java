/*
 * Collects static helpers for an Android app: opening URLs, converting units and times, building a
 * request path, turning HTML text into text with clickable links, detecting an active
 * spoken-feedback accessibility service, throttling clicks, and routing to the ticket type screen.
 * The link helpers form a chain: linkify wraps one TcmClickableSpan and calls applyLinkSpans,
 * which parses the HTML and lays the supplied spans over its URLSpans through applySpan. When the
 * raw text contains a URL prefix, applyLinkSpans then hands off to withUrlSpans and linkUrlPrefix.
 * isAccessibilityEnabled combines the AccessibilityManager flag with hasFeedbackService, which
 * uses isServiceEnabled on newer systems. lastClickTime is shared state, read and written only
 * under the class lock in isFastClick.
 */
package tcm.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityManager;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.tickettype.TcmTicketTypeActivity;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmClickableSpan;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.router.RouterManager;
import app.dialog.TcmDialogManager;
import tcm.logging.TcmLogger;

public abstract class TcmUtil {
    //declare a array of url prefixes
    private static String[] URL_PREFIXES = {"http://", "https://", "rtsp://"};
    /**
     * Epoch millis of the previous isFastClick call; starting at 0 makes the first call compare
     * against the epoch, so it is never fast.
     */
    private static long lastClickTime = 0;
    /**
     * With matches() the whole string must be digits; the pattern also accepts "", so isNumeric
     * rejects empty input first.
     */
    private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");
    private static int pendingCount = 0;

    /**
     * check whether a string contains url prefix defined in {@link #URL_PREFIXES}
     */
    private static boolean containsUrlPrefix(String text) {
        // Null and "" both return false without scanning.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String prefix : URL_PREFIXES) {
            if (text.contains( prefix)) {
                return true;
            }
        }
        return false;
    }

    public static void openUrlInBrowser(Context context , String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any Throwable is caught, for example when no activity can handle the URI; the failure is
        // only logged and the call returns normally.
        try {
            Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(actionIntent);
        } catch (Throwable ex) {
            TcmLogger.getLogHelper().logThrowable( "TcmUtilz" , ex ) ;
        }
    }


    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density, and the cast truncates: 10.5 dp at
        // density 1.5 gives 15.75, which returns 15.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
        return px;
    }

    public static String formatTime(String time) {
        // time must be an epoch-millis string; Long.valueOf throws NumberFormatException on other
        // input and nothing here catches it. Output is 24-hour in the default time zone, such as
        // "14:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm" , Locale.ENGLISH ) ;
        return dateFormat.format( Long.valueOf(time));
    }


    public static String buildRequestPath(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getBaseRequest() == null) {
            return "";
        }
        // With version "v1", parent path "ticket" and path "list", this gives "v1/ticket/list",
        // since File.separator is "/" on Android.
        return networkCall.getBaseRequest().getVersion() + File.separator +
                networkCall.getBaseRequest().getParentPath() + File.separator +
                networkCall.getBaseRequest().getPath();
    }


    /**
     * Spans are given out in array order to the URLSpans in the order getSpans returns them;
     * surplus URLSpans keep only their URLSpan and surplus spans go unused. Null or empty text, or
     * null spans, returns the input unchanged.
     */
    private static CharSequence applyLinkSpans(CharSequence text, TcmClickableSpan[] spans, TcmViewOnClickListener listener) {
        if (text == null ||
                TextUtils.isEmpty(text.toString()) ||
                spans == null) {
            return text;
        }
        String htmlString = text.toString();
        CharSequence displayText;
        // The one-argument fromHtml is deprecated from N; flag 0 selects legacy mode there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //noinspection WrongConstant
            displayText = Html.fromHtml(htmlString, 0);
        } else {
            displayText = Html.fromHtml(htmlString);
        }
        // A mutable copy lets clickable spans be added over the parsed text; the original URLSpans
        // stay in place beside them.
        SpannableStringBuilder builder = new SpannableStringBuilder(displayText);
        URLSpan[] urlSpanArr = builder.getSpans(0, displayText.length(), URLSpan.class);
        int index = 0;
        for (URLSpan span : urlSpanArr) {
            // With the single span from linkify, only the first link gets it: for two links, the
            // second stays a plain URLSpan unless withUrlSpans later links it.
            if (spans.length > 0 && index < spans.length) {
                applySpan(builder, span, spans[index]);
                index++;
            }
        }
        // The test runs on the raw text, so a prefix that appears only inside an href attribute
        // also qualifies.
        if (containsUrlPrefix(text.toString())) {
            return withUrlSpans(text, builder, listener);
        } else {
            return builder;
        }
    }


    /**
     * Because only one span is passed, only the first link in the HTML becomes clickable.
     */
    public static CharSequence toLinkedText(String orgText, TcmClickableSpan span) {
        return toHtmlWithSpans(orgText, new TcmClickableSpan[]{span});
    }


    public static CharSequence toHtmlWithSpans(String orgText, TcmClickableSpan... spans) {
        // Unlike applyLinkSpans, empty or null input returns "" rather than the input, and
        // withUrlSpans is never applied.
        if (TextUtils.isEmpty(orgText) || spans == null) {
            return "";
        }
        CharSequence displayText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //noinspection WrongConstant
            displayText = Html.fromHtml(orgText, 0);
        } else {
            displayText = Html.fromHtml(orgText);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(displayText);
        URLSpan[] urlSpanArr = builder.getSpans(0, displayText.length(), URLSpan.class);
        int index = 0;
        for (URLSpan span : urlSpanArr) {
            if (spans.length > 0 && index < spans.length) {
                applySpan(builder, span, spans[index]);
                index++;
            }
        }
        return builder;
    }


    /**
     * Parses the text as HTML and replaces its links with clickable spans.
     */
    public static CharSequence linkify(CharSequence text, TcmViewOnClickListener listener) {
        if (text == null) {
            return "";
        }

        // Any failure while parsing or setting spans falls back to returning the original text.
        try {
            return applyLinkSpans(text, new TcmClickableSpan[]{new TcmClickableSpan(true, listener)}, listener);
        } catch (Throwable ex) {
            TcmLogger.getLogHelper().logThrowable( "TcmUtilz" , ex ) ;
        }
        return text;
    }


    public static String formatDateTime(String dateTime) {
        try {
            // 12-hour pattern; lowercasing the result turns the AM/PM marker into "am" or "pm".
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy hh:mm aa", Locale.ENGLISH );
            String timeText = dateFormat.format(Long.valueOf(dateTime));
            if (TextUtils.isEmpty(timeText)) {
                return "";
            }
            return timeText.toLowerCase();
        } catch (Throwable e) {
            TcmLogger.getLogHelper().logError( "TcmUtilz" , e.getMessage());
        }
        return "";
    }

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }

        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService( Context.ACCESSIBILITY_SERVICE);
            boolean accessibilityEnabled = false;

            if (accessibilityManager != null) {
                accessibilityEnabled = accessibilityManager.isEnabled();
            }

            // Both checks must pass: the manager flag is true when any accessibility service is
            // on, and hasFeedbackService narrows this to spoken-feedback services.
            boolean explorationEnabled = hasFeedbackService( context);
            return accessibilityEnabled && explorationEnabled;
        } catch (Throwable ex) {
            TcmLogger.getLogHelper().logError( "TcmUtilz", ex.getMessage());
        }
        return false;
    }

    private static boolean isServiceEnabled( Context context, String service) {
        // ENABLED_ACCESSIBILITY_SERVICES holds colon-separated "package/class" component names;
        // each is compared case-insensitively with service.
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        // A null setting value means no list is stored, and the method returns false.
        if (settingValue != null) {
            splitter.setString(settingValue);
            while (splitter.hasNext()) {
                String componentName = splitter.next();
                if (!TextUtils.isEmpty(componentName) && componentName.equalsIgnoreCase(service)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean canHandleIntent(Intent intent) {
        // Takes the context from TcmDataManager so callers need not pass one; a null context
        // reports the intent as unhandled.
        Context context = TcmDataManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
        // Any matching activity counts; flags 0 applies no extra filtering.
        return appList.size() > 0;
    }

    public static boolean isUrlAvailable(String url) {
        if (TextUtils.isEmpty(url)) {
            TcmLogger.getLogHelper().logError( "TcmUtilz" , "url is null.");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        boolean available = canHandleIntent(intent);
        TcmLogger.getLogHelper().logError( "TcmUtilz" , url + " available: " + available);
        return available;
    }

    public static boolean isFastClick() {
        // The lock keeps the read, compare and write of lastClickTime atomic across threads.
        synchronized (TcmUtil.class) {
            long currentTime = System.currentTimeMillis();
            long time = currentTime - lastClickTime;
            // abs also treats a clock set backwards as fast: a previous 10000 and a current 9800
            // give -200. lastClickTime is updated even on a fast click, so taps every 400 ms stay
            // blocked indefinitely.
            boolean isFast = Math.abs(time) < 500;
            lastClickTime = currentTime;
            if ( isFast ) {
                TcmLogger.getLogHelper().logInfo("TcmUtilz" , "is fast click") ;
            }
            return isFast;
        }
    }


    private static boolean hasFeedbackService(Context context) {
        // Finds installed services declaring the spoken-feedback accessibility category.
        Intent intent = new Intent ("android.accessibilityservice.AccessibilityService");
        intent.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveList = pm.queryIntentServices(intent, 0);
        boolean hasTalkBack = false;

        if ( resolveList == null || resolveList.size() <= 0) {
            return false;
        }

        // From O, each candidate's "package/class" is checked against the secure setting; earlier
        // versions instead look for any running service in the candidate's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (ResolveInfo item : resolveList) {
                int res = 0;
                res = isServiceEnabled(context, item.serviceInfo.packageName + "/" + item.serviceInfo.name) ? 1 : 0;

                // OR-accumulates without breaking early; one enabled candidate is enough for true.
                hasTalkBack = hasTalkBack | (res != 0);
            }
        } else {
            List<String> runningService = new ArrayList<>();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // MAX_VALUE asks for every running service the system will report.
            List<ActivityManager.RunningServiceInfo> runningServiceInfoList = manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo service : runningServiceInfoList) {
                runningService.add(service.service.getPackageName());
            }

            for (ResolveInfo info : resolveList) {
                // The match is by package only, so any running service of that package counts.
                if (runningService.contains(info.serviceInfo.packageName)) {
                    hasTalkBack = true;
                }
            }
        }
        return hasTalkBack;
    }

    public static boolean isNumeric(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return false;
        } else {
            // "0123" passes; "12a", "-5" and "1.5" fail.
            Matcher isNum = NUMBER_PATTERN.matcher( inputString);
            return isNum.matches();
        }
    }

    public static void showTicketTypeHint(final Context context) {
        if (context == null) {
            return;
        }
        // When the data manager reports first use, a confirm/cancel dialog appears: confirm opens
        // the ticket type screen, cancel only records the click for analytics. Otherwise the
        // screen opens directly.
        if (TcmDataManager.getInstance().isTicketTypeFirst(context )) {
            TcmDialogManager.showResourceTwoButtonDialog(
                    context ,
                    R.string.EMAM_TicketType_Title_Text ,
                    R.string.TicketChange_FirstUse_Dialog_Text,
                    R.string.EMAM_General_Confirm_Text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RouterManager.getInstance().openActivity(TcmTicketTypeActivity.class);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }, R.string.EMAM_General_Cancel_Text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
        } else {
            RouterManager.getInstance().openActivity(TcmTicketTypeActivity.class);
        }

    }

    /**
     * Only a Spannable input can carry URLSpans; a plain String returns builder unchanged. Spans
     * are looked up in text, but the range comes from the parsed builder's length.
     */
    private static CharSequence withUrlSpans(CharSequence text, SpannableStringBuilder builder , TcmViewOnClickListener listener) {

        if ( TextUtils.isEmpty(text) ) {
            return builder;
        }
        if (text instanceof Spannable) {
            String spannedUrl = builder.toString();
            URLSpan[] spans = ((Spannable)text).getSpans(0, spannedUrl.length(), URLSpan.class);
            if (spans.length == 0) {
                return builder ;
            }
            // Each URL is tried against all three prefixes; linkUrlPrefix acts only for the prefix
            // the URL starts with.
            for (URLSpan span : spans) {
                String url = span.getURL();
                for (String prefix : URL_PREFIXES) {
                    linkUrlPrefix(url ,prefix , listener , builder);
                }
            }
            return builder;
        }
        return builder;
    }


    /**
     * Reuses the URLSpan's start, end and flags so the clickable span covers exactly the same
     * characters.
     */
    private static void applySpan(SpannableStringBuilder builder, URLSpan span, TcmClickableSpan actionSpan) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flag = builder.getSpanFlags(span);
        builder.setSpan(actionSpan, start, end, flag);
    }

    private static void linkUrlPrefix(String url, String prefix, TcmViewOnClickListener listener, SpannableStringBuilder builder) {
        if (url.indexOf(prefix) != 0 ) {
            return;
        }
        String spannedUrl = builder.toString();
        if (TextUtils.isEmpty(spannedUrl)) {
            return;
        }
        int start = spannedUrl.indexOf(url);
        if (start < 0) {
            return;
        }
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span and text inserted at
        // the end does not.
        builder.setSpan(new TcmClickableSpan(true, listener),
                start, start + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


}
