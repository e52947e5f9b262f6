package com.fenbetec.mtrmobile.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cp.mtr.db.MTRDBController;
import com.cp.mtr.dao.Shop;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.activity.LRLFisrtLastTrainPage;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import push.FcmHelper;

/**
 * The older name of the static helpers in MtrUtils. Callers written against this name reach the
 * same helpers through it; the members below are the ones that stand here under their old names.
 */
public abstract class Tools extends MtrUtils {

    /** Saved under the SortMethod constant of the same name. */
    public enum sortType {kAlphabetic, kLine, kStation, kExit, kCategory, kLrZone, kNearBy}

    public enum PageType {JP, LorveLia, MTRExit, Facilities, MTRShop, WF}

    public enum ShowFareMode {HadBannerAndSP, HadBannerNoSP, NoBannerAndSP, NoBannerHadSP, OTHER}

    public interface ForceOrSoftUpdateCheckListener extends CompletionCallback {
        void onProceed();

        @Override
        default void onComplete() {
            onProceed();
        }
    }

    public static boolean getIsEng() {
        return isEnglish();
    }

    public static int dpToPx(float dp) {
        return dpToPx((int) dp);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dpToPxFloat(dp, context);
    }

    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Stroke group of a Chinese character (0 when it has none). */
    public static int getStroke(char c) throws UnsupportedEncodingException {
        return getBig5LevelOf(String.valueOf(c));
    }

    public static int getStroke(String s) throws UnsupportedEncodingException {
        return getBig5LevelOf(s);
    }

    public static String getStrokeString(int stroke, Context context) {
        return getStrokeLabel(stroke, context);
    }

    public static boolean isChiText(String s) {
        return isChineseChar(s);
    }

    public static boolean isCJK(String s) {
        return containsChinese(s);
    }

    public static String handleDuplicatedStationIDHkKlnTy(String stationId) {
        return normalizeStationId(stationId);
    }

