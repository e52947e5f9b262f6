package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.FileProvider;

import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.LanguageHelper;
import com.cp.mtrapi.object.FareClass;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Another name of the static helpers in MtrUtils; the members below stand here under the names
 * their callers use.
 */
public abstract class AppUtils extends MtrUtils {

    /**
     * Set once a page has led the user to the location permission prompt or the app's settings.
     */
    public static boolean enabled;

    /**
     * The app-wide set-up a page reads on create, as baseActivity does it: the map station tables
     * and the accessibility settings (both may be set up again).
     */
    public static void initApp(Activity activity) {
        MtrUtils.initMapStationData();
        utilV2.AccessibilityUtils.init(activity);
    }

    /**
     * Whether fare tables show the elderly concession row (SP_OLD): when the served fare titles
     * name that category, or when none are served (the local labels hold it).
     */
    public static boolean isElderlyConcessionShown() {
        List<app.update.AppUpdateInfo.FareTitle> titles = app.config.DataUpdateManager.getInstance().getFareTitles();
        if (titles == null || titles.isEmpty()) {
            return true;
        }
        for (app.update.AppUpdateInfo.FareTitle title : titles) {
            if ("SP_OLD".equals(title.fareTitleId)) {
                return true;
            }
        }
        return false;
    }

    /** Station list orders; each is saved under the SortMethod constant of the same name. */
    public enum StationOrderMode {kAlphabetic, kLine, kStation, kExit, kCategory, kLrZone, kNearBy}

    public enum LineType {kAlphabetic, kLine, kStation, kExit, kCategory, kLrZone, kNearBy}

    public enum StationUsing {kAlphabetic, kLine, kStation, kExit, kCategory, kLrZone, kNearBy}

    public enum TransportMode {kAlphabetic, kLine, kStation, kExit, kCategory, kLrZone, kNearBy}

    public enum ListSortOrder {kRecommend, kLowToHigh, kHighToLow, kEndSoon}

    public static void saveStationOrderMode(Context context, StationOrderMode mode) {
        saveSortMethod(context, SortMethod.valueOf(mode.name()));
    }

    public static int scaleIntToPixels(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    /** Clears the web login: accepts cookies, then removes the session cookies and all others. */
    public static void clearWebSession(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    /**
     * Where a camera app is told to write its photo (MediaStore.EXTRA_OUTPUT): from Android N on,
     * where file Uris may not be passed to other apps, a content Uri from the app's FileProvider;
     * before that, a file Uri.
     */
    public static Uri cameraOutputUri(Context context, File photoFile) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.fenbetec.mtrmobile.fileprovider", photoFile)
                : Uri.fromFile(photoFile);
    }

    /** Height in px of a news feed photo or video whose size is not given: the feed's 1500:740 frame at screen width. */
    public static int defaultMediaHeight = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels * 740 / 1500;

    /** Declared here too, as Kotlin callers reach static members only through their own class. */
    public static int getScreenWidth() {
        return MtrUtils.getScreenWidth();
    }

    public static int dpToPixels(float dp) {
        return dpToPxAtLeastOne(dp);
    }

    public static int dpFloatToPx(float dp) {
        return dpToPxAtLeastOne(dp);
    }

    public static boolean isEnglishLocale() {
        return isEnglish();
    }

    public static String getLanguage() {
        return isEnglish() ? "en" : "zh";
    }

    /** A string resource looked up by its name. */
    public static String getResourceString(Context context, String name) {
        return getStringByName(context, name);
    }

    /** A string resource looked up by its name; a fare type id (R.array.fareTypeId) gives its fare title. */
    public static String getLocalizedString(Context context, String name) {
        String fareTitle = getFareTitle(name);
        return fareTitle.isEmpty() ? getStringByName(context, name) : fareTitle;
    }

    public static String getString(Context context, String name) {
        return getStringByName(context, name);
    }

    public static String getLocalizedString(int resId) {
        return getStringRes(resId);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboardActivity(activity);
    }

    public static void showKeyboard(Context context) {
        showSoftKeyboard(context);
    }

    public static AlertDialog.Builder createNoNetworkDialog(Context context) {
        return buildNoNetworkDialog(context);
    }

    /**
     * Runs the action when the network is available; otherwise shows the no-network dialog.
     */
    public static void checkNetworkThen(Context context, Runnable action) {
        if (isNetworkConnected(context)) {
            action.run();
        } else {
            createNoNetworkDialog(context).show();
        }
    }

    /**
     * A web page asked for a link that is not http(s): it is not loaded, the user is told so.
     */
    public static void handleUnsupportedLink(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(com.fenbetec.mtrmobile.R.string.link_not_supported)
                .setPositiveButton(com.fenbetec.mtrmobile.R.string.Button_OK, null)
                .show();
    }

    /** Starts the intent, or shows the unsupported-link dialog when no app can open it. */
    public static void startActivityOrWarn(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            handleUnsupportedLink(activity);
        }
    }

