package com.fenbetec.mtrmobile.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmeria.starbeacon.transitsdk.TransitInfo;
import com.zenmeria.starbeacon.transitsdk.TransitState;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.db.MTRDBController;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser2;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.MTRAutoDownloadDataSettingActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETAMTRRouteInfo;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LineCodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import alighting2.AlightingReminderManager;
import appconfig.AppConfig;
import app.config.DataUpdateManager;
import app.config.DataUpdateManager2;
import app.update.AppConstants;
import app.update.AppUpdateInfo;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import app.binding.checkbox.BulletTagContext;
import app.binding.checkbox.BulletTagHandler;
import app.carbon.SpUtils;
import ticket.model.PurchasedTicket;
import app.ticket2.TicketManager;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.X509Certificate;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Holds only static members and nested types. Being abstract, it cannot be instantiated itself,
 * and its static fields act as process-wide state shared by every caller, with no locking around
 * any of them.
 */
public abstract class MtrUtils {
    /** The header row an index list may carry; null = none, counted as one row when set. */
    public static Object listHeader;

    /** The station the facility pages open on. */
    public static String selectedStation;

    /**
     * Overwrites the shared value with no check, so null or an empty id is stored as given and
     * seen by the next reader.
     */
    public static void setSelectedStation(String stationId) {
        selectedStation = stationId;
    }

    /**
     * Any parse failure gives null instead of an exception: a null string makes Double.parseDouble
     * throw NullPointerException, and text such as "abc" throws NumberFormatException; both are
     * caught here. For "22.3" and "114.1" the result is a LatLng at 22.3, 114.1, so callers must
     * check for null.
     */
    public static LatLng parseLatLng(String latString, String lngString) {
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(latString);
            longitude = Double.parseDouble(lngString);

            return new LatLng(latitude, longitude);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the asset assetPrefix + fileName to targetDir/fileName, creating targetDir when it is
     * missing and deleting any old copy first. Returns true only when the whole copy finished; any
     * exception is logged and gives false, and the finally block closes both streams on every
     * path. For targetDir "/data/x" and fileName "a.db" the file written is "/data/x/a.db".
     */
    public static boolean copyAssetToFile(Context context, String targetDir,
                                          String assetPrefix, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        // Stays empty until the destination path is built, so a failure in opening the asset logs
        // an empty path.
        String file = "";
        try {
            is = context.getAssets().open(assetPrefix + fileName);

            File targetFile = new File(targetDir);
            if (!targetFile.exists()) {
                // The result of mkdirs is not checked; if the folder still cannot be made, the
                // FileOutputStream below throws and the catch returns false.
                targetFile.mkdirs();
            }
            // Adds the separator only when it is absent, so "dir" and "dir/" both lead to "dir/" +
            // fileName.
            if (!targetDir.endsWith("" + File.separator)) {
                targetDir = targetDir + File.separator;
            }
            targetDir = targetDir + fileName;
            targetFile = new File(targetDir);
            // A file already at the target is deleted before writing. The delete result is
            // ignored, and if it fails, FileOutputStream still opens the file and truncates it.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            file = targetDir;
            os = new FileOutputStream(targetDir);
            copyStream(is, os);

            // Returning here still runs the finally block, which closes both streams before the
            // caller sees true.
            return true;
        } catch (Exception e) {
            AppLogger.logException("tag", "Failed to copy asset file: " + file,
                    e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
        }

        return false;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the len bytes actually read
     * so that a short final read does not write stale bytes left in the buffer. It neither flushes
     * nor closes the streams; the caller owns them.
     */
    private static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        int len;
        byte[] buffer = new byte[1024];

        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
    }

    /**
     * Same as copyAssetToFile with an empty prefix, so fileName is looked up at the root of the
     * assets folder.
     */
    public static boolean copyAsset(Context context, String targetDir,
                                    String fileName) {
        boolean result;
        result = copyAssetToFile(context, targetDir, "", fileName);

        return result;
    }

    // Big 5 Chinese character sorting
    public static int getBig5LevelOf(String text) throws UnsupportedEncodingException {
        // Starts at 0, the value returned for null or empty text. Only the first char is encoded,
        // with the Big5-HKSCS charset, and its bytes go to getBig5Level; if the platform lacks
        // that charset, UnsupportedEncodingException reaches the caller.
        int code = 0;
        if (!TextUtils.isEmpty(text) && text.length() > 0) {
            // A char that Big5-HKSCS cannot encode is replaced by the charset's replacement bytes.
            // An ASCII char encodes to one byte, which getBig5Level handles as a code with a zero
            // low byte.
            byte[] b = text.substring(0, 1).getBytes("Big5-HKSCS");

            code = getBig5Level(b);
        }
        return code;
    }

    // Maps a Big5-HKSCS code to the stroke count group of the character, 0 if unknown
    private static int getBig5Level(byte[] b) {
        // The level starts at 1, but every branch below assigns it, so only the table decides the
        // result.
        int code;
        int level = 1;

        // Builds a 16-bit code with the first byte high and the second low; a single byte gets a
        // low byte of 0. For bytes 0xA4 0x40 the code is 164 * 256 + 64 = 42048, which hits the
        // first branch and gives level 1. For the ASCII letter A, one byte 0x41, the code is 65 *
        // 256 = 16640, which lies below every listed range and falls through to level 0.
        if (b.length < 2) {
            code = ((b[0] & 0xff) << 8) + 0;
        } else {
            code = ((b[0] & 0xff) << 8) + (b[1] & 0xff);
        }

        // Branches are tested from the top and the first match wins, so a code listed in more than
        // one branch gets the lowest level. Most levels join one range from a lower code block
        // with one range from a higher block, plus a few single codes. Level 25 gathers many
        // ranges and single codes, and any code outside all of them yields 0, which isChineseChar
        // reads as not Chinese.
        if( code == 42048 || code == 42049 ){        //1
            level = 1;
        } else if( (code >= 42050 && code <= 42067) || (code >= 51520 && code <= 51524)){//2
            level = 2;
        } else if( (code >= 42068 && code <= 42110 ) || (code >= 51525 && code <= 51532)){//3
            level = 3;
        } else if( (code >= 42145 && code <= 42237 ) || (code >= 51533 && code <= 51554)){//4
            level = 4;
        } else if( (code >= 42238 && code <= 42463 ) || (code >= 51555 && code <= 51626)){//5
            level = 5;
        } else if( (code >= 42464 && code <= 42729 ) || (code >= 51627 && code <= 51801)){//6
            level = 6;
        } else if( (code >= 42730 && code <= 43202 ) || (code >= 51802 && code <= 52144)){//7
            level = 7;
        } else if( code == 41568 || (code >= 43203 && code <= 43844 ) || (code >= 52145 && code <= 52700)){//8
            level = 8;
        } else if( code == 41561 || code == 63962||  (code >= 43845 && code <= 44475 ) || (code >= 52701 && code <= 53447)){//9
            level = 9;
        } else if( code == 36682 || code == 41562|| (code >= 44476 && code <= 45229 ) || (code >= 53448 && code <= 54346)|| code == 64760){//10
            level = 10;
        } else if( code == 41563 || code == 41564|| (code >= 45230 && code <= 46018 ) || (code >= 54347 && code <= 55376)|| code == 64419){//11
            level = 11;
        }else if( code == 63963|| (code >= 46019 && code <= 46786 ) || (code >= 55377 && code <= 56496)){//12
            level = 12;
        }else if( code == 41565 || code == 41567 || code == 50849|| code == 64192|| code == 64234|| code == 63958|| code == 63960 || (code >= 46787 && code <= 47531 ) || (code >= 56497 && code <= 57583)){//13
            level = 13;
        }else if( code == 63964 || (code >= 47532 && code <= 48116 ) || (code >= 57584 && code <= 58597)){//14
            level = 14;
        }else if( code == 41569 || (code >= 48117 && code <= 48806 ) || (code >= 58598 && code <= 59635)){//15
            level = 15;
        }else if( code == 41566 || code == 63959|| code == 63961|| code == 37752 || (code >= 48807 && code <= 49268 ) || (code >= 59636 && code <= 60600)){//16
            level = 16;
        }else if( (code >= 49269 && code <= 49742 ) || (code >= 60601 && code <= 61366) ){//17
            level = 17;
        }else if( (code >= 49743 && code <= 50014 ) || (code >= 61367 && code <= 61930)){//18
            level = 18;
        }else if( (code >= 50015 && code <= 50260 ) || (code >= 61931 && code <= 62460)){//19
            level = 19;
        }else if( code == 37231 || (code >= 50261 && code <= 50390 ) || (code >= 62461 && code <= 62911)){//20
            level = 20;
        }else if( (code >= 50391 && code <= 50538 ) || (code >= 62912 && code <= 63189)){//21
            level = 21;
        }else if( (code >= 50539 && code <= 50631 ) || (code >= 63190 && code <= 63439)){//22
            level = 22;
        }else if( (code >= 50632 && code <= 50672 ) || (code >= 63440 && code <= 63652)){//23
            level = 23;
        }else if( (code >= 50673 && code <= 50772 ) || (code >= 63653 && code <= 63725)){//24
            level = 24;
        }else if(
                (code >= 50773 && code <= 50788 ) || (code >= 63726 && code <= 63850)
                        || (code >= 50789 && code <= 50795 ) || (code >= 63851 && code <= 63905)
                        || (code >= 50796 && code <= 50805 ) || (code >= 63906 && code <= 63929)
                        || (code >= 50806 && code <= 50808 ) || (code >= 63930 && code <= 63941)
                        || (code >= 50809 && code <= 50812 ) || (code >= 63943 && code <= 63947)
            || code == 50813|| (code >= 63948 && code <= 63951) || code == 63952|| code == 50814|| code == 63953||
                        code == 63942 || code == 63954|| code == 63955|| code == 63956|| code == 63957
        ){//25
            level = 25;
        }
        else level = 0;
        return level;
    }

    /**
     * Orders strings by level when both start with a char that has a non-zero Big5 level, and by
     * an English-locale Collator in every other case, including one Chinese and one Latin string.
     * Two Chinese strings are compared only on the level of their first char, so names with equal
     * first-char levels compare as 0 and keep their input order under a stable sort such as
     * Collections.sort. The raw Comparator casts to String, so other element types throw
     * ClassCastException.
     */
    public static class StringComparator  implements Comparator {
        /**
         * Created once per comparator instance and reused for each compare call.
         */
        private final Collator c = Collator.getInstance(Locale.ENGLISH);

        @Override
        public int compare(Object firstObj, Object secondObj) {
            String first = (String)firstObj;
            String second = (String)secondObj;

            int res;

            // Both sides must pass isChineseChar. That also guarantees both strings are non-empty,
            // so substring(0, 1) below is in range.
            if (isChineseChar(first) && isChineseChar(second)) {

                try {
                    Integer level1 = getBig5LevelOf(first.substring(0, 1));
                    Integer level2 = getBig5LevelOf(second.substring(0, 1));
                    // A lower level sorts first: levels 3 and 12 give a negative result, which
                    // places the level-3 string ahead.
                    res = level1.compareTo(level2);
                } catch (UnsupportedEncodingException ex) {
                    AppLogger.logException("Tools","Tools", ex);
                    // If the charset is missing, the two strings fall back to plain collation
                    // instead of failing the sort.
                    res = c.compare(first, second);
                }
            } else {
                res = c.compare(first, second);
            }

            return res;
        }
    }
    /**
     * Sorts stations either by English name with a default-locale Collator or by the Big5 levels
     * of the first three chars of the traditional Chinese name. The constructor flag chooses the
     * mode once.
     */
    public static class HRStationComparator implements Comparator {
        /**
         * Uses the device's default locale, unlike StringComparator, which fixes English.
         */
        private final Collator c = Collator.getInstance();
        private boolean useEnglish;

        public HRStationComparator(boolean useEnglish) {
            this.useEnglish = useEnglish;
        }

        @Override
        public int compare(Object firstObj, Object secondObj) {
            HRStation station1 = (HRStation)firstObj;
            HRStation station2 = (HRStation)secondObj;
            return this.compareStations(station1, station2);
        }

        /**
         * In Chinese mode a null nameTC throws NullPointerException at length(), because neither
         * name is checked.
         */
        public int compareStations(HRStation station1, HRStation station2) {
            if (this.useEnglish) {
                return this.c.compare(station1.getNameEN(), station2.getNameEN());
            } else {
                try {
                    // compare the stroke levels of up to the first three characters
                    int index = 0;
                    Integer level1;
                    Integer level2;
                    // Compares position by position, up to three chars, and stops at the first
                    // position whose levels differ. A position past the end of a name counts as
                    // level 0, so when the first two levels match, a two-char name sorts before a
                    // three-char name whose third char has a level above 0. Names equal in all
                    // three levels compare as 0, whatever follows.
                    do {
                        if (index < station1.getNameTC().length()) {
                            level1 = getBig5LevelOf("" + station1.getNameTC().charAt(index));
                        } else {
                            level1 = 0;
                        }
                        if (index < station2.getNameTC().length()) {
                            level2 = getBig5LevelOf("" + station2.getNameTC().charAt(index));
                        } else {
                            level2 = 0;
                        }
                    } while (++index < 3 && level1.equals(level2));
                    // Integer comparison of the levels at the last position visited, which is
                    // either the first differing position or index 2.
                    return level1.compareTo(level2);
                } catch (UnsupportedEncodingException ex) {
                    AppLogger.logException("Tools","Tools", ex);
                    // A missing charset falls back to collating the whole Chinese names.
                    return this.c.compare(station1.getNameTC(), station2.getNameTC());
                }
            }
        }
    }

    /**
     * Orders malls by title through compareMixedStrings. Titles must not be null, since length()
     * is called on both.
     */
    public static class MallTitleComparator implements Comparator {
        public MallTitleComparator() {
        }

        @Override
        public int compare(Object firstObj, Object secondObj) {
            MTRMall mall1 = (MTRMall)firstObj;
            MTRMall mall2 = (MTRMall)secondObj;
            return this.compareMalls(mall1, mall2);
        }

        public int compareMalls(MTRMall mall1, MTRMall mall2) {
            return compareMixedStrings(mall1.title, mall2.title);
        }

        /**
         * Walks both strings char by char and decides at the first position where they differ by
         * kind or value. Kinds rank ASCII letters first, then letters at or above code 128 (any
         * non-ASCII letter, not only Chinese), then digits, then everything else. When both chars
         * are of the same kind, ASCII letters and digits compare by char value, so 'B' (66) sorts
         * before 'a' (97), and non-ASCII letters compare through compareChars.
         */
        private int compareMixedStrings(String first, String second) {
            int length1 = first.length();
            int length2 = second.length();
            int minLength = Math.min(length1, length2);

            for (int i = 0; i < minLength; i++) {
                char c1 = first.charAt(i);
                char c2 = second.charAt(i);

                // 判斷英文字母和繁體中文字的存在
                boolean isEnglishAlphabet1 = Character.isLetter(c1) && c1 < 128;
                boolean isEnglishAlphabet2 = Character.isLetter(c2) && c2 < 128;
                boolean isChineseCharacter1 = Character.isLetter(c1) && c1 >= 128;
                boolean isChineseCharacter2 = Character.isLetter(c2) && c2 >= 128;
                boolean isNumericalCharacter1 = Character.isDigit(c1);
                boolean isNumericalCharacter2 = Character.isDigit(c2);

                // 如果兩個字母都是英文字母，則比較英文字母相對位置
                if (isEnglishAlphabet1 && isEnglishAlphabet2) {
                    // Case-sensitive: every upper-case ASCII letter comes before every lower-case
                    // one.
                    int result = Character.compare(c1, c2);
                    if (result != 0) {
                        return result;
                    }
                }
                //如果兩個字母都是繁體中文字，則比較繁體中文字相對位置（依據中文內碼排序）
                else if (isChineseCharacter1 && isChineseCharacter2) {
                    // Equal levels give 0 and the loop goes on to the next position, so two
                    // different characters of the same level do not decide the order.
                    int res = compareChars(c1, c2);
                    if (res != 0) {
                        return res;
                    }
                }
                //如果兩個字母都是數字，則比較數字的相對位置
                else if (isNumericalCharacter1 && isNumericalCharacter2) {
                    int result = Character.compare(c1, c2);
                    if (result != 0) {
                        return result;
                    }
                } else {
                    // 如果一個是英文字母一個是非英文字母，則英文字母排在前面
                    if (isEnglishAlphabet1) {
                        // Reached when the kinds differ. An ASCII letter beats any other kind,
                        // including a digit.
                        return -1;
                    }
                    if (isEnglishAlphabet2) {
                        return 1;
                    }

                    // 存在繁體中文字排在最前
                    if (isChineseCharacter1) {
                        // A non-ASCII letter beats a digit or any other char: comparing "A1" with
                        // "A" followed by a non-ASCII letter returns 1 at index 1, so the second
                        // title comes first.
                        return -1;
                    }
                    if (isChineseCharacter2) {
                        return 1;
                    }

                    // 如果存在數字否則排在最後
                    if (isNumericalCharacter1) {
                        return -1;
                    }
                    if (isNumericalCharacter2) {
                        return 1;
                    }
                }
            }

            // Reached only when every shared position tied. Two chars that are neither letters nor
            // digits, such as a space and a hyphen, pass every test above and count as equal. So
            // "AB" sorts before "ABC".
            return Integer.compare(length1, length2);
        }

        private int compareChars(char c1, char c2) {
            try {
                int code1 = getBig5Code(c1);
                int code2 = getBig5Code(c2);
                // Both values come from getBig5Code and lie in 0..25, so the subtraction cannot
                // overflow. A missing charset makes the pair compare as equal.
                return code1 - code2;
            } catch (UnsupportedEncodingException e) {
                // 異常處理
                return 0;
            }
        }
    }


    // Get the BIG5 Code of a Chinese Character
    public static int getBig5Code(char chineseChar) throws UnsupportedEncodingException {
        // Despite the name, the value returned is the level from getBig5LevelOf for the text that
        // TextConverter.convert produces from the char. That is a number in 0..25, not a raw Big5
        // code. It throws UnsupportedEncodingException when the charset is missing.
        String text = "" + chineseChar;
        String utf16Str = TextConverter.convert(text);
        return MtrUtils.getBig5LevelOf(utf16Str);
    }

    /**
     * Downloads an image on AsyncTask's background thread and sets it on an ImageView on the main
     * thread. The caller passes the URL as the first element of the params array and may set
     * placeholderType, sampleSize, hideImage and position before execute. The view is held through
     * a WeakReference to a private ImageHolder, so a pending download does not keep the view
     * alive.
     */
    public static class BitmapLoadTask extends AsyncTask {
        /**
         * Default drawable shown when the download fails: 1 to 4 pick one of four images, and -1
         * or any other value uses the same image as 1.
         */
        int placeholderType = -1;
        /**
         * 0 decodes the image at full size; any other value is the target width in pixels handed
         * to getSampledOptions.
         */
        int sampleSize = 0;

        /**
         * When true, a failed download hides the image and its container instead of showing a
         * placeholder.
         */
        boolean hideImage = false;

        /**
         * Row position this task was started for. showResult applies the bitmap only if the
         * holder's position is -1 or equals this value.
         */
        int position = -1;

        WeakReference holderRef;

        /**
         * The holder made here has position -1, so results from a task built with this constructor
         * are applied whatever position is set.
         */
        public BitmapLoadTask(ImageView image, int placeholder) {
            ImageHolder holder = new ImageHolder();
            holder.position = -1;
            holder.image = image;

            placeholderType = placeholder;
            holderRef = new WeakReference<>(holder);
        }

        /**
         * Reads only the image bounds from inputStream, which consumes it, and then sets
         * inSampleSize to one less than the width ratio. The division is integer division before
         * the 0.5 is added, so the ratio is truncated: width 1000 with target 300 gives 1000 / 300
         * = 3, 3.5 truncates to 3, and the sample size becomes 2, decoding about 500 px wide. A
         * ratio of 1 or less keeps full size. targetSize must not be 0; decodeBitmap only calls
         * this when sampleSize is non-zero.
         */
        public BitmapFactory.Options getSampledOptions(int targetSize, InputStream inputStream, BitmapFactory.Options options) {
            int scale = 1;
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels and returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);

            int rawScale = (int) (options.outWidth / targetSize + 0.5F);
            // Cleared so that the real decode, which reuses these options, allocates a bitmap.
            options.inJustDecodeBounds = false;
            if (rawScale > 1) {
                scale = rawScale - 1;
                options.inSampleSize = scale;
            } else {
                options.inSampleSize = 1;
            }

            AppLogger.logErrorMessage("Tools", "getBitmapByCalculateSampleSize: scale  = " + scale + " opt.outWidth = " + options.outWidth);
            return options;
        }

        /**
         * Opens two connections to the same URL, each with 10-second connect and read timeouts,
         * and returns the decoded bitmap or null. Any exception, from a malformed URL to a timeout
         * or an undecodable body, is logged and turns into null, which showResult shows as a
         * placeholder or hides. The second connection is opened even when sampleSize is 0, and
         * then only the first stream is read.
         */
        protected Bitmap decodeBitmap(String... param) {
            String url = param[0];

            InputStream is = null;
            InputStream is2 = null;

            try {
                URL url1 = new URL(url);
                URLConnection connection = url1.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4 and keeps no alpha channel,
                // halving the memory of each image.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;

                is = connection.getInputStream();

                // a second stream is needed because measuring the bounds consumes the first one
                URL url2 = new URL(url);
                URLConnection connection2 = url2.openConnection();
                connection2.setConnectTimeout(10000);
                connection2.setReadTimeout(10000);

                is2 = connection2.getInputStream();

                // Checked after both connections are open, so a task cancelled while connecting
                // skips decoding; the finally block still closes the streams.
                if (isCancelled()) {
                    return null;
                }
                Bitmap bitmap;
                if (sampleSize != 0) {
                    // Java evaluates arguments left to right before the call. So getSampledOptions
                    // reads the bounds from the first stream before the decode reads the second
                    // stream with the updated options.
                    bitmap = BitmapFactory.decodeStream(is2, null, getSampledOptions(sampleSize, is, options));
                } else {
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                }
                return bitmap;

            } catch (Exception ex) {
                AppLogger.logException("Tools", "Error: ", ex);
                return null;
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (is2 != null)
                        is2.close();
                } catch (IOException ex) {

                }
            }

        }

        /**
         * Runs on the main thread. A result whose task position does not match the holder's is
         * recycled, since the row now belongs to another item. A matching result is shown and the
         * ImageView tag is set to true, while a null result either hides the views or shows the
         * placeholder chosen by placeholderType. If get() returns null, the exception from using
         * it is caught and logged, and the view is left unchanged.
         */
        protected void showResult(Bitmap result) {
            try {
                ImageHolder h = (ImageHolder) holderRef.get();
                AppLogger.logError("Tools", "holder.position = "+h.position + " position = "+position);
                if(h.position ==-1 || h.position==position) {
                    if (result != null) {
                        if(h.container!= null) {
                            h.container.setVisibility(View.VISIBLE);
                        }
                        h.image.setImageBitmap(result);
                        //set flag after loading local image.
                        h.image.setTag(true);
                    } else {
                        if (hideImage) {
                            if(h.container!= null) {
                                h.container.setVisibility(View.INVISIBLE);
                            }
                            // INVISIBLE keeps the space the image takes in the layout, unlike
                            // GONE.
                            h.image.setVisibility(View.INVISIBLE);
                        } else {
                            switch (placeholderType) {
                                case 1:
                                    h.image.setImageResource(R.drawable.exit_default_image);
                                    break;
                                case 2:
                                    h.image.setImageResource(R.drawable.shop_default_image);
                                    break;
                                case 3:
                                    h.image.setImageResource(R.drawable.mtrmalls_default_image);
                                    break;
                                case 4:
                                    h.image.setImageResource(R.drawable.mtr_attraction_default);
                                    break;
                                default:
                                    h.image.setImageResource(R.drawable.exit_default_image);
                            }

                        }
                    }
                }else{
                    if (result != null) {
                        // Frees the pixel memory at once, because no view will hold this bitmap.
                        result.recycle();
                    }
                }
            } catch (Exception ex) {
                AppLogger.logException("Tools", "Error: ", ex);
            }
        }

        @Override
        protected Object doInBackground(Object[] param) {
            // The cast needs the params array to be a String[] at run time, with the URL first; an
            // Object[] holding a String would throw ClassCastException here on the background
            // thread.
            return decodeBitmap((String[]) param);

        }

        @Override
        protected void onPostExecute(Object result) {
            // AsyncTask calls onPostExecute only for tasks that were not cancelled, so a cancelled
            // task never reaches showResult.
            showResult((Bitmap) result);
        }
    }