    /**
     * Fare text for the result page: zero, empty and non-numbers give "-". With withDollar the
     * text gets a "$" in front; with withDecimal it is shown with one decimal place.
     */
    public static String checkStringForJPResult(String value, boolean withDollar, boolean withDecimal) {
        String text = formatOrDash(value);
        if ("-".equals(text)) {
            return text;
        }
        if (withDecimal) {
            text = String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(text));
        }
        return withDollar ? "$" + text : text;
    }

    public static String convertFare(String fare) {
        return formatOrDash(fare);
    }

    public static MTRDBController getMTRDB(Context context) {
        return getDbController(context);
    }

    public static String getDeviceId(Context context) {
        return resolveDeviceId(context);
    }

    public static String getAndroid_ID(Context context) {
        return resolveDeviceId(context);
    }

    public static String getPushToken(Context context) {
        return FcmHelper.getPushToken();
    }

    public static int getNearStation(Location location) {
        return getNearestStationId(location);
    }

    public static LRStationDAO getNearLightRailStation(Context context, Location location) {
        if (location == null) {
            return null;
        }
        LRStationDAO nearest = null;
        double best = Double.MAX_VALUE;
        for (LRStationDAO station : LightRailManager.getInstance().getLRStationList(context)) {
            double d = distanceKm(location.getLatitude(), location.getLongitude(),
                    station.getLatitude(), station.getLongitude());
            if (d < best) {
                best = d;
                nearest = station;
            }
        }
        return nearest;
    }

    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        return distanceKm(lat1, lng1, lat2, lng2);
    }

    public static void setSortMethod(Context context, sortType type) {
        saveSortMethod(context, SortMethod.valueOf(type.name()));
    }

    public static List<String> getSortMethod(Context context) {
        return getSortMethods(context);
    }

    public static AlertDialog showDialog(Activity activity, String message, String btnPositive, String btnNegative,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        return showAlertDialog(activity, R.style.alert_dialog, null, message, btnPositive, btnNegative,
                positiveListener, negativeListener);
    }

    public static AlertDialog showAppCompatDialog(Activity activity, int styleId, String message, String btnPositive,
                                                  String btnNegative, DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return showAlertDialog(activity, styleId, null, message, btnPositive, btnNegative, positiveListener, negativeListener);
    }

    public static AlertDialog showAppCompatDialog(Activity activity, int styleId, String title, String message,
                                                  String btnPositive, String btnNegative,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return showAlertDialog(activity, styleId, title, message, btnPositive, btnNegative, positiveListener, negativeListener);
    }

    /** The session was ended by the server: the message is shown and OK closes the screen. */
    public static AlertDialog showKickByServerDialog(Activity activity, String message) {
        return showKickByServerAppCompatDialog(activity, R.style.alert_dialog, message);
    }

    public static AlertDialog showKickByServerAppCompatDialog(Activity activity, int styleId, String message) {
        return showAlertDialog(activity, styleId, null, message, activity.getString(R.string.Button_OK), null,
                getDialogFinishOnClickListener(activity), null);
    }

    public static DialogInterface.OnClickListener getDialogFinishOnClickListener(final Activity activity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };
    }

    public static void showGeneralErrorDialog(Context context) {
        showErrorDialog(context);
    }

    public static AlertDialog.Builder getNoNetworkDialogBuilder(Context context) {
        return buildNoNetworkDialog(context);
    }

    public static AlertDialog.Builder getOblaLioNoNetworkDialogBuilder(Context context) {
        return buildNoNetworkOkDialog(context);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboardActivity(activity);
    }

    public static void showKeyboard(Context context) {
        showSoftKeyboard(context);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static String getDownLoadLink() {
        return getAppLink();
    }

    public static String getShareCustomerServicesDownLoadLink() {
        return getCustomerServiceUrl();
    }

    public static String getSuggestedRoute(String oType, String oLabel, String oValue, String dType, String dLabel, String dValue) {
        return buildUriWithParams(oType, oLabel, oValue, dType, dLabel, dValue);
    }

    public static List<String> splitStringForSearch(String content) {
        return splitForSearch(content);
    }

    public static String normalizeString(String text) {
        return normalizeSearchText(text);
    }

    /** Drops every character that is neither a letter nor a digit, except those in keep (may be null). */
    public static String removeSpecialChar(String text, char[] keep) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            boolean kept = Character.isLetterOrDigit(c);
            if (!kept && keep != null) {
                for (char k : keep) {
                    if (k == c) {
                        kept = true;
                        break;
                    }
                }
            }
            if (kept) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** True when key occurs (case-insensitively) in the English or the Chinese name. */
    public static boolean isMatchKey(String nameEn, String nameTc, String key) {
        if (key == null) {
            return false;
        }
        String k = key.toLowerCase(Locale.ENGLISH);
        return (nameEn != null && nameEn.toLowerCase(Locale.ENGLISH).contains(k))
                || (nameTc != null && nameTc.contains(key));
    }

    public static TimeZone getAppTimeZone() {
        return getHongKongTimeZone();
    }

    public static int getRelativeTop(View rootView, View view) {
        return getAbsoluteTop(rootView, view);
    }

    public static int getRelativeLeft(View rootView, View view) {
        return getAbsoluteLeft(rootView, view);
    }

    public static boolean isTrustedCert(WebView webView) {
        return hasCertificate(webView);
    }

    public static void setSyncDynamicsDelayTime(int delay) {
        setSyncDynamicsDelay(delay);
    }

    public static void setLogLocationDelayTime(int delay) {
        setLogLocationDelay(delay);
    }

    public static String getTicketFileNameWithExt(String ticketNo, String url) {
        return buildTicketFileName(ticketNo, url);
    }

    public static String getTicketFileNameWithExtFromPath(String path) {
        return getFileNameFromPath(path);
    }

    public static String getPrivateFileAbsolutePath(Context context, String privateDir, String fileName) {
        return getAppDataPath(context, privateDir, fileName);
    }

    public static ArrayList prepareNewTicketListForTargetFolder(ArrayList newList, ArrayList oldList) {
        try {
            return mergeAndSortTickets(newList, oldList);
        } catch (java.text.ParseException e) {
            return newList;
        }
    }

    public static void deleteDirectory(File dir) {
        if (dir.exists()) {
            deleteRecursively(dir);
        }
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static void emptyDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                deleteRecursively(f);
            }
        }
    }

    public static boolean copyFileFromAsset(Context context, String targetDir, String fileName) {
        return copyAsset(context, targetDir, fileName);
    }

    public static void unbindDrawables(View view) {
        recycleView(view);
    }

    public static void filterAIRExitByDirection(String fromStation, String toStation, List exits) {
        filterExitsByDirection(fromStation, toStation, exits);
    }

    public static void openPDFByInAppWeb(Context context, String url) {
        openInAppWeb(context, url, "");
    }

    public static String getLocaleStringResource(Locale locale, int resId, Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config).getText(resId).toString();
    }

    public static void toTextViewHtmlFormat(TextView textView, String html, int linkColor) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
        if (linkColor != 0) {
            textView.setLinkTextColor(linkColor);
        }
    }

    public static LinearLayoutManager getLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /** Screen width against the 360dp the member-club pages are laid out for. */
    public static double getMCScreenWidthRatio(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        return activity.getResources().getDisplayMetrics().widthPixels / density / 360.0;
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId, String tag,
                                   boolean addToBackStack, boolean allowStateLoss) {
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public static void saveSelectedTab(Context context, String page, int tab) {
        context.getSharedPreferences("SelectedTab", Context.MODE_PRIVATE).edit().putInt(page, tab).apply();
    }

    public static int loadSelectedTab(Context context, String page) {
        return context.getSharedPreferences("SelectedTab", Context.MODE_PRIVATE).getInt(page, 0);
    }

    public static Drawable getDrawableFromUri(Context context, String assetName) throws FileNotFoundException {
        try (InputStream is = context.getAssets().open(assetName)) {
            return Drawable.createFromStream(is, assetName);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }

    /** URL of the html folder of the unpacked resource bundle in the app's language. */
    public static String getHtmlFolderPath() {
        return getIsEng() ? AppConfig.HTML_EN_PATH : AppConfig.HTML_ZH_PATH;
    }

    public static String getHtmlAelBannerFolderPath() {
        return AppConfig.HTML_PATH + "ael_banner/";
    }

    public static String getTutorialFolderPath() {
        return AppConfig.TUTORIAL_PATH;
    }

    public static String getSystemMapPath() {
        return getHtmlFolderPath() + "system_map.html";
    }

    public static void checkHRFirstLastTrainDB(Activity activity, ForceOrSoftUpdateCheckListener listener) {
        checkMainUpdate(activity, listener);
    }

    public static void checkTicketPurchaseInfoDB(Activity activity, ForceOrSoftUpdateCheckListener listener) {
        checkMainUpdate(activity, listener);
    }

    public static void checkShopInfoDB(Activity activity, ForceOrSoftUpdateCheckListener listener) {
        checkOptionalUpdate(activity, listener);
    }

    public static void checkBarrierFacilitiesInfoDB(Activity activity, ForceOrSoftUpdateCheckListener listener) {
        checkLorveLiaUpdate(activity, listener);
    }

    public static void checkLRBarrierFacilitiesInfoDB(Activity activity, ForceOrSoftUpdateCheckListener listener) {
        checkFacilitiesUpdate(activity, listener);
    }

    /** Opens the light rail first/last train page once the main data is up to date. */
    public static void checkLRFirstLastTrainDB(final Activity activity, final String fromId, final String toId) {
        checkMainUpdate(activity, new CompletionCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(activity, LRLFisrtLastTrainPage.class);
                intent.putExtra("fromID", fromId);
                intent.putExtra("toID", toId);
                activity.startActivity(intent);
            }
        });
    }

    /** The mall nearest to the location, from its map position (MAP_Y latitude, MAP_X longitude). */
    public static MTRMalls getNearStation(Location location, List<MTRMalls> malls) {
        MTRMalls nearest = null;
        double best = Double.MAX_VALUE;
        if (location == null || malls == null) {
            return null;
        }
        for (MTRMalls mall : malls) {
            try {
                double d = distanceKm(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(mall.getMTR_MALL_MAP_Y()), Double.parseDouble(mall.getMTR_MALL_MAP_X()));
                if (d < best) {
                    best = d;
                    nearest = mall;
                }
            } catch (Exception e) {
                // a mall without a position is skipped
            }
        }
        return nearest;
    }

    public static boolean getIs360Width() {
        android.util.DisplayMetrics dm = com.fenbetec.mtrmobile.MTRMobileApplication.getInstance().getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density >= 360;
    }

    /** Banner when QR tickets are on; SP when special fares are in use. */
    public static ShowFareMode getShowFareMode() {
        boolean banner = AppUpdateManager.getAppUpdateManager().shouldEnableQRTicket();
        boolean sp = AppUpdateManager.getAppUpdateManager().shouldUseSpecialFare();
        if (banner) {
            return sp ? ShowFareMode.HadBannerAndSP : ShowFareMode.HadBannerNoSP;
        }
        return sp ? ShowFareMode.NoBannerHadSP : ShowFareMode.NoBannerAndSP;
    }

    public static boolean isAIRStation(Hashtable<String, String> station) {
        return isStation47(station);
    }

    public static boolean isRacecourseStation(Hashtable<String, String> station) {
        return isStation70Check(station);
    }

    public static boolean needShowNoBoardingSuggestionMsg(Hashtable<String, String> station, String exit) {
        return exit != null && isStation47FOrG(station, exit);
    }

    public static boolean isAWEDirection(String direction) {
        return direction != null && isStation56Alias(direction);
    }

    public static boolean isStartEndWalking(String fromId, String toId) {
        return isTransferPair(fromId, toId);
    }

    public static String convert2TCLSationID(String stationId) {
        return normalizeStationId(stationId);
    }

    public static String convert2AELSationID(String stationId) {
        return mapStationIdNew(stationId);
    }

    /** Station ids with their aliases mapped to the ids the route data uses. */
    public static List<String> checkIsOk(List<String> routes) {
        if (routes == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String id : routes) {
            result.add(id == null ? null : mapStationIdAlias(id));
        }
        return result;
    }

    public static List<String> checkIsOkForInterChange(List<String> routes) {
        return checkIsOk(routes);
    }

    /** The station tables built again (after the contact list is cleared): the map's stations and the line tables. */
    public static void setupStationData(Context context) {
        initMapStationData();
        StationDetailinfo.setup(context, getMTRDB(context).allStationsByStationID());
    }

    public static void clearStationData() {
        StationListData.setData(null, null);
    }

    /** Stations grouped by line (StationDetailinfo's rows, set up first), keyed by line code, in the line order of the current language. */
    public static List<Pair<String, List<StationDAO>>> getForLineUseData_WF(Context context, PageType pageType) {
        List<Pair<String, List<StationDAO>>> result = new ArrayList<>();
        StationDetailinfo.MTRLine[] order = StationDetailinfo.getAllRoute(getIsEng());
        StationDAO[][] stations = StationDetailinfo.getAllStation(getIsEng());
        for (int i = 0; i < order.length && i < stations.length; i++) {
            if (stations[i] != null) {
                result.add(new Pair<String, List<StationDAO>>(order[i].name(), new ArrayList<>(Arrays.asList(stations[i]))));
            }
        }
        return result;
    }

    /** Stations of the station database in sections by first letter (English) or stroke count (Chinese). */
    public static List<Pair<String, List<StationDAO>>> getForA2ZUseDatas(Context context, PageType pageType) {
        final boolean english = getIsEng();
        java.util.TreeMap<Integer, List<StationDAO>> sections = new java.util.TreeMap<>();
        Hashtable<String, com.cp.mtr.dao.Station> stations = getMTRDB(context).allStationsByStationID();
        for (com.cp.mtr.dao.Station station : stations == null ? new ArrayList<com.cp.mtr.dao.Station>() : stations.values()) {
            String name = english ? station.getLong_name() : station.getChi_long_name();
            if (name == null || name.isEmpty()) continue;
            int key;
            try {
                key = english ? Character.toUpperCase(name.charAt(0)) : getStroke(name.charAt(0));
            } catch (UnsupportedEncodingException e) {
                key = 0;
            }
            if (!sections.containsKey(key)) sections.put(key, new ArrayList<StationDAO>());
            sections.get(key).add(new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(),
                    null, Integer.parseInt(station.getStation_id()), null));
        }
        final java.text.Collator collator = java.text.Collator.getInstance();
        List<Pair<String, List<StationDAO>>> result = new ArrayList<>();
        for (java.util.Map.Entry<Integer, List<StationDAO>> section : sections.entrySet()) {
            java.util.Collections.sort(section.getValue(), (a, b) -> english
                    ? collator.compare(a.getStationEngName(), b.getStationEngName())
                    : collator.compare(a.getStationCnName(), b.getStationCnName()));
            result.add(new Pair<String, List<StationDAO>>(english ? String.valueOf((char) (int) section.getKey())
                    : getStrokeString(section.getKey(), context), section.getValue()));
        }
        return result;
    }

    public static class stationComparator extends HRStationComparator {
        public stationComparator(boolean useEnglish) {
            super(useEnglish);
        }
    }

    /** Orders shops by the name of their station in the current language. */
    public static class Alphabet_Station_Comparator implements Comparator<Shop> {
        @Override
        public int compare(Shop a, Shop b) {
            String n1 = getIsEng() ? a.getSTATION_NAME_ENG() : a.getSTATION_NAME_CHI();
            String n2 = getIsEng() ? b.getSTATION_NAME_ENG() : b.getSTATION_NAME_CHI();
            return String.valueOf(n1).compareTo(String.valueOf(n2));
        }
    }

    /** Message dialog with one button. */
    public static AlertDialog showDialog(Activity activity, String message, String btnPositive,
                                         DialogInterface.OnClickListener positiveListener) {
        return showAlertDialog(activity, R.style.alert_dialog, null, message, btnPositive, null, positiveListener, null);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String btnPositive,
                                         String btnNegative, DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        return showAlertDialog(activity, R.style.alert_dialog, title, message, btnPositive, btnNegative,
                positiveListener, negativeListener);
    }

    public static class DownloadImageTaskViewHolder {
        public View containerView;
        public ImageView bmImage;
        public int position;
    }

    /** Loads a picture from a URL into an ImageView, or into a list row's holder. */
    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView image;
        private DownloadImageTaskViewHolder holder;
        private int position;
        private int placeholder;
        private int maxWidth;
        private boolean showContainer;

        public DownloadImageTask(ImageView image, int placeholder) {
            this(image, placeholder, 0);
        }

        public DownloadImageTask(ImageView image, int placeholder, int maxWidth) {
            this.image = image;
            this.placeholder = placeholder;
            this.maxWidth = maxWidth;
        }

        public DownloadImageTask(int position, DownloadImageTaskViewHolder holder, int placeholder, int maxWidth,
                                 boolean showContainer) {
            this.position = position;
            this.holder = holder;
            this.image = holder.bmImage;
            this.placeholder = placeholder;
            this.maxWidth = maxWidth;
            this.showContainer = showContainer;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (holder != null && holder.position != position) {
                return;
            }
            if (result != null && image != null) {
                if (maxWidth > 0 && result.getWidth() > maxWidth) {
                    result = Bitmap.createScaledBitmap(result, maxWidth,
                            result.getHeight() * maxWidth / result.getWidth(), true);
                }
                image.setImageBitmap(result);
            }
            if (holder != null && showContainer && holder.containerView != null) {
                holder.containerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Orders strings by their first character: letters before digits before the rest. */
    public static class FirstCharComparator implements Comparator<String> {
        @Override
        public int compare(String a, String b) {
            return Integer.compare(rank(a), rank(b)) != 0 ? Integer.compare(rank(a), rank(b)) : a.compareTo(b);
        }

        private static int rank(String s) {
            if (s.isEmpty()) return 3;
            char c = s.charAt(0);
            return Character.isLetter(c) ? (c < 128 ? 0 : 1) : Character.isDigit(c) ? 2 : 3;
        }
    }

    public static class SortStringByLengthDescendingComparator implements Comparator<String> {
        @Override
        public int compare(String a, String b) {
            return b.length() - a.length();
        }
    }
}