    /** A short toast of the message. */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context context) {
        return context != null && isNetworkAvailable(context);
    }

    public static String getDeviceId(Context context) {
        return resolveDeviceId(context);
    }

    public static String getDefaultDeviceId() {
        return getDeviceId();
    }

    public static int findNearestStation(Location location) {
        return getNearestStationId(location);
    }

    /** Stroke group of a character (0 when it has none). */
    public static int getCharCategory(char c) throws UnsupportedEncodingException {
        return getBig5LevelOf(String.valueOf(c));
    }

    public static int getFirstCharCategory(String s) throws UnsupportedEncodingException {
        return s == null || s.isEmpty() ? 0 : getCharCategory(s.charAt(0));
    }

    public static String formatFare(String fare) {
        return formatOrDash(fare);
    }

    public static String formatFare(FareClass fareClass, int type, int method) {
        return getFareAmountByType(fareClass, type, method);
    }

    public static String parseFloatOrZero(String value) {
        return toFloatStringOrZero(value);
    }

    public static String fareCheck(String value) {
        return toFloatStringOrZero(value);
    }

    public static Date getEndOfDay(Calendar cal) {
        return setEndOfDay(cal);
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    public static List<String> splitForSearchDefault(String content) {
        return splitForSearch(content);
    }

    public static boolean isChineseLocale() {
        return !isEnglish();
    }

    public static boolean hasTrafficAlert(LSNextTrainHRApiResponse response) {
        return response != null && isOblaLioValid(response);
    }

    public static boolean hasValidAlert(LSNextTrainHRApiResponse response) {
        return hasTrafficAlert(response);
    }

    public static boolean isCertificateTrusted(WebView webView) {
        return hasCertificate(webView);
    }

    public static boolean isSslCertificateTrusted(SslError error) {
        return isCertValid(error);
    }

    public static LatLng toLatLng(String lat, String lng) {
        return parseLatLng(lat, lng);
    }

    public static String getStationAlias(String stationId) {
        return mapStationIdAlias(stationId);
    }

    public static String formatStationId(String stationId) {
        return normalizeStationId(stationId);
    }

    public static MTRDBController getDbHelper(Context context) {
        return getDbController(context);
    }

    public static MTRDBController getMtrDbController(Context context) {
        return getDbController(context);
    }

    public static MTRDBController getDBController(Context context) {
        return getDbController(context);
    }

    public static MTRDBController getStationDatabase(Context context) {
        return getDbController(context);
    }

    public static SpannableString relativeSizeNewline(String text) {
        return shrinkSecondLine(text);
    }

    public static SpannableString makeSmallNewlineSpan(String text) {
        return shrinkSecondLine(text);
    }

    public static void unbindDrawables(View view) {
        recycleView(view);
    }

    public static void cleanUpView(View view) {
        recycleView(view);
    }

    public static Bitmap decodeSampledBitmap(String filePath, int width, int height) {
        return decodeScaledBitmap(filePath, width, height);
    }

    public static void openGoogleMapDriving(Context context, String destination) {
        openGoogleMapsDriving(context, destination);
    }

    public static String getDownloadLink() {
        return getAppLink();
    }

    public static String getDownloadLandingUrl() {
        return getAppLink();
    }

    public static String getDownloadLandingLink() {
        return getAppLink();
    }

    public static int getNearbyStationIndex(Location location) {
        return getNearestStationId(location);
    }

    public static String formatThousands(String value) {
        return formatWithCommas(value);
    }

    public static String getFareTypeName(String category) {
        return getFareTitle(category);
    }

    public static String getAppString(int resId) {
        return getStringRes(resId);
    }

    public static boolean isSpecialStationPair(String fromId, String toId) {
        return isTransferPair(fromId, toId);
    }

    public static List getSortOrders(Context context) {
        return getSortMethods(context);
    }

    public static int getRelativeX(View rootView, View view) {
        return getAbsoluteLeft(rootView, view);
    }

    public static int getRelativeY(View rootView, View view) {
        return getAbsoluteTop(rootView, view);
    }

    public static int getLeftInAncestor(View rootView, View view) {
        return getAbsoluteLeft(rootView, view);
    }

    public static int getTopInAncestor(View rootView, View view) {
        return getAbsoluteTop(rootView, view);
    }

    public static SpannableStringBuilder highlightTpText(String input, int size, Context context) {
        return highlightToFrom(input, size, context);
    }

    public static SpannableStringBuilder applyTextSize(String input, int size, Context context) {
        return highlightToFrom(input, size, context);
    }

    /** URL of the html folder of the unpacked resource bundle in the app's language. */
    public static String getWebBaseUrl() {
        return Tools.getHtmlFolderPath();
    }

    public static String getBaseUrl() {
        return Tools.getHtmlFolderPath();
    }

    public static String getHtmlBaseUrl() {
        return Tools.getHtmlFolderPath();
    }

    public static String getTermsUrl() {
        return Tools.getHtmlFolderPath();
    }

    /** The system map page of the QR ticket purchase (the single-journey QR map). */
    public static String getTicketPurchaseMapUrl() {
        return getSjqrSystemUrl();
    }

    /**
     * Clears the ticket-purchase journey (origin and destination) held by the purchase screen's
     * view model, so the previous page starts from a clean selection.
     */
    public static void resetJourney(androidx.fragment.app.FragmentActivity activity) {
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel journey =
                new androidx.lifecycle.ViewModelProvider(activity).get(
                        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel.class);
        journey.originStationId.setValue(null);
        journey.originStationName.setValue(null);
        journey.originStationAlias.setValue(null);
        journey.originPlatformId.setValue(null);
        journey.originZoneId.setValue(null);
        journey.destStationId.setValue(null);
        journey.destStationName.setValue(null);
        journey.destStationAlias.setValue(null);
    }

    public static Context applyLanguage(Context context) {
        return LanguageHelper.applyLanguage(context);
    }

    /** The status dot of a TPQR ticket: see MtrUtils.getTicketStatusIcon. */
    public static int getTicketStatusBackground(TPQRTicket.TPQRTicketStatus status, int remainRides) {
        return MtrUtils.getTicketStatusIcon(status, remainRides);
    }

    public static int getTicketStatusIcon(TPQRTicket.TPQRTicketStatus status, int remainRides) {
        return MtrUtils.getTicketStatusIcon(status, remainRides);
    }

    public static String getTicketStatusText(TPQRTicket.TPQRTicketStatus status, int remainRides) {
        return MtrUtils.getTicketStatusText(status, remainRides);
    }

    public static class StringSortComparator extends StringComparator {
    }
}