    /**
     * Target of a BitmapLoadTask: container is optional and may stay null, and position -1 accepts
     * any task's result.
     */
    public static class ImageHolder {
        public RelativeLayout container;
        public ImageView image;
        public int position;
    }

    /**
     * Process-wide map with no size limit. HashMap is not synchronized, so use from several
     * threads needs outside locking.
     */
    public static Map cache = new HashMap();

    public static boolean dialogShown = false;

    public static int counter = 0;

    /**
     * 0 means not yet measured; getScreenWidth fills it on first use.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static Location lastLocation = null;
    /** Last known position of the user, shared by the list and map screens. */
    public static Location currentLocation = null;
    private static boolean locationRequested = false;

    /**
     * Holds the dialog created by the last check*Update call that found a required update; each
     * such call replaces it.
     */
    public static AlertDialog updateDialog = null;

    /**
     * Mean Earth radius in kilometres, used by distanceKm.
     */
    private static double earthRadiusKm = 6371;

    /**
     * Built once through double-brace initialization, which makes an anonymous HashSet subclass.
     * normalizeSearchText reads this set, while splitStringForSearch2 builds an identical local
     * set on every call.
     */
    private static final Set<Character.UnicodeBlock> cjkBlocks = new HashSet<Character.UnicodeBlock>() {
        {
            add(Character.UnicodeBlock.CJK_COMPATIBILITY);
            add(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS);
            add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
            add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
            add(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT);
            add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
            add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
            add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
            add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B);
            add(Character.UnicodeBlock.KANGXI_RADICALS);
            add(Character.UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS);
        }
    };

    /**
     * Parallel arrays: each entry in punctuationRegex is the regex form of the entry at the same
     * index in punctuationChars, with ".", "(" and ")" escaped.
     */
    private static String[] punctuationChars = {".", ":", ",", ";", "\"", "-", "(", ")"};
    private static String[] punctuationRegex = {"\\.", ":", ",", ";", "\"", "-", "\\(", "\\)"};

    /**
     * Returns "-" for any value equal to zero and for text that does not parse, including null.
     * Otherwise the original text is returned unchanged, not reformatted: "0" and "0.00" give "-",
     * "12.5" gives "12.5" and "abc" gives "-".
     */
    public static String formatOrDash(String value) {
        try {
            if (Float.parseFloat(value) == 0) return "-";
            return value;
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Returns the input when Float.parseFloat accepts it, otherwise "0.0". A null value makes
     * parseFloat throw NullPointerException, which is caught the same way. "3" stays "3", not
     * "3.0".
     */
    public static String toFloatStringOrZero(String value) {
        try {
            Float.parseFloat(value);
            return value;
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * Groups digits in threes by reversing the text, adding a comma after each run of three digits
     * that is followed by another digit, and reversing back. "1234567" becomes "7654321", then
     * "765,432,1", then "1,234,567". "1234.56" reverses to "65.4321", becomes "65.432,1" and
     * returns "1,234.56". A null value returns "".
     */
    public static String formatWithCommas(String value) {
        if (value == null) value = "";
        String reversed = new StringBuffer().append(value).reverse().toString();
        reversed = Pattern.compile("(\\d{3})(?=\\d)").matcher(reversed).replaceAll("$1,");
        StringBuffer finalOrder = new StringBuffer().append(reversed).reverse();

        return finalOrder.toString();
    }

    /**
     * Looks the name up as a string resource of this package; an unknown name gives id 0, and
     * getString then throws Resources.NotFoundException. The current activity's resources are
     * preferred when one is set, so its configuration picks the text, and ctx is the fallback.
     */
    public static String getStringByName(Context ctx, String name) {
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        if (MTRMobileApplication.getCurrentActivity() != null) {
            return MTRMobileApplication.getCurrentActivity().getString(id);
        }
        return ctx.getResources().getString(id);
    }

    /**
     * Server-provided titles win: the first entry whose id equals category gives its English or
     * Chinese name, by app language. Otherwise a local string is used, where SP_OLD and SP_ELDERLY
     * share one label, and an unknown category returns "". A null category throws
     * NullPointerException in the switch.
     */
    public static String getFareTitle(String category) {
        List<AppUpdateInfo.FareTitle> fareTitles = DataUpdateManager.getInstance().getFareTitles();

        //try to get the language from sever first
        if (fareTitles != null) {
            for (AppUpdateInfo.FareTitle title : fareTitles) {
                if (title.fareTitleId.equals(category)) {
                    if (MtrUtils.isEnglish())
                        return title.englishName;
                    return title.chineseName;
                }
            }
        }

        //we can't get the string from sever, use local string instead
        switch (category) {
            case "SP_OLD":
                return getStringRes(R.string.Label_SP_Elderly);
            case "SP_PWD":
                return getStringRes(R.string.Label_SP_PWD);
            case "SP_JOYYOU":
                return getStringRes(R.string.Label_SP_JoyYou);
            case "SP_CHILD":
                return getStringRes(R.string.Label_SP_Child);
            case "SP_ELDERLY":
                return getStringRes(R.string.Label_SP_Elderly);
            case "STUD":
                return getStringRes(R.string.Label_Student);
            case "ADULT":
                return getStringRes(R.string.Label_Adult);
            case "CHILD":
                return getStringRes(R.string.Label_Children);
            case "CONCESS":
                return getStringRes(R.string.Label_Concessionary);
            default:
                return "";
        }
    }
    /**
     * Returns a boxed Boolean: false for a null list or when no entry has the id "SP_OLD".
     */
    public static Boolean containsSpOld(List<AppUpdateInfo.FareTitle> fareTitles) {
        if (fareTitles != null) {
            for (AppUpdateInfo.FareTitle title : fareTitles) {
                if (title.fareTitleId.equals("SP_OLD")) {
                    return true;
                }
            }
        }
        return false;
    }

    //Language
    public static boolean isEnglish() {
        return LanguageManager.isEnglish();
    }

    /** Whether the app language separates words with spaces (English does, Chinese does not). */
    public static boolean hasWordSpacing() {
        return isEnglish();
    }


    /**
     * Picks the standard fare through getFareAmountByType, whose second argument is the fare type
     * here, and then lets an AEL fare, read through getFareAmount with its own method mapping,
     * take over. For a fare type other than 1, or when the standard fare is empty or "-", the AEL
     * fare replaces it; for type 1 with both present, the two are added. A standard "12.5" and an
     * AEL "60" give 72.5, shown as "72.5"; if either fails to parse, the result is "-". A null
     * fare leaves both classes null, and the result is "-".
     */
    public static String getFareDisplay(Fare fare, int selectedFareType, int selectedPaymentMethod) {

        FareClass standardClass = null;
        FareClass ael = null;

        if (fare != null) {
            ael = fare.getAEL();
            standardClass = fare.getStandardClass();
        }
        String fareAmount = MtrUtils.getFareAmountByType(standardClass, selectedFareType, selectedPaymentMethod);

        if (ael != null) {
            String aelFare = MtrUtils.getFareAmount(ael, selectedFareType, selectedPaymentMethod);
            if (selectedFareType != 1 || TextUtils.isEmpty(fareAmount) || "-".equals(fareAmount)) {
                fareAmount = aelFare;
            } else {
                try {
                    double totalFare = Double.parseDouble(aelFare) + Double.parseDouble(fareAmount);

                    // The pattern "##0.0" prints exactly one decimal and at least one integer
                    // digit, so 5 becomes "5.0".
                    DecimalFormat df = new DecimalFormat("##0.0");
                    fareAmount = df.format(totalFare);
                } catch (Exception ex) {
                    fareAmount = "-";
                }
            }
        }

        return fareAmount;
    }

    /**
     * Fare text for fare type 0: the standard fare by payment method, replaced entirely by the AEL
     * fare when ael is not null.
     */
    public static String getFareText(FareClass standardClass, FareClass ael, int selectedPaymentMethod) {
        String fareText = MtrUtils.getFareAmountByType(standardClass, 0, selectedPaymentMethod);
        if (ael != null) {
            fareText = MtrUtils.getFareAmount(ael, 0, selectedPaymentMethod);
        }
        return fareText;
    }

    /**
     * standardClass must not be null. Type 0 gives the adult single-journey fare, 1 the concession
     * one, and any other type returns "".
     */
    public static String getSjFare(FareClass standardClass, int selectedFareType) {
        if (selectedFareType == 0) return standardClass.getSjAdult();
        if (selectedFareType == 1)
            return standardClass.getSjConcession();

        // unexpected case
        return "";
    }

    // Haversine distance in kilometres
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        // Haversine steps: a = sin²(dLat/2) + cos(lat1)·cos(lat2)·sin²(dLng/2), and c =
        // 2·atan2(√a, √(1−a)) is the central angle, which times the radius gives kilometres. One
        // degree of latitude along a meridian gives dLat = 0.017453 rad, a ≈ 7.615e-5, c ≈
        // 0.017453 and about 111.2 km.
        double dLat = toRadians(lat2 - lat1);
        double dLng = toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = sindLat * sindLat + sindLng * sindLng
                * Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return earthRadiusKm * c;
    }

    /**
     * Same result as Math.toRadians.
     */
    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    public static String getStringById(Context context, int id) {
        return context.getString(id);
    }

    /**
     * Converts with the system density from Resources.getSystem(), truncates toward zero and then
     * raises anything below 1 to 1. For example, 0.3 dp at density 2.0 is 0.6, truncated to 0 and
     * returned as 1. Negative input also returns 1.
     */
    public static int dpToPxAtLeastOne(float dp) {
        final Resources r = Resources.getSystem();
        int x = (int) (dp * r.getDisplayMetrics().density);

        return x < 1 ? 1 : x;

    }

    /**
     * Truncates rather than rounds and may return 0: 3 dp at density 2.625 is 7.875, returned as
     * 7.
     */
    public static int dpToPx(int dp) {
        final Resources r = Resources.getSystem();
        int x = (int) (dp * r.getDisplayMetrics().density);

        return x;

    }

    /**
     * Keeps the fraction and uses the given context's display metrics, not the system resources
     * used by dpToPx.
     */
    public static float dpToPxFloat(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * Returns decoded query values keyed by name in a raw HashMap; a null uri gives an empty map.
     * For a name that appears more than once, only its first value is kept, since
     * getQueryParameter returns the first. Uri.getQueryParameterNames throws
     * UnsupportedOperationException for opaque, non-hierarchical URIs, and that exception is not
     * caught here.
     */
    public static HashMap getQueryParams(Uri uri) {
        HashMap map = new HashMap();
        if (uri != null) {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            String value;
            if (queryParameterNames != null) {
                for (String param : queryParameterNames) {
                    value = uri.getQueryParameter(param);
                    if (value != null) {
                        map.put(param, value);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Always opens ordinary links inside the app's own browser screen; parseHtmlLinks takes that
     * choice as a flag.
     */
    public static SpannableStringBuilder htmlToSpannable(Context context, String htmlStr, boolean isButtonLink) {
        return parseHtmlLinks(context, htmlStr, true, isButtonLink);

    }

    /**
     * Parses first with BulletTagHandler. If that throws, it parses again with the plain parser,
     * in legacy mode from API 24. Both paths turn every URLSpan into a clickable span. A null
     * htmlStr fails in both paths, and the exception reaches the caller.
     */
    public static SpannableStringBuilder parseHtmlLinks(Context context, String htmlStr, boolean openInApp, boolean isButtonLink) {
        BulletTagContext checkboxHelper = new BulletTagContext(context);
        SpannableStringBuilder spannableBuilder;
        try {
            CharSequence sequence = Html.fromHtml(htmlStr.toString(), null, new BulletTagHandler(checkboxHelper));
            spannableBuilder = new SpannableStringBuilder(sequence);
            // getSpans returns a new array, so replacing spans inside the loop does not disturb
            // the iteration.
            URLSpan[] urls = spannableBuilder.getSpans(0, sequence.length(), URLSpan.class);
            for (URLSpan span : urls) {
                replaceUrlSpan(spannableBuilder, span, openInApp, isButtonLink);
            }
        } catch (Exception ex) {
            CharSequence sequence;
            // The one-argument fromHtml is deprecated from API 24, where FROM_HTML_MODE_LEGACY
            // keeps the older spacing between block elements.
            if (Build.VERSION.SDK_INT >= 24) {
                sequence = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                sequence = Html.fromHtml(htmlStr);
            }
            spannableBuilder = new SpannableStringBuilder(sequence);
            URLSpan[] urls = spannableBuilder.getSpans(0, sequence.length(), URLSpan.class);
            for (URLSpan span : urls) {
                replaceUrlSpan(spannableBuilder, span, openInApp, isButtonLink);
            }
        }

        return spannableBuilder;
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same range with the same flags, so the text
     * keeps its link range but clicks go to the handler below. Removing the URLSpan leaves a
     * single clickable span on that range, since LinkMovementMethod acts on only one of the spans
     * it finds at the touch point.
     */
    protected static void replaceUrlSpan(SpannableStringBuilder spannableBuilder, URLSpan span, boolean openInApp, boolean isButtonLink) {
        int start = spannableBuilder.getSpanStart(span);
        int end = spannableBuilder.getSpanEnd(span);
        int flags = spannableBuilder.getSpanFlags(span);


        ClickableSpan myClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Clicks are resolved when they happen. Links with the deep-link scheme tested
                // here go to DeepLinkHandler; other links open in InAppWebBrowser under the key
                // "key_webURL" when openInApp is true, or in any app handling ACTION_VIEW
                // otherwise. Each path uses the activity that is current at click time, not the
                // one that built the text.
                Uri uri = Uri.parse(span.getURL());
                if ("mtrmobile".equals(uri.getScheme())) {
                    DeepLinkHandler.getInstance().handleDeepLink(MTRMobileApplication.getCurrentActivity(), uri);
                } else {
                    if (openInApp) {
                        Intent intent = new Intent(MTRMobileApplication.getCurrentActivity(), InAppWebBrowser.class);
                        Bundle urlBundle = new Bundle();
                        urlBundle.putString("key_webURL", span.getURL());
                        intent.putExtras(urlBundle);
                        MTRMobileApplication.getCurrentActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(span.getURL()));
                        MTRMobileApplication.getCurrentActivity().startActivity(intent);
                    }
                }

                // The analytics call runs after the navigation in every branch.
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Button links drop the underline that ClickableSpan's default drawing adds; other
                // links keep it.
                ds.setUnderlineText(!isButtonLink); //button link display without underline
            }
        };
        // start, end and flags were read before the removal, because once the URLSpan is removed
        // getSpanStart returns -1.
        spannableBuilder.setSpan(myClickable, start, end, flags);
        spannableBuilder.removeSpan(span);
    }


    /**
     * Returns the station detected while travelling; otherwise the id of the
     * station nearest to the given location, or -1 if none is found.
     */
    public static int getNearestStationId(Location loction) {
        AlightingReminderManager mgr = AlightingReminderManager.getInstance();
        TransitInfo ti = mgr.getCurrentTransitInfo();
        int nearestStationID = -1;
        // The detected station is used only when transit info exists, a station has been detected
        // (not -1) and the trip state is not Exit; otherwise the search falls back to distance.
        if (ti != null &&
                (mgr.getDetectedStationId() != -1 && mgr.getCurrentTransitInfo().getState()!= TransitState.Exit)) {
            return mgr.getDetectedStationId();
        }

        // Starts at the largest double, so the first station with coordinates always becomes the
        // first candidate.
        double nearestDistance = Double.MAX_VALUE;

        // getGoogleMapStationIds builds the merged arrays on first use, so googleMapStationLagLong
        // is read only after it has been filled. The id and coordinate arrays share indexes
        // because initMapStationData appends the same parts in the same order to each.
        for (int i = 0; i < getGoogleMapStationIds().length; i++) {
            String stationLL = MTRConstant.googleMapStationLagLong[i];
            // Entries stored as the literal text "null" have no coordinates and are skipped.
            // Others are "lat,lng", split at the first comma, so "22.3,114.1" gives 22.3 and
            // 114.1. A null location throws at its first use here.
            if (!stationLL.equals("null")) {
                double stationLat = Double.parseDouble(stationLL.substring(0, stationLL.indexOf(",")));
                double stationLng = Double.parseDouble(stationLL.substring(stationLL.indexOf(",") + 1));
                double distance = distanceKm(stationLat, stationLng, loction.getLatitude(), loction.getLongitude());
                // Strict less-than keeps the earlier station when two are at exactly the same
                // distance.
                if (distance < nearestDistance) {

                    nearestStationID = Integer.parseInt(getGoogleMapStationIds()[i]);

                    // Id 61 is reported as 39; the distance kept is still that of the entry for
                    // 61.
                    if (nearestStationID == 61) {
                        nearestStationID = 39;
                    }

                    nearestDistance = distance;
                }
            }
        }

        return nearestStationID;
    }


    /**
     * Lazily builds the merged station arrays while the id array is still null. The check and the
     * build are not synchronized, and only the id array is tested, so the other arrays are assumed
     * to have been built with it.
     */
    public static String[] getGoogleMapStationIds() {
        if (MTRConstant.googleMapStationID == null) {
            initMapStationData();
        }
        return MTRConstant.googleMapStationID;
    }

    /**
     * Builds four parallel arrays (ids, English names, Chinese names and coordinates) by appending
     * the WIL, KTE, SIL and HSR parts in that order, then one TML part chosen by platform code:
     * TML_p2 for "2", TML for "1" and none for any other code. Each group starts again from its
     * _WIL part, so calling this twice rebuilds the arrays instead of doubling them.
     * getPlatformCode must not return null, since equals is called on it.
     */
    public static void initMapStationData() {


        MTRConstant.googleMapStationID = (String[]) concatArrays(MTRConstant.googleMapStationID_WIL, MTRConstant.googleMapStationID_KTE);
        MTRConstant.googleMapStationID = (String[]) concatArrays(MTRConstant.googleMapStationID, MTRConstant.googleMapStationID_SIL);
        MTRConstant.googleMapStationID = (String[]) concatArrays(MTRConstant.googleMapStationID, MTRConstant.googleMapStationID_HSR);


        MTRConstant.googleMapStationNamee = (String[]) concatArrays(MTRConstant.googleMapStationNamee_WIL, MTRConstant.googleMapStationNamee_KTE);
        MTRConstant.googleMapStationNamee = (String[]) concatArrays(MTRConstant.googleMapStationNamee, MTRConstant.googleMapStationNamee_SIL);
        MTRConstant.googleMapStationNamee = (String[]) concatArrays(MTRConstant.googleMapStationNamee, MTRConstant.googleMapStationNamee_HSR);

        MTRConstant.googleMapStationNamec = (String[]) concatArrays(MTRConstant.googleMapStationNamec_WIL, MTRConstant.googleMapStationNamec_KTE);
        MTRConstant.googleMapStationNamec = (String[]) concatArrays(MTRConstant.googleMapStationNamec, MTRConstant.googleMapStationNamec_SIL);
        MTRConstant.googleMapStationNamec = (String[]) concatArrays(MTRConstant.googleMapStationNamec, MTRConstant.googleMapStationNamec_HSR);

        MTRConstant.googleMapStationLagLong = (String[]) concatArrays(MTRConstant.googleMapStationLagLong_WIL, MTRConstant.googleMapStationLagLong_KTE);
        MTRConstant.googleMapStationLagLong = (String[]) concatArrays(MTRConstant.googleMapStationLagLong, MTRConstant.googleMapStationLagLong_SIL);
        MTRConstant.googleMapStationLagLong = (String[]) concatArrays(MTRConstant.googleMapStationLagLong, MTRConstant.googleMapStationLagLong_HSR);


        if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
            MTRConstant.googleMapStationLagLong = (String[]) concatArrays(MTRConstant.googleMapStationLagLong, MTRConstant.googleMapStationLagLong_TML_p2);
            MTRConstant.googleMapStationNamee = (String[]) concatArrays(MTRConstant.googleMapStationNamee, MTRConstant.googleMapStationNamee_TML_p2);
            MTRConstant.googleMapStationNamec = (String[]) concatArrays(MTRConstant.googleMapStationNamec, MTRConstant.googleMapStationNamec_TML_p2);
            MTRConstant.googleMapStationID = (String[]) concatArrays(MTRConstant.googleMapStationID, MTRConstant.googleMapStationID_TML_p2);
        } else if (DataUpdateManager.getInstance().getPlatformCode().equals("1")) {
            MTRConstant.googleMapStationLagLong = (String[]) concatArrays(MTRConstant.googleMapStationLagLong, MTRConstant.googleMapStationLagLong_TML);
            MTRConstant.googleMapStationNamee = (String[]) concatArrays(MTRConstant.googleMapStationNamee, MTRConstant.googleMapStationNamee_TML);
            MTRConstant.googleMapStationNamec = (String[]) concatArrays(MTRConstant.googleMapStationNamec, MTRConstant.googleMapStationNamec_TML);
            MTRConstant.googleMapStationID = (String[]) concatArrays(MTRConstant.googleMapStationID, MTRConstant.googleMapStationID_TML);
        }


    }
    /**
     * The result array is created with the first array's run-time component type, so two String[]
     * arrays give a real String[] and the casts in initMapStationData succeed. With lengths 3 and
     * 2, the result has 5 slots and the second array starts at index 3. Either argument being null
     * throws NullPointerException, and an element of second that does not fit the first's type
     * throws ArrayStoreException.
     */
    public static Object[] concatArrays(Object[] first, Object[] second) {
        int len1 = first.length;
        int len2 = second.length;
        Object[] result = (Object[]) java.lang.reflect.Array.newInstance(first.getClass().getComponentType(), len1
                + len2);
        System.arraycopy(first, 0, result, 0, len1);
        System.arraycopy(second, 0, result, len1, len2);
        return result;
    }

    /**
     * Defaults to true until markLocationRequested writes false to the same "TAndCPage"
     * preferences file.
     */
    public static boolean isFirstLocationRequest() {
        SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        return prefs.getBoolean("IsFirstRequestLocation", true);
    }

    public static boolean isLocationServiceOn(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // LOCATION_MODE defaults to 0 when it is unset, which is not LOCATION_MODE_HIGH_ACCURACY,
        // so a missing setting counts as off.
        boolean locationModeOn = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0)
                == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;

        // All three must hold: GPS on, network location on and high-accuracy mode. Any one of them
        // off returns false.
        if (!gpsEnabled || !networkEnabled || !locationModeOn) {
            return false;
        }else{
            return true;
        }
    }


    /**
     * Weaker than isLocationServiceOn: either provider being enabled is enough.
     */
    public static boolean isLocationEnabled(Context context){
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
    public static void markLocationRequested() {
        SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IsFirstRequestLocation", false);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * The size images are loaded to unless a caller gives its own (ImageLoaderFacade's size argument, which
     * other callers fill with the view's or the screen's width): the screen's width.
     */
    public static int getDefaultImageOptions() {
        return getScreenWidth();
    }

    public static int getScreenWidth() {
        // Measured once and cached, so an orientation change or window resize after the first call
        // is not reflected.
        if (screenWidth == 0) {
            Point size = getScreenSize(MTRMobileApplication.getInstance());
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * Adds getTop of the view and of each ancestor until the parent is rootView, so a view at top
     * 10 inside a container at top 40, placed directly in rootView, gives 50. rootView must be an
     * ancestor; otherwise the walk goes past the view tree and the cast or the next call fails.
     * Scroll offsets and translations are not included.
     */
    public static int getAbsoluteTop(View rootView, View view) {
        if (view.getParent() == rootView)
            return view.getTop();
        else
            return view.getTop() + getAbsoluteTop(rootView, (View) view.getParent());
    }

    /**
     * Same walk as getAbsoluteTop using getLeft, with the same rule that rootView must be an
     * ancestor.
     */
    public static int getAbsoluteLeft(View rootView, View view) {
        if (view.getParent() == rootView)
            return view.getLeft();
        else
            return view.getLeft() + getAbsoluteLeft(rootView, (View) view.getParent());
    }

    private static Point getScreenSize(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Display d = wm.getDefaultDisplay();
        d.getSize(size);

        return size;
    }

    public static String reverseGeocode(Context context, LatLng location) {
        String result = null;
        try {
            Geocoder geocoder = new Geocoder(context, isEnglish() ? Locale.ENGLISH : new Locale("zh", "HK"));

            List<Address> list = geocoder.getFromLocation(location.latitude, location.longitude, 1);

            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                AppLogger.logDebug("Tools", "Address: " + address.toString());

                result = "";
                int i = 0;
                while (address.getAddressLine(i) != null) {
                    result += address.getAddressLine(i);
                    i++;
                }
            }
        } catch (IOException e) {
            AppLogger.logException("Tools", "Unable connect to Geocoder", e);
        }

        return result;
    }

    /**
     * Checks Wi-Fi and then mobile data, counting CONNECTING as available as well as CONNECTED.
     * Other network types, such as Ethernet, are not checked, so a device connected only through
     * them returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED || activeNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {
                return true;
            }
        }

        activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED || activeNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {
                return true;
            }
        }

        return false;
    }

    public static String getDeviceId() {
        return resolveDeviceId(null);

    }

    public static String getDeviceId(Context context) {
        return resolveDeviceId(context);
    }

    /**
     * Returns a fixed id when the network-log debug overlay is on. Otherwise it returns
     * ANDROID_ID, read through the given context, or through the application context when context
     * is null. getDeviceId() and getDeviceId(context) both come here.
     */
    public static String resolveDeviceId(Context context) {
        if (NetworkLogViewModel.getInstance().isDebugOverlay.get()) {
            return "c20aafaac8e58c50";
        }
        android.content.ContentResolver cr = (context == null ? MTRMobileApplication.getInstance().getApplicationContext() : context).getContentResolver();
        return android.provider.Settings.Secure.getString(cr, android.provider.Settings.Secure.ANDROID_ID);
    }

    // Check whether the station is station 47
    public static boolean isStation47(Hashtable stationHash) {
        // The table's "StationID" value must be a String; a missing key gives null, and equals
        // then throws NullPointerException.
        String star = (String) stationHash.get("StationID");
        return star.equals("47");
    }

    public static boolean isStation70Check(Hashtable stationHash) {
        String star = (String) stationHash.get("StationID");
        return star.equals("70");
    }
    /**
     * Exit codes match F or G in either case. The station test runs first and short-circuits for
     * other stations.
     */
    public static boolean isStation47FOrG(Hashtable stationHash, String exitCode) {
        return MtrUtils.isStation47(stationHash) &&
                (exitCode.toUpperCase().equals("F") ||
                        exitCode.toUpperCase().equals("G"));
    }

    public static boolean isStation56Alias(String stationId) {
        // Compares with the alias the station list holds for id "56". A missing station list
        // returns false, and a null stationId throws when the list exists.
        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        return hrStationsResponse != null
                && stationId.equals(hrStationsResponse.getStationAliasByStationID("56"));
    }

    // Removes the exits that do not apply to the travel direction between the two stations
    public static void filterExitsByDirection(String fromStation, String toStation, List exits) {
        // Which exits go depends on whether the travel-direction station's alias is the alias of
        // station 56: if so, D and E are removed, otherwise A, B, C, F and G; any other code
        // stays. After a removal, i is stepped back so the element shifted into slot i is checked
        // too: [A, D, H] under the second rule removes A at 0, checks D at 0 again and keeps D and
        // H. Elements must be PointOfInterestExitDAO, and getDirectionStation returning null
        // throws.
        if (exits == null) {
            return;
        }
        String alias = Repository.getStationBaseInfo().getHRStationsResponse()
                .getDirectionStation(fromStation, toStation).getAlias();
        for (int i = 0; i < exits.size(); i++) {
            PointOfInterestExitDAO exit = (PointOfInterestExitDAO) exits.get(i);
            String exitCode = exit.exit.toUpperCase();
            boolean remove;
            if (isStation56Alias(alias)) {
                remove = exitCode.equals("D") || exitCode.equals("E");
            } else {
                remove = exitCode.equals("A") || exitCode.equals("B") || exitCode.equals("C")
                        || exitCode.equals("F") || exitCode.equals("G");
            }
            if (remove) {
                exits.remove(exit);
                i--;
            }
        }
    }

    /**
     * Ten ordered pairs, each listed in both directions, so the result does not depend on argument
     * order. Both ids must be non-null.
     */
    public static boolean isTransferPair(String fromID, String toID) {
        boolean checkPair = false;
        if (fromID.equals("3") && toID.equals("80")) checkPair = true;
        if (fromID.equals("80") && toID.equals("3")) checkPair = true;
        if (fromID.equals("39") && toID.equals("1")) checkPair = true;
        if (fromID.equals("44") && toID.equals("1")) checkPair = true;
        if (fromID.equals("1") && toID.equals("39")) checkPair = true;
        if (fromID.equals("1") && toID.equals("44")) checkPair = true;
        if (fromID.equals("888") && toID.equals("111")) checkPair = true;
        if (fromID.equals("888") && toID.equals("40")) checkPair = true;
        if (fromID.equals("111") && toID.equals("888")) checkPair = true;
        if (fromID.equals("40") && toID.equals("888")) checkPair = true;
        return checkPair;
    }

    // Check if 当前文字 is a Chinese character or not
    public static boolean isChineseChar(String text) {
        // Chinese here means the first char has a non-zero level in getBig5Level's table. Null or
        // empty text gives 0 and thus false, and a missing charset is logged and also gives false.
        try {
            int code = getBig5LevelOf(text);
            if (code != 0) {
                return true;
            }
        } catch (UnsupportedEncodingException ex) {
            AppLogger.logException("Tools","Tools", ex);
        }

        return false;
    }

    /**
     * The second parameter, named gender, selects the getter family: 0 reads the getOctopus*
     * getters and 1 the getSj* getters. The third parameter picks the passenger type 0..6, with 1
     * and 6 both mapped to the child concession. Any other pair returns "-", as does a null fare
     * class, and a getter's null is passed through. For (fc, 1, 3) the result is
     * fc.getSjJoyYouSixty().
     */
    public static String getFareAmountByType(FareClass fareclass, int gender, int type) {
        String value = "-";

        if (fareclass == null) {
            return value;
        }

        if (gender == 0) {
            switch (type) {

                case 0:
                    value = fareclass.getOctopusAdult();
                    break;
                case 1:
                    value = fareclass.getOctopusConcessionChild();
                    break;
                case 2:
                    value = fareclass.getOctopusConcessionElderly();
                    break;
                case 3:
                    value = fareclass.getOctopusJoyYouSixty();
                    break;
                case 4:
                    value = fareclass.getOctopusConcessionPwd();
                    break;
                case 5:
                    value = fareclass.getOctopusStudent();
                    break;
                case 6:
                    value = fareclass.getOctopusConcessionChild();
                    break;
            }
        } else if (gender == 1) {
            switch (type) {
                case 0:
                    value = fareclass.getSjAdult();
                    break;
                case 1:

                    value = fareclass.getSjConcessionChild();
                    break;
                case 2:
                    value = fareclass.getSjConcessionElderly();
                    break;
                case 3:
                    value = fareclass.getSjJoyYouSixty();
                    break;
                case 4:
                    value = fareclass.getSjConcessionPwd();
                    break;
                case 5:
                    value = fareclass.getSjStudent();
                    break;
                case 6:
                    value = fareclass.getSjConcessionChild();
                    break;
            }
        }

        return value;
    }

    /**
     * type selects the getter family as in getFareAmountByType, and method the payment method.
     * Family 0 returns getOctopusConcession for methods 1 and 6 and the adult value for 0 and 2 to
     * 5. Family 1 returns getSjConcession only for method 1 and the adult value for 0 and 2 to 6.
     * Other values return "-", as does a null fare class.
     */
    public static String getFareAmount(FareClass fareclass, int type, int method) {
        String value = "-";

        if (fareclass == null) {
            return value;
        }

        if (type == 0) {
            switch (method) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    value = fareclass.getOctopusAdult();
                    break;
                case 1:
                case 6:
                    value = fareclass.getOctopusConcession();
                    break;

            }
        } else if (type == 1) {
            switch (method) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    value = fareclass.getSjAdult();
                    break;
                case 1:
                    value = fareclass.getSjConcession();
                    break;

            }
        }


        return value;
    }

    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on a device without Bluetooth, which gives false here.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a non-cancelable builder whose centred white 22sp title view replaces the plain
     * title set above; the caller must call show. The neutral OK button has no listener, so it
     * only dismisses.
     */
    public static AlertDialog.Builder buildNoNetworkDialog(Context context){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(R.string.ls_error_msg_no_network);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.mtrclub_error);

        // [Custom the dialog title view]
        TextView dialogTitle = new TextView(context);
        dialogTitle.setTextSize(22);
        dialogTitle.setTextColor(Color.WHITE);
        dialogTitle.setText(R.string.mtrclub_error);
        dialogTitle.setGravity(Gravity.CENTER);

        alertDialog.setCustomTitle(dialogTitle);
        // [Custom the dialog title view]

        alertDialog.setNeutralButton(R.string.mtrclub_ok, null);

        return alertDialog;
    }

    /**
     * Starts turn-by-turn navigation in driving mode, first restricted to the Google Maps package,
     * then with any app that handles the URI, and shows a toast if neither exists. destination is
     * put into the URI as given.
     */
    public static void openGoogleMapsDriving(Context context, String destination) {
        AppLogger.logErrorMessage("ttt", "intentToGoogleMapDrivingMode" + destination);
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination + "&mode=d");

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            //start google map app in driving mode
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                context.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the web directions URL form with walking mode and the same fallback as
     * openGoogleMapsDriving. Without the package restriction, a browser can handle the https URI.
     */
    public static void openGoogleMapsWalking(Context context, String origin, String destination) {
        Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination=" + destination + "&travelmode=walking");
        Log.e("ssssss", gmmIntentUri.toString());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            //start google map app in walking mode
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                context.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Hide Soft Keyboard
     *
     * @param context
     */
    public static void hideSoftKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Show Soft Keyboard
     *
     * @param context
     */
    public static void showSoftKeyboard(Context context) {
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike an implicit
        // show.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Returns null for a null activity. The dialog cannot be cancelled by back or an outside
     * touch, gets a custom centred title only for non-empty title text, and adds each button only
     * when its label is non-empty. It is created in every case but shown only while the activity
     * is not finishing, and it is returned either way.
     */
    public static AlertDialog showAlertDialog(Activity activity,int StyleId,String title,String message,
                                              String btnPositive,String btnNegative,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener){
        if (activity==null)
            return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,StyleId);
        builder.setMessage(message);

        builder.setCancelable(false);

        if (!TextUtils.isEmpty(title)) {
            // initiate a Textview
            TextView dialogTitle = new TextView(activity);
            // Initialize the title value with text & text size & text color & text position etc.
            dialogTitle.setTextSize(22);
            dialogTitle.setTextColor(Color.WHITE);
            dialogTitle.setText(title);
            dialogTitle.setGravity(Gravity.CENTER);
            builder.setCustomTitle(dialogTitle);
        }

        if (!TextUtils.isEmpty(btnPositive)) {
            builder.setPositiveButton(btnPositive, positiveListener);
        }
        if (!TextUtils.isEmpty(btnNegative)) {
            builder.setNegativeButton(btnNegative, negativeListener);
        }

        AlertDialog dialog = builder.create();

        if(!activity.isFinishing()){
            dialog.show();
        }

        return dialog;
    }

    /**
     * Builds a non-cancelable CommonDialog with the warning icon. Its button actions go through
     * handleDialogAction to the listeners. Returns null for a null activity.
     */
    public static CommonDialog showWarningDialog(Activity activity, String title,
                                                 String message,
                                                 String btnPositive,
                                                 String btnNegative,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener){
        if (activity==null)
            return null;

        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setMessage(message);

        builder.setCancelable(false);

        builder.setTitle(title);

        builder.setConfirmText(btnPositive);
        builder.setCancelText(btnNegative);

        builder.setOnActionListener((dialog,action)->{
            handleDialogAction(positiveListener,negativeListener, dialog, action);
        });

        CommonDialog dialog = builder.build();

        if(!activity.isFinishing()){
            builder.build().show();
        }

        return dialog;
    }

    public static CommonDialog showSimpleWarningDialog(Activity activity, String message,
                                                       String btnPositive,
                                                       String btnNegative,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener){
        // Passes an empty title.
        return showWarningDialog(activity,"",message, btnPositive,btnNegative,positiveListener,negativeListener);
    }

    /**
     * Dismisses first, then calls the positive listener for Confirm and the negative listener for
     * any other action, skipping null listeners. Listeners receive null as the DialogInterface
     * argument, so they must not use it.
     */
    private static void handleDialogAction(DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener,
                                           CommonDialog dialog,
                                    CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm) {
            if (positiveListener!=null){
                positiveListener.onClick(null,DialogInterface.BUTTON_POSITIVE);
            }
        }else {
            if (negativeListener!=null){
                negativeListener.onClick(null,DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }

    /**
     * False when the error carries any of the four listed SSL flags. Otherwise the certificate's
     * validity dates are checked, and checkValidity throws when the certificate is expired or not
     * yet valid; that, a null certificate or any other exception leaves the result false. True
     * only when no flag matched and checkValidity returned normally.
     */
    public static boolean isCertValid(SslError error) {
        boolean valid = false;

        try {
            if (error.hasError(SslError.SSL_UNTRUSTED)
                    || error.hasError(SslError.SSL_IDMISMATCH)
                    || error.hasError(SslError.SSL_INVALID)
                    || error.hasError(SslError.SSL_DATE_INVALID)) {
                return false;
            }

            X509Certificate x509 = error.getCertificate().getX509Certificate();
            x509.checkValidity();

            valid = true;
        } catch (Exception ex) {
        }

        return valid;
    }

    /**
     * True when the WebView reports a certificate; any exception gives false.
     */
    public static boolean hasCertificate(WebView webview) {
        boolean hasCert = false;

        try {
            if (webview.getCertificate() != null) {
                hasCert = true;
            }
        } catch (Exception e) {
        }

        return hasCert;
    }

    /**
     * Tests by decoding the file as a Drawable, so an existing file that is not a decodable image
     * also gives false.
     */
    public static boolean isPrivateFileExist(String privateFilePath) {
        try {
            Drawable d = Drawable.createFromPath(privateFilePath);

            if (d != null)
                return true;
            else
                return false;

        } catch (Exception e) {
            AppLogger.logError("Tool", "isPrivateFileExist ex:" + e.getCause());
            AppLogger.logErrorMessage("Tools", e.toString());
        }

        return false;
    }

    /**
     * filePath is parsed as a URI and opened through the ContentResolver, so it needs a scheme the
     * resolver can open, such as file or content. FileNotFoundException is rethrown to the caller;
     * other failures are logged and return null.
     */
    public static Drawable loadDrawable(Context context , String filePath) throws FileNotFoundException {
        Uri imageUri = Uri.parse(filePath);

        Drawable drawable = null;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            drawable = Drawable.createFromStream(inputStream, imageUri.toString());
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            AppLogger.logErrorMessage("Tools", e.toString());
        }

        return drawable;
    }

    /**
     * Deletes fileName inside the app_privateDir folder, which getDir creates if it is missing.
     * The canonical path must start with the folder's path plus a separator, so a name like "../x"
     * that resolves outside, or an empty name that resolves to the folder itself, returns false.
     * Returns File.delete's result, and false after logging any exception.
     */
    public static boolean deleteFileInDir(Context context, String privateDir, String fileName) {
        try {
            File publicDir = context.getDir(privateDir, Context.MODE_PRIVATE); // appdata/<pkgname>/app_<privateDir
            String canonicalPathPublic = publicDir.getCanonicalPath();
            File publicFile = new File(publicDir, fileName);
            String caninpublicDir = publicFile.getCanonicalPath();

            // check if the path is within the publicDir. Thus check file name not ..\\.. for example
            if (!caninpublicDir.startsWith(canonicalPathPublic + File.separator))
                return false;

            return publicFile.delete();
        } catch (Exception e) {
            AppLogger.logErrorMessage("Tools", e.toString());
        }

        return false;
    }

    /**
     * Joins prefix with the extension from the last dot, dot included: "T1" and "scan.png" give
     * "T1.png". A name without a dot makes substring(-1) throw; that exception, like the one from
     * a null name, is logged and null is returned.
     */
    public static String buildTicketFileName(String prefix, String fileName) {
        try {
            String fileFormat = fileName.substring(fileName.lastIndexOf("."));
            return prefix + fileFormat;
        } catch (Exception e) {
            AppLogger.logError("Tools", "getTicketFileNameWithExt ex: " + e.getCause());
            AppLogger.logErrorMessage("Tools", e.toString());
        }

        return null;
    }

    /**
     * Names the copy "IMPORT-", then the count padded to four digits, then the extension: count 7
     * and "y.jpg" give "IMPORT-0007.jpg", and 12345 gives "IMPORT-12345.jpg", since the width is a
     * minimum. A path without a dot, or ending in one, returns null.
     */
    public static String buildImportFileName(String originPath, int currentCount) {
        try {
            int extPos = originPath.lastIndexOf(".");
            if (extPos == -1 || (extPos + 1 == originPath.length()))
                return null;

            Object[] args = {currentCount, originPath.substring(extPos)};
            return String.format("IMPORT-%04d%s", args);
        } catch (Exception e) {
            AppLogger.logError("Tools", "getTicketFileNameWithExt ex: " + e.getCause());
            AppLogger.logErrorMessage("Tools", e.toString());
        }

        return null;
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * Every delete result is ignored.
     */
    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File c : f.listFiles()) {
                deleteRecursively(c);
            }
        }
        f.delete();
    }

    /**
     * Copies sourcePath into the app_privateDir folder under fileName, overwriting any file of
     * that name, and returns the new absolute path, or null after logging a failure. The streams
     * are closed after the loop and again in finally; a second close of these streams has no
     * effect.
     */
    private static String copyFileToDir(Context context, String privateDir, String fileName, String sourcePath) {
        InputStream inStream = null;
        FileOutputStream output = null;
        try {
            File privateDirPath = context.getDir(privateDir, Context.MODE_PRIVATE); // appdata/<pkgname>/app_<privateDir

            File destinationFile = new File(privateDirPath, fileName);

            inStream = new FileInputStream(sourcePath);
            output = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inStream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            inStream.close();
            output.close();

            return destinationFile.getAbsolutePath(); // return success

        } catch (Exception e) {
            AppLogger.logErrorMessage("Tools", e.toString());
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
                if (output != null)
                    output.close();
            } catch (Exception e) {
                AppLogger.logErrorMessage("Tools", e.toString());
            }
        }

        return null;
    }


    /**
     * Returns the part after the last '/': "a/b/c.png" gives "c.png". A path with no slash, a
     * trailing slash or a null path returns null.
     */
    public static String getFileNameFromPath(String filePath) {
        try {
            int slashPos = filePath.lastIndexOf("/");
            if (slashPos == -1 || (slashPos + 1 == filePath.length()))
                return null;
            return filePath.substring(slashPos + 1);
        } catch (Exception e) {
            AppLogger.logError("Tools", "getTicketFileNameWithExt ex: " + e.getCause());
            AppLogger.logErrorMessage("Tools", e.toString());
        }

        return null;
    }

    // Copies the imported ticket files into the private import folder and updates the stored count
    public static ArrayList copyImportedTickets(Context context, String tag, ArrayList filePathsList) {
        // Null or empty input returns null. The stored count is read once and raised by one for
        // each non-null path before naming, so with a stored 4, two files become IMPORT-0005 and
        // IMPORT-0006 and 6 is saved. Any naming or copy failure returns null at once; files
        // already copied stay on disk and the count is not saved. The list is returned only when
        // the count grew and saving it succeeded, so a list of only nulls also returns null.
        if (filePathsList == null || filePathsList.size() < 1) {
            AppLogger.logErrorMessage("Tools", "copyImportedTicketsAndUpdateSpCount filePathsList Empty");
            return null;
        }

        ArrayList resultList = new ArrayList();
        int importedTicketCount = TicketManager.getInstance().getImportedTicketCount(context);
        for (String importFilePath : (ArrayList<String>) filePathsList) {
            if (importFilePath == null)
                continue;
            importedTicketCount++;

            String finalFileName = buildImportFileName(importFilePath, importedTicketCount);
            if (finalFileName == null) {
                AppLogger.logErrorMessage("Tools", "copyImportedTicketsAndUpdateSpCount getNewImportedTicketFileName return NULL");
                return null;
            }
            try {
                String returnFilePath = copyFileToDir(context, "import_ticket", finalFileName, importFilePath);
                if (returnFilePath != null) {
                    PurchasedTicket ticket = new PurchasedTicket();
                    ticket.setPurchaseDateTime(new Date());
                    ticket.setQrLocalPath(returnFilePath);
                    resultList.add(ticket);
                } else {
                    AppLogger.logErrorMessage("Tools", "copyImportedTicketsAndUpdateSpCount copyFile Fail");
                    return null;
                }
            } catch (Exception e) {
                AppLogger.logErrorMessage("Tools", e.toString());
                return null;
            }
        }

        // update the imported tickets count
        if (importedTicketCount > TicketManager.getInstance().getImportedTicketCount(context)
                && TicketManager.getInstance().saveImportedTicketCount(context, importedTicketCount)) {
            AppLogger.logErrorMessage("Tools", "copyImportedTicketsAndUpdateSpCount importedTicketCount updated: " + importedTicketCount);
            return resultList;
        }

        return null;
    }

    /**
     * Tests each UTF-16 char against three CJK blocks. Characters outside them, including those
     * stored as surrogate pairs, do not count. A null string throws NullPointerException.
     */
    public static boolean containsChinese(String s) {
        int len = s.length();

        for (int i = 0; i < len; ++i) {
            Character.UnicodeBlock unicodegeneralblock = Character.UnicodeBlock.of(s.charAt(i));
            if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(unicodegeneralblock) || Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(unicodegeneralblock) || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(unicodegeneralblock))
                return true;
        }

        return false;
    }

    /**
     * True for one or more ASCII digits or underscores: "123" and "1_2" pass, while "", "-1" and
     * "1.5" fail. A null string throws.
     */
    public static boolean isNumeric(String s) {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^[0-9_]+$");
        java.util.regex.Matcher matcher = pattern.matcher(s);

        return matcher.matches();
    }

    /**
     * Adds list2 to list1 in place and returns it, making a new list when list1 is null. list2
     * must not be null.
     */
    public static ArrayList appendList(ArrayList list1, ArrayList list2) {
        if (list1 == null) {
            list1 = new ArrayList();
        }

        list1.addAll(list2);
        return list1;
    }

    /**
     * Appends list2 to list1 the same way, then sorts and inserts month header rows, so the
     * returned list mixes tickets and header entries. ParseException comes from the header step.
     */
    public static ArrayList mergeAndSortTickets(ArrayList list1, ArrayList list2) throws ParseException {
        if (list1 == null) {
            list1 = new ArrayList();
        }
        list1.addAll(list2);

        // sort ticket

        return insertMonthHeaders(sortTickets(list1));
    }

    /**
     * Two stable sorts in turn: first by the first eight chars of the purchase date string, then
     * by ticket number. Collections.sort is stable, so the final order is by ticket number, with
     * tickets of equal number left in date order. A pair where either value is null compares as
     * equal, and a date string shorter than eight chars throws.
     */
    private static ArrayList sortTickets(ArrayList ticketList) {

        Collections.sort(ticketList, new Comparator<PurchasedTicket>() {
            @Override
            public int compare(PurchasedTicket t1, PurchasedTicket t2) {
                if (t1.getPurchaseDateTime() != null && t2.getPurchaseDateTime() != null)
                    return t1.getPurchaseDateTimeStr().substring(0, 8).compareTo(t2.getPurchaseDateTimeStr().substring(0, 8));
                else return 0;
            }
        });

        Collections.sort(ticketList, new Comparator<PurchasedTicket>() {
            @Override
            public int compare(PurchasedTicket t1, PurchasedTicket t2) {
                if (t1.getTicketNo() != null && t2.getTicketNo() != null)
                    return t1.getTicketNo().compareTo(t2.getTicketNo());
                else
                    return 0;
            }
        });

        return ticketList;
    }


    // 將已經登記好的票據根據月份來生出隔離用的票據
    private static ArrayList insertMonthHeaders(ArrayList ticketList) throws ParseException {

        // lastDate tracks the month of the latest header seen or inserted. A ticket row whose
        // month is later than lastDate gets a new header inserted in front of it, while a row of
        // the same or an earlier month gets none. Months 202401, 202401 and 202403 produce a
        // header before the first row and one before the third.
        Date lastDate = null;
        // Headers are the first six chars of the purchase date string, parsed as yyyyMM in the
        // default time zone; text that does not parse throws ParseException.
        DateFormat format = new SimpleDateFormat("yyyyMM");

        for (int i = 0; i < ticketList.size(); i++) {
            PurchasedTicket ticket = (PurchasedTicket) ticketList.get(i);

            // An existing header row only resets lastDate, so a list that already holds headers
            // gets no duplicate header for that month.
            if (ticket.getHeaderForDummyListSectionHeader() != null) {
                lastDate = format.parse(ticket.getHeaderForDummyListSectionHeader());
            } else if (lastDate == null) {
                PurchasedTicket header = new PurchasedTicket();
                String headerStr = ticket.getPurchaseDateTimeStr().substring(0, 6);
                header.setHeaderForDummyListSectionHeader(headerStr);
                header.setPurchaseDateTimeByStr(headerStr);

                // Inserting at i pushes the current ticket to i + 1, which the loop visits next.
                // lastDate now equals its month, so it gets no second header. size() is read on
                // each pass, so the growing list is walked to its end.
                ticketList.add(i, header);
                Date headerDate = format.parse(headerStr);
                lastDate = headerDate;
            } else {
                String headerStr = ticket.getPurchaseDateTimeStr().substring(0, 6);

                Date headerDate = format.parse(headerStr);
                if (headerDate.compareTo(lastDate) > 0) {
                    PurchasedTicket header = new PurchasedTicket();
                    header.setHeaderForDummyListSectionHeader(headerStr);
                    header.setPurchaseDateTimeByStr(headerStr);

                    ticketList.add(i, header);
                    lastDate = headerDate;
                }
            }
        }

        return ticketList;
    }

    // Checks the Luhn check digit of the given number
    public static boolean isValidLuhn(String numberStr, String luhn) {
        // Empty or null inputs return false. numberStr must parse as a long; other text, or more
        // digits than a long holds, throws NumberFormatException to the caller. Leading zeros are
        // lost in parsing but would only add 0.
        if(TextUtils.isEmpty(numberStr) || TextUtils.isEmpty(luhn))
            return false;


        long number = Long.parseLong(numberStr);
        boolean shouldDouble = false;
        int total = 0;
        int digit = 0;

        // Walks the digits from the right. The rightmost digit is taken as is and every second one
        // after it is doubled, with 9 subtracted from results above 9. The check digit is (10 −
        // total mod 10) mod 10, compared as text with luhn. For "12", 2 plus 1 doubled to 2 gives
        // 4, and 10 − 4 = 6, so only luhn "6" passes; a total of 20 gives "0".
        while (number > 0) {
            digit = (int)(number % 10);
            if (shouldDouble) {
                if ((digit *= 2) > 9) digit -= 9;
            }
            total += digit;

            shouldDouble = !shouldDouble;
            number = (long)Math.floor(number / 10);
        }
        int modulo = total %10;


        if(modulo > 0)
            modulo = 10 - modulo;

        return luhn.equals(String.valueOf(modulo));
    }

    /**
     * Clears each background drawable's callback so it no longer refers to its view, then repeats
     * for every child. Children are removed from each group except an AdapterView, whose
     * removeAllViews throws UnsupportedOperationException. A null view returns without action.
     */
    public static void recycleView(View view) {
        if(view!=null){
            if(view.getBackground()!=null)
            {
                view.getBackground().setCallback(null);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleView(((ViewGroup) view).getChildAt(i));
            }

            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public static void forceHideKeyboard(View view, Activity activity) {
        if (view != null && activity != null) {
            AppLogger.logErrorMessage("Tools", "hideKeyboard() called");
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            boolean done = false;
            // Tries up to six times (trying 0 to 5) and stops at the first call that returns true.
            for (int trying = 0; !done && trying <= 5; ++trying) {
                done = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboardActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // Needs a focused view for the window token; with no focus, nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            AppLogger.logErrorMessage("Tools", "hideKeyboard() called");
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardView(View view) {
        if (view != null) {
            AppLogger.logErrorMessage("Tools", "hideKeyboard() called");
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * For journey tickets, an Unused ticket shows its maximum count with the initial-status label,
     * and a Used or Transfer ticket with remaining rides above 0 shows that count. Any other
     * status, including null, shows "--", and non-journey tickets show "--" as well.
     */
    public static String getTicketJourneyText(Context context, TPQRTicket ticket, boolean isJourney) {
        if (isJourney) {
            TPQRTicket.TPQRTicketStatus ticketStatus = ticket.getTicketStatus();

            int maxJourneys = ticket.getRideMaxCount();
            int remainingJourneys = ticket.getRemainRides();

            if (ticketStatus == TPQRTicket.TPQRTicketStatus.Unused) {
                return maxJourneys + context.getString(R.string.v3_city_saver_ticket_journey) + " (" + context.getString(R.string.v3_city_saver_status_init) + ")";
            }
            if (ticketStatus != TPQRTicket.TPQRTicketStatus.Used && ticketStatus != TPQRTicket.TPQRTicketStatus.Transfer) {
                return "--";
            }
            if (remainingJourneys <= 0) {
                return "--";
            }
            return remainingJourneys + context.getString(R.string.v3_city_saver_ticket_journey);
        } else {
            return "--";
        }
    }

    /**
     * True unless the route colour is "red" in any case. An empty colour gives true, and a null
     * route gives false.
     */
    public static Boolean checkWasNoETABanner(LSTransitETAMTRRouteInfo routeInfo) {
        if (routeInfo == null) {
            AppLogger.logErrorMessage("checkWasNoETABanner", "null");
            return false;
        }
        String routeStatus = TextUtils.isEmpty(routeInfo.getRouteStatusColour())
                ? "" : routeInfo.getRouteStatusColour().toLowerCase();
        return !"red".equals(routeStatus);
    }

    /**
     * Stored as an int in the "TAndCPage" file that getSyncDynamicsDelayTime reads.
     */
    public static void setSyncDynamicsDelay(int delay) {
        SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("syncDynamicsDelayTime", delay);
        editor.commit();
    }

    public static long getSyncDynamicsDelayTime() {
        SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        // Defaults to 30 when nothing was stored and is widened to long for callers.
        int delayTime = prefs.getInt("syncDynamicsDelayTime", 30);

        return delayTime;

    }

    public static void setLogLocationDelay(int delay) {
        // Kept in its own "LogLocation" file, not in "TAndCPage".
        SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("logLocationDelayTime", delay);
        editor.commit();
    }

    public static void showErrorDialog(Context context) {
        // The context must be able to host a dialog window, such as an activity. The OK button
        // only records the click; the dialog closes itself after a button press.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(context.getString(R.string.general_error_msg));
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.Button_OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });

        alertDialog.show();
    }

    /**
     * A null message shows the generic error text. overridePendingTransition, called right after
     * finish, sets the exit animation of this activity.
     */
    public static void showToastAndFinish(Context context, String errorMsg, Activity Activity) {
        if (errorMsg == null) {
            Toast.makeText(context, R.string.general_error_msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }

        if (Activity != null) {
            Activity.finish();
            Activity.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
    }

    public static void openInAppWeb(Context context, String url, String title) {

        // Does nothing for an empty or invalid URL. A URL ending in ".pdf" (exact case) is wrapped
        // in the Google Docs viewer address so the page can show the file. The browser gets the
        // link, the title, a back-button flag and a hidden function bar, and CLEAR_TOP closes the
        // activities above an existing instance in the task.
        if(!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)){
            String link = url;
            if(url.endsWith(".pdf")){
                link = "https://docs.google.com/gview?embedded=true&url="+url;
            }

            Intent intent = new Intent(context, InAppWebBrowser2.class);
            Bundle urlBundle = new Bundle();
            urlBundle.putString("key_webURL", link);
            urlBundle.putString("key_title", title);
            urlBundle.putString("key_flag", "backbutton");
            urlBundle.putBoolean("key_disableWebviewFunctionBar", true);
            intent.putExtras(urlBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }

    public static void showErrorAndFinish(Context context, int resId, Activity activity) {
        // Resolves the resource text first, so showToastAndFinish gets a non-null message.
        showToastAndFinish(context, context.getResources().getString(resId), activity);
    }

    /**
     * Unlike buildNoNetworkDialog, this builder stays cancelable and has no title.
     */
    public static AlertDialog.Builder buildNoNetworkOkDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setMessage(R.string.ls_error_msg_no_network)
                .setNeutralButton(R.string.Button_OK, null);
        return alertDialog;
    }

    public static boolean isSourceTypeDefault(Context context) {
        // A missing value counts as 0, so a fresh install reports the default source type.
        int value = SpUtils.factory.getInstance(context, "app_setting").getInt("source_type", 0);
        return value == 0;
    }

    public static Boolean isSameStationCode(String stationCode, String otherStationCode) {
        // Both codes go through LineCodeUtil.normalizeLineCode before equals, so codes that
        // normalize alike match.
        return LineCodeUtil.normalizeLineCode(stationCode).equals(LineCodeUtil.normalizeLineCode(otherStationCode));
    }

    public static String normalizeStationId(String stationId) {
        // null and "" are returned unchanged; anything else goes through mapLegacyStationId.
        if (TextUtils.isEmpty(stationId)) {
            return stationId;
        } else {
            stationId = mapLegacyStationId(stationId);
        }
        return stationId;
    }

    /**
     * Maps three alias ids to their main ids and returns every other id unchanged. A null id
     * throws in the switch.
     */
    public static String mapStationIdAlias(String stationId) {
        switch (stationId) {
            case "112":
                return "53";
            case "113":
                return "20";
            case "66":
                return "8";
        }
        return stationId;
    }

    public static String mapLegacyStationId(String stationId) {
        // Maps 44, 45 and 46 to 39, 40 and 42. mapStationIdNew does the reverse, so
        // mapStationIdNew(mapLegacyStationId("45")) is "45" again, while mapStationIdNew("39") is
        // "44". A null id throws here.
        if (stationId.equals("44")) {
            stationId = "39";
        } else if (stationId.equals("45")) {
            stationId = "40";
        } else if (stationId.equals("46")) {
            stationId = "42";
        }
        return stationId;
    }

    public static String mapStationIdNew(String stationId) {
        if (TextUtils.isEmpty(stationId)) return stationId;

        if (stationId.equals("39")) {
            stationId = "44";
        } else if (stationId.equals("40")) {
            stationId = "45";
        } else if (stationId.equals("42")) {
            stationId = "46";
        }

        return stationId;
    }

    public static void setUnderlinedLink(TextView textView, String wholeText, final String linkText, final LinkClickListener listener) {
        // Only the first occurrence of linkText becomes clickable. If it is not found, the text is
        // shown plain, though the movement method is still set.
        SpannableString spannableString = new SpannableString(wholeText);

        // Create a ClickableSpan with click-handling
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // the underline is added by a separate UnderlineSpan
            }
        };

        // Find the start and end index of the link text
        int startIndex = wholeText.indexOf(linkText);
        if (startIndex >= 0) {
            // The click and underline spans cover the same range with EXCLUSIVE_EXCLUSIVE, so text
            // inserted at either edge is not linked.
            spannableString.setSpan(clickableSpan, startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Set MovementMethod to handle click events
        textView.setText(spannableString);
        // A ClickableSpan gets no clicks unless the TextView has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT); // Prevents the background color change upon click
    }

    public interface LinkClickListener {
        void onClick();
    }

    public static String buildUriWithParams(String originType, String originLabel, String originValue, String destinationType, String destinationLabel, String destinationValue) {
        // Adds origin and destination label, value and type in that order, skipping null or empty
        // ones. appendQueryParameter percent-encodes each value, so oLabel "A B" becomes
        // oLabel=A%20B. With all six empty, the base URL is returned as parsed.
        String baseUri = AppConfig.deepLinkUrl;
        ArrayList<Map.Entry<String, String>> parms = new ArrayList<>();
        if (!TextUtils.isEmpty(originLabel)) {
            parms.add(new AbstractMap.SimpleImmutableEntry<String, String>("oLabel", originLabel));
        }
        if (!TextUtils.isEmpty(originValue)) {
            parms.add(new AbstractMap.SimpleImmutableEntry<String, String>("oValue", originValue));
        }
        if (!TextUtils.isEmpty(originType)) {
            parms.add(new AbstractMap.SimpleImmutableEntry<String, String>("oType", originType));
        }
        if (!TextUtils.isEmpty(destinationLabel)) {
            parms.add(new AbstractMap.SimpleImmutableEntry<String, String>("dLabel", destinationLabel));
        }

        if (!TextUtils.isEmpty(destinationValue)) {
            parms.add(new AbstractMap.SimpleImmutableEntry<String, String>("dValue", destinationValue));
        }
        if (!TextUtils.isEmpty(destinationType)) {
            parms.add(new AbstractMap.SimpleImmutableEntry<String, String>("dType", destinationType));
        }

        Uri.Builder uriBuilder = Uri.parse(baseUri).buildUpon();

        for (Map.Entry<String, String> entry : parms) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return uriBuilder.toString();
    }

    public static String getAppLink() {
        // If the language's folder is null or empty, DataUpdateManager2's caches are cleared and
        // the value is read once more; the result can still be empty or null.
        String link = "";
        if(isEnglish()) {
            link = AppConfig.htmlEnDir;
        } else {
            link = AppConfig.htmlZhDir;
        }
        if(link == null || link.length() < 1){
            DataUpdateManager2.getInstance().clearCaches();
            if(isEnglish()){
                link = AppConfig.htmlEnDir;
            } else {
                link = AppConfig.htmlZhDir;
            }
        }
        return link;
    }

    public static String getSjqrSystemUrl() {
        // Debug mode gives about:blank; otherwise the result is a page bundled in the app's
        // assets.
        String systemHtmlUrl = "about:blank";
        if (AppConfig.debugMode) {
            systemHtmlUrl = "about:blank";
        } else {
            String enableNsl = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
            if (!TextUtils.isEmpty(enableNsl) && !"0".equals(enableNsl))
                systemHtmlUrl = "file:///android_asset/p2pjp/hr/sjqr_nsl_system.html";
            else
                systemHtmlUrl = "file:///android_asset/p2pjp/hr/sjqr_nsl_system.html";
        }
        return systemHtmlUrl;
    }

    public static String getSystemHtmlUrl() {
        // Debug mode gives about:blank. Otherwise an ENABLE_NSL config that is non-empty and not
        // "0" selects the NSL system page, and an empty, missing or "0" value selects the TML_p2
        // page; both pages are bundled assets.
        String systemHtmlUrl = "about:blank";
        if (AppConfig.debugMode) {
            systemHtmlUrl = "about:blank";
        } else {
            String enableNsl = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
            if (!TextUtils.isEmpty(enableNsl) && !"0".equals(enableNsl))
                systemHtmlUrl = "file:///android_asset/p2pjp/hr/nsl_system.html";
            else
                systemHtmlUrl = "file:///android_asset/p2pjp/hr/tml_p2_system.html";
        }
        return systemHtmlUrl;
    }

    public static TimeZone getHongKongTimeZone() {
        // A fixed +08:00 offset with no daylight-saving rules, independent of the device's zone.
        return TimeZone.getTimeZone("GMT+08:00");
    }

    /**
     * A null status gives the green icon. Transfer with a count of 0 or less returns 0, which is
     * not a drawable id, so callers must treat it as no icon.
     */
    public static int getTicketStatusIcon(TPQRTicket.TPQRTicketStatus status, int numberOfTicket) {
        if (status == null) return R.drawable.v3_green_oval;
        switch (status) {
            case Expired:
                return R.drawable.v3_gray_oval;
            case Unused:
                return R.drawable.v3_red_oval;
            case Terminated:
            case Voided:
                return R.drawable.v3_gray_oval;
            case Used:
                return R.drawable.v3_green_oval;
            case Transfer:
                if (numberOfTicket <= 0) return 0;
                return R.drawable.v3_green_oval;
            default:
                return R.drawable.v3_gray_oval;
        }
    }

    /**
     * status must not be null, since the switch throws on null. Transfer with overtimedTimes of 0
     * or less gives "--".
     */
    public static String getTicketStatusText(TPQRTicket.TPQRTicketStatus status, int overtimedTimes) {
        switch (status) {
            case Expired:
                return getStringRes(R.string.v3_city_saver_status_expired);
            case Unused:
                return getStringRes(R.string.v3_city_saver_status_init);
            case Terminated:
                return getStringRes(R.string.v3_city_saver_status_terminated);
            case Used:
                return getStringRes(R.string.v3_city_saver_status_active);
            case Transfer:
                if (overtimedTimes <= 0) return "--";
                return getStringRes(R.string.v3_city_saver_status_active);
            case Voided:
                return getStringRes(R.string.v3_city_saver_status_voided);
            default:
                return getStringRes(R.string.v3_city_saver_status_init);
        }
    }

    /**
     * null, NWFB, KMB_LWB and any unknown type share one background.
     */
    public static int getCarBgResId(String carType) {
        if (carType == null) return R.drawable.v3_bg_car_kmb_lwb;
        switch (carType) {
            case "MTR":
                return R.drawable.v3_bg_car_mtr;
            case "CTB":
                return R.drawable.v3_bg_car_ctb;
            case "NLB":
                return R.drawable.v3_bg_car_nlb;
            case "GMB":
                return R.drawable.v3_bg_car_gmb;
            case "NWFB":
            case "KMB_LWB":
            default:
                return R.drawable.v3_bg_car_kmb_lwb;
        }
    }

    /**
     * Unlike getCarBgResId, KMB and LWB are matched on their own, and an unknown type gets a
     * generic bus background. A null type still returns the first version's background, not a V2
     * one.
     */
    public static int getCarBgResIdV2(String carType) {
        if (carType == null) return R.drawable.v3_bg_car_kmb_lwb;
        switch (carType) {
            case "MTR":
                return R.drawable.v3_bg_car_mtr2;
            case "CTB":
                return R.drawable.v3_bg_car_ctb2;
            case "NLB":
                return R.drawable.v3_bg_car_nlb2;
            case "GMB":
                return R.drawable.v3_bg_car_gmb;
            case "KMB":
            case "LWB":
            case "NWFB":
            case "KMB_LWB":
                return R.drawable.v3_bg_car_kmb_lwb2;
            default:
                return R.drawable.v3_bg_car_bus;
        }
    }

    /**
     * Unknown or null types return the banner close icon.
     */
    public static int getCarIconRes(String carType) {
        if (carType == null) return R.drawable.adv_banner_icon_close;
        switch (carType) {
            case "MTR":
                return R.drawable.icon_bus_mtr_bus;
            case "CTB":
                return R.drawable.icon_bus_citybus;
            case "NLB":
                return R.drawable.icon_bus_new_lantao_bus;
            case "NWFB":
                return R.drawable.icon_bus_first_bus;
            case "KMB_LWB":
                return R.drawable.icon_bus_kmb;
            case "GMB":
                return R.drawable.icon_minibus_green;
        }
        return R.drawable.adv_banner_icon_close;
    }

    /**
     * Returns colour resource ids, not colour values, so callers must resolve them through
     * resources. null, NWFB and unknown types give black.
     */
    public static int getCarColorRes(String carType) {
        if (carType == null) return R.color.black;
        switch (carType) {
            case "MTR":
                return R.color.v3_color_6E3ECD;
            case "CTB":
                return R.color.v3_color_0161AB;
            case "NLB":
                return R.color.v3_color_1C7670;
            case "GMB":
                return R.color.v3_color_157627;
            case "KMB_LWB":
                return R.color.v3_color_CC0000;
            case "NWFB":
            default:
                return R.color.black;
        }
    }

    /**
     * Resolves through the application instance, so no activity needs to be present.
     */
    public static String getStringRes(int id) {
        return MtrUtils.getStringById(MTRMobileApplication.getInstance(),id);
    }

    /**
     * Needs resultCode 1 and isOblaLio exactly "Y"; a lower-case "y" does not count.
     */
    public static boolean isOblaLioValid(LSNextTrainHRApiResponse result){
        if(result != null && result.resultCode == 1 && "Y".equals(result.isOblaLio)){
            return true;
        }
        return false;
    }

    public static List<String> splitForSearch(String content){
        // Splits on spaces and drops punctuation.
        return splitStringForSearch2(content,true,true);
    }

    // Splits the text into search tokens: every CJK character is a token of its own
    public static List<String> splitStringForSearch2(String key, boolean filterPunctuation, boolean allowSplitBySpace) {
        // Local copy of the static cjkBlocks set, rebuilt on every call.
        Set<Character.UnicodeBlock> cjkBlocks = new HashSet<Character.UnicodeBlock>() {
            {
                add(Character.UnicodeBlock.CJK_COMPATIBILITY);
                add(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS);
                add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
                add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
                add(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT);
                add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
                add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
                add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
                add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B);
                add(Character.UnicodeBlock.KANGXI_RADICALS);
                add(Character.UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS);
            }
        };
        ArrayList<String> stringArrayList = new ArrayList<>();
        String tmpSplit = "";
        // Any exception, such as a null key failing at split, clears the list, so the caller gets
        // an empty list.
        try {
            String[] words;
            if (allowSplitBySpace)
                words = key.split(" ");
            else
                words = new String[]{key};
            for (int i = 0; i < words.length; i++) {
                char[] charAry = words[i].toCharArray();
                int charAryLen = charAry.length;
                for (int j = 0; j < charAryLen; j++) {
                    char c = charAry[j];
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(c);

                    // A CJK char first flushes any pending non-CJK run and then becomes a token on
                    // its own, so "ab" followed by two CJK chars gives three tokens.
                    if (cjkBlocks.contains(block)) {
                        AppLogger.logDebug("Tools", c + " is chinese");
                        if (!tmpSplit.equals("")) {
                            stringArrayList.add(tmpSplit);
                            tmpSplit = "";
                        }
                        stringArrayList.add(c + "");

                    } else {
                        AppLogger.logDebug("Tools", c + " is not chinese");
                        String newStr = c + "";
                        // Punctuation is dropped only when both filterPunctuation and
                        // allowSplitBySpace are true, and a dropped char then acts as a break.
                        // With allowSplitBySpace false, spaces and punctuation stay inside the
                        // run. For key "ab-c" with both flags true, the tokens are "ab" and "c".
                        if (!Character.isLetterOrDigit(c) && filterPunctuation && allowSplitBySpace) {
                            newStr = "";
                        }
                        AppLogger.logDebug("Tools", "After replace " + c + " >> " + newStr);
                        if ((!allowSplitBySpace && newStr.equals(" ")) || !newStr.equals("")) {
                            tmpSplit += newStr;
                        } else {
                            if (!tmpSplit.equals("")) {
                                stringArrayList.add(tmpSplit);
                                tmpSplit = "";
                            }
                        }
                    }

                }

                if (!tmpSplit.equals("")) {
                    stringArrayList.add(tmpSplit);
                }


            }

        } catch (Exception e) {
            stringArrayList.clear();
        }

        // Every token is written to the error log on each call.
        AppLogger.logErrorMessage("TAG", "splitStringForSearch()- loop result start");
        for (int i = 0; i < stringArrayList.size(); i++) {
            AppLogger.logErrorMessage("TAG", "splitStringForSearch()- loop result=" + stringArrayList.get(i));
        }
        AppLogger.logErrorMessage("TAG", "splitStringForSearch()- loop result end");

        return stringArrayList;
    }

    // Lower-cases the text and replaces every character other than a-z, 1-9, space or CJK with a space
    public static String normalizeSearchText(String text) {
        // Blank or null text gives "". The result starts from the lower-cased, trimmed text, but
        // the loop scans the original, replacing each disallowed char wherever it occurs;
        // upper-case letters no longer exist in the lower-cased copy, so their lower-case forms
        // survive. "0" is outside '1'..'9' and becomes a space. Runs of whitespace collapse to one
        // space with no final trim, so "Ab-c 20" gives "ab c 2 ".
        if (!TextUtils.isEmpty(text) && !text.trim().isEmpty()) {
            try {
                String result = text.toLowerCase().trim();
                for (char c : text.toCharArray()) {
                    if ((c < 'a' || c > 'z') && (c < '1' || c > '9') && c != ' '
                            && !cjkBlocks.contains(Character.UnicodeBlock.of(c))) {
                        result = result.replace("" + c, " ");
                    }
                }
                return result.replaceAll("\\s+", " ");
            } catch (Exception e) {
                // If anything throws, the trimmed original is returned without normalizing.
                return text.trim();
            }
        }
        return "";
    }

    /**
     * Shrinks the first occurrence of the to/from resource word to 10 px with AbsoluteSizeSpan.
     * When the word is missing, indexOf gives -1, setSpan throws, and the text comes back
     * unstyled.
     */
    public static SpannableStringBuilder highlightToFrom(String input, int size, Context context){
        SpannableStringBuilder ss = new SpannableStringBuilder(input);
        try {
            String word = context.getResources().getString(R.string.tp_to_from);
            int startIndexOfLink = input.indexOf(word);
            int endIndexOfLink = word.length();
            AppLogger.logErrorMessage("dd",word + "= "+ startIndexOfLink +"=="+endIndexOfLink);
            ss.setSpan(new AbsoluteSizeSpan(10), startIndexOfLink, startIndexOfLink + endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){

        }

       return ss;
    }

    // Shrinks everything from the first line break onwards
    public static SpannableString shrinkSecondLine(String text) {
        // Everything from the first line break to the end, later lines included, is drawn at 75%,
        // so "a\nb" shrinks "\nb". null becomes an empty string.
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (text.contains("\n")) {
            spannable.setSpan(new RelativeSizeSpan(0.75F), text.indexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // Shrinks the minute unit at the end of an ETA text
    public static SpannableString shrinkMinuteUnit(String text) {
        // The English "min" is looked for before the Chinese unit, and the span runs from its
        // first occurrence to the end at 60%, so "5 min" shrinks "min". Text with neither unit
        // stays plain.
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (text.contains("min")) {
            spannable.setSpan(new RelativeSizeSpan(0.6F), text.indexOf("min"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (text.contains("\u5206\u9418")) {
            spannable.setSpan(new RelativeSizeSpan(0.6F), text.indexOf("\u5206\u9418"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // Decodes an encoded polyline into a list of LatLng points
    public static List decodePolyline(String encoded) {
        // Each value is read in 5-bit groups: a char minus 63 gives a group whose 0x20 bit means
        // more groups follow. The lowest bit of the assembled value marks a negative, stored as
        // ~(value >> 1), and each value is a delta added to the running lat or lng, scaled by
        // 1e-5. "A?" decodes to one point: 'A' − 63 = 2, an even value giving +1, so 0.00001, and
        // '?' gives 0. Each point needs both groups; truncated input runs past the end and throws
        // StringIndexOutOfBoundsException.
        AppLogger.logErrorMessage("", "route encode = " + encoded);
        List points = new ArrayList<>();
        int length = encoded.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            result = 0;
            shift = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            double latitude = lat / 100000.0;
            double longitude = lng / 100000.0;
            AppLogger.logErrorMessage("", "route : lat = " + latitude + ", long = " + longitude);
            points.add(new LatLng(latitude, longitude));
        }
        return points;
    }

    public static Bitmap decodeScaledBitmap(String filePath, int width, int height) {
        // Reads the bounds first, then decodes with a sample size that keeps the pixel count near
        // width * height. A 4000x3000 file with 1000 and 1000 gives a pixel budget of 1,000,000, a
        // lower bound of ceil(sqrt(12)) = 4 and sample size 4, decoding 1000x750. A missing or
        // unreadable file returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = computeSampleSize(options, -1, width * height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * lowerBound is the smallest sample that fits the pixel budget, and upperBound the largest
     * that keeps both sides at least minSideLength; -1 switches either limit off, leaving 1 and
     * 128. If the limits conflict, the lower bound wins. With neither limit the result is 1, with
     * only the pixel budget it is the lower bound, and otherwise it is the upper bound.
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        }
        int upperBound;
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            double side = minSideLength;
            upperBound = (int) Math.min(Math.floor(w / side), Math.floor(h / side));
        }
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength == -1) {
            return lowerBound;
        }
        return upperBound;
    }

    // Rounds the sample size up to a power of two, or to a multiple of 8 above 8
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Sizes up to 8 round up to a power of two, so 3 becomes 4 and 5 becomes 8. Larger sizes
        // round up to a multiple of 8, so 12 becomes (12 + 7) / 8 * 8 = 16.
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 0 and values outside 1..25 give "#". 1 to 24 give the count with the stroke label, and 25,
     * the top level getBig5Level returns, gives "25" with the or-more label.
     */
    public static String getStrokeLabel(int strokes, Context context) {
        if (strokes == 0) {
            return "#";
        }
        if (strokes > 0 && strokes < 25) {
            return String.format("%d %s", strokes, context.getString(R.string.Label_Stroke));
        }
        if (strokes == 25) {
            return String.format("25 %s", context.getString(R.string.Label_StrokeOrMore));
        }
        return "#";
    }

    /**
     * Shared controller, made on the first call from the first caller's context and a fixed
     * database folder path, then reused. Later contexts are ignored, and creation is not
     * synchronized.
     */
    private static MTRDBController dbController = null;

    public static MTRDBController getDbController(Context context) {
        if (dbController == null)
            dbController = new MTRDBController(context, "/data/data/com.fenbetec.mtrmobile/databases/");

        return dbController;
    }

    /**
     * Uses the default time zone.
     */
    public static Date getStartOfDay(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return MtrUtils.setStartOfDay(calendar);
    }

    /**
     * Mutates the passed calendar and leaves MILLISECOND untouched, so the time keeps the
     * milliseconds it had.
     */
    public static Date setStartOfDay(Calendar cal){

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();

    }

    /**
     * Also mutates the calendar, and MILLISECOND is left as it was.
     */
    public static Date setEndOfDay(Calendar cal){

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTime();

    }

    /**
     * Callback run when no blocking update prompt is shown.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Checks the resource at AppConstants.aesIndex. A required update shows a two-button dialog,
     * stores it in updateDialog and announces it for accessibility; completion is not called on
     * that path, since neither button calls it. Any other state calls completion at once. "Update
     * now" opens the auto-download settings screen, and "Not now" only dismisses.
     */
    public static void checkMainUpdate(Activity activity, CompletionCallback completion) {
        if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.aesIndex) == AppConstants.UpdateState.REQUIRED_UPDATE) {
            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== need update");
            String content = String.format(getStringById(activity, R.string.Warning_JP_Update_Label),
                    getStringById(activity, R.string.Warning_AES));

            updateDialog = new AlertDialog.Builder(activity)
                    .setMessage(content)
                    .setNegativeButton(getStringById(activity, R.string.Button_NotNow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== not now");
                            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setPositiveButton(getStringById(activity, R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== update now");
                            Intent autoData = new Intent(activity, MTRAutoDownloadDataSettingActivity.class);
                            activity.startActivity(autoData);
                            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).show();
            AccessibilityUtils.announce(activity, AccessibilityUtils.AnnounceType.MESSAGE, activity.getString(R.string.talkback_new_message) + activity.getString(R.string.Warning_JP_Update_Label), updateDialog);
        } else if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.aesIndex) == AppConstants.UpdateState.OPTIONAL_UPDATE) {
            if (completion != null) {
                completion.onComplete();
            }
        } else {
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    public static void checkOptionalUpdate(Activity activity, CompletionCallback completion) {
        // No dialog here: completion runs whichever state the shop data has.
        if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.shopIndex) == AppConstants.UpdateState.OPTIONAL_UPDATE) {
            if (completion != null) {
                completion.onComplete();
            }
        } else {
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * Same flow as checkMainUpdate, for the barrier-free facilities data.
     */
    public static void checkLorveLiaUpdate(Activity activity, CompletionCallback completion) {
        if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.bfFacilitiesIndex) == AppConstants.UpdateState.REQUIRED_UPDATE) {
            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== need update");
            String content = String.format(getStringById(activity, R.string.Warning_JP_Update_Label),
                    getStringById(activity, R.string.Warning_Barrier_Free));

            updateDialog = new AlertDialog.Builder(activity)
                    .setMessage(content)
                    .setNegativeButton(getStringById(activity, R.string.Button_NotNow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== not now");
                            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setPositiveButton(getStringById(activity, R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== update now");
                            Intent autoData = new Intent(activity, MTRAutoDownloadDataSettingActivity.class);
                            activity.startActivity(autoData);
                            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).show();
            AccessibilityUtils.announce(activity, AccessibilityUtils.AnnounceType.MESSAGE, activity.getString(R.string.talkback_new_message) + activity.getString(R.string.Warning_JP_Update_Label), updateDialog);
        } else if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.bfFacilitiesIndex) == AppConstants.UpdateState.OPTIONAL_UPDATE) {
            if (completion != null) {
                completion.onComplete();
            }
        } else {
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * Same flow as checkMainUpdate, for the station facilities data.
     */
    public static void checkFacilitiesUpdate(Activity activity, CompletionCallback completion) {
        if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.facilitiesIndex) == AppConstants.UpdateState.REQUIRED_UPDATE) {
            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== need update");
            String content = String.format(getStringById(activity, R.string.Warning_JP_Update_Label),
                    getStringById(activity, R.string.Warning_Station_Facilities));

            updateDialog = new AlertDialog.Builder(activity)
                    .setMessage(content)
                    .setNegativeButton(getStringById(activity, R.string.Button_NotNow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== not now");
                            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setPositiveButton(getStringById(activity, R.string.Button_UpdateNow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLogger.logError("Tools", "REQUIRED_UPDATE ==== update now");
                            Intent autoData = new Intent(activity, MTRAutoDownloadDataSettingActivity.class);
                            activity.startActivity(autoData);
                            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).show();
            AccessibilityUtils.announce(activity, AccessibilityUtils.AnnounceType.MESSAGE, activity.getString(R.string.talkback_new_message) + activity.getString(R.string.Warning_JP_Update_Label), updateDialog);
        } else if (DataUpdateManager.getInstance().getResourceUpdateState(AppConstants.facilitiesIndex) == AppConstants.UpdateState.OPTIONAL_UPDATE) {
            if (completion != null) {
                completion.onComplete();
            }
        } else {
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * With a null privateDir, the path sits under getFilesDir. Otherwise a trailing "/files" is
     * cut and "/app_" + privateDir is added, which is the folder getDir uses: files dir
     * "/data/user/0/pkg/files", privateDir "import_ticket" and path "a.png" give
     * "/data/user/0/pkg/app_import_ticket/a.png". The folder is not created here.
     */
    public static String getAppDataPath(Context context, String privateDir, String path) {
        File appTmpDir = context.getFilesDir();
        String tmpDirPath = appTmpDir.getPath();
        if (privateDir != null) {
            if (tmpDirPath.endsWith("/files")) {
                tmpDirPath = tmpDirPath.substring(0, tmpDirPath.length() - "/files".length());
            }
            tmpDirPath += "/app_" + privateDir;
        }
        return tmpDirPath + "/" + path;
    }

    public static boolean isEnabled;

    public enum SortOption {
        kRecommend(),
        kLowToHigh(),
        kHighToLow(),
        kEndSoon()
    }

    /**
     * Constant names are stored as strings in preferences, so renaming a constant breaks matching
     * with saved orders.
     */
    public enum SortMethod {
        kAlphabetic,
        kLine,
        kStation,
        kExit,
        kCategory,
        kLrZone,
        kNearBy,
    }


    /**
     * Cached order of sort-method names; null until getSortMethods loads it.
     */
    static List sortMethods;
    /**
     * The first call loads the saved JSON list or, when none exists, saves the default order of
     * all seven names. Later calls return the cached list and ignore context. Gson parses the
     * saved array into a list of strings.
     */
    public static List getSortMethods(Context context) {
        if (sortMethods == null) {
            SharedPreferences sp = context.getSharedPreferences("SortMethod", Context.MODE_PRIVATE);
            String sortMethodsJs = sp.getString("sortMethod", null);
            Gson gson = new GsonBuilder().create();
            if (sortMethodsJs == null) {
                sortMethods = new ArrayList();
                sortMethods.add(SortMethod.kAlphabetic.name());
                sortMethods.add(SortMethod.kLine.name());
                sortMethods.add(SortMethod.kStation.name());
                sortMethods.add(SortMethod.kExit.name());
                sortMethods.add(SortMethod.kCategory.name());
                sortMethods.add(SortMethod.kLrZone.name());
                sortMethods.add(SortMethod.kNearBy.name());
                String json = gson.toJson(sortMethods);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("sortMethod", json);
                editor.commit();
            } else {
                sortMethods = gson.fromJson(sortMethodsJs, List.class);
            }
        }

        return sortMethods;
    }

    /**
     * Moves the chosen name to the front and keeps the rest in order: saving kStation on
     * [kAlphabetic, kLine, kStation, ...] gives [kStation, kAlphabetic, kLine, ...]. The cached
     * list is changed in place and written back as JSON.
     */
    public static void saveSortMethod(Context context, SortMethod method) {
        SharedPreferences sp = context.getSharedPreferences("SortMethod", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();


        List sortMethods = getSortMethods(context);
        if (sortMethods == null) sortMethods = new ArrayList();

        sortMethods.remove(method.name());
        sortMethods.add(0, method.name());
        Gson gson = new GsonBuilder().create();

        String json = gson.toJson(sortMethods);
        editor.putString("sortMethod", json);
        editor.commit();
        MtrUtils.sortMethods = sortMethods;
    }

    /**
     * Chooses the "en" or "ch" path segment by app language, while getWhatsNewUrl uses "eng" and
     * "chi".
     */
    public static String getCustomerServiceUrl() {
        return "http://www.metro.example/" + (isEnglish() ? "en" : "ch") + "/customer/services/mobile_app.html";
    }
    public static String getWhatsNewUrl() {
        return "http://www.metro.example/" + (isEnglish() ? "eng" : "chi") + "/whatsnew/mobileapp.html";
    }
}
