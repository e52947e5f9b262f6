package com.fenbetec.mtrmobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp.mtrapi.Repository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import bolts.AppLinks;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.deeplink.DeepLinkHandler;
import config.AppConfig;

import utilV2.AppLogger;

public class HandleDeepLinkActivity extends Activity {
    /**
     * Result of getDeepLinkType; NULL covers no stored link, a disabled link, and a path that
     * matches none of the known prefixes.
     */
    public enum DeepLinkType {
        PROMOTION,
        BPS,
        MY_EVENT,
        MY_OPINION,
        NULL
    }

    /**
     * Last stored link, empty until setDeepLink runs; being static, it outlives this activity and
     * can be read after it finishes.
     */
    private static String deepLink = "";
    /**
     * When true, getDeepLinkType reports NULL even though a link is stored; any later setDeepLink
     * resets it to false.
     */
    private static boolean deepLinkDisabled = false;
    /**
     * Logs push-open analytics only when the link has a fromPush value that is neither empty nor
     * "-1": one UserTracker event and two AnalyticsTracker events, with pushType (or empty) used
     * for both push_type and push_category. Either way, the result is the whole link with its push
     * parameters cut off.
     */
    private static String trackPushAndGetUrl(Uri uri) {
        Set<String> paramsName = uri.getQueryParameterNames();
        if (paramsName != null && paramsName.contains("fromPush")) {
            String fromPush = uri.getQueryParameter("fromPush");
            if (!TextUtils.isEmpty(fromPush) && !"-1".equals(fromPush)) {
                Map map = new HashMap();
                map.put("by_push_id", fromPush);
                UserTracker.getInstance().logEvent("Push_message_3_0", map);
                Map ga2Params = new HashMap();
                ga2Params.put("push_id", fromPush);
                AnalyticsTracker.getInstance().track2("PushMessage_3_0", ga2Params);
                String type = uri.getQueryParameter("pushType");
                Map openParams = new HashMap();
                openParams.put("push_id", fromPush);
                openParams.put("push_type", TextUtils.isEmpty(type) ? "" : type);
                openParams.put("push_category", TextUtils.isEmpty(type) ? "" : type);
                AnalyticsTracker.getInstance().track2("Push_Open_3_0", openParams);
            }
        }
        return stripPushParams(uri.toString());
    }
    /**
     * Copies each named query parameter into a map. A repeated name keeps only the first value
     * that getQueryParameter returns, and names whose value comes back null are left out.
     */
    private HashMap getQueryParams(Set paramsName, Uri uri) {
        HashMap paramsMap = new HashMap();
        for (Object name : paramsName) {
            String value = uri.getQueryParameter((String)name);
            if (value != null) {
                paramsMap.put(name, value);
            }
        }
        return paramsMap;
    }

    /**
     * Classifies the stored link by its URI path. Each of the first three checks accepts the exact
     * path in any letter case or a case-sensitive prefix, so "/edm/bps_extra" counts as BPS.
     * PROMOTION needs "/edm/promotion/" with the trailing slash and matches case-sensitively only.
     */
    public static DeepLinkType getDeepLinkType() {
        String dLink = getDeepLink();
        if (!TextUtils.isEmpty(dLink)) {
            if (deepLinkDisabled) {
                return DeepLinkType.NULL;
            }

            Uri uri = Uri.parse(dLink);

            AppLogger.logDebug("HandleDeepLinkActivity", "HandleDeepLinkActivity getDeepLinkType " + uri);

            if (null != uri) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                if (path.equalsIgnoreCase("/edm/my_opinion") || path.startsWith("/edm/my_opinion")) {
                    return DeepLinkType.MY_OPINION;
                }
                if (path.equalsIgnoreCase("/edm/my_event") || path.startsWith("/edm/my_event")) {
                    return DeepLinkType.MY_EVENT;
                }
                if (path.equalsIgnoreCase("/edm/bps") || path.startsWith("/edm/bps")) {
                    return DeepLinkType.BPS;
                }
                if (path.startsWith("/edm/promotion/")) {
                    return DeepLinkType.PROMOTION;
                }
            }
        }

        return DeepLinkType.NULL;
    }

    public  static String getDeepLink() {
        return deepLink;
    }

    /**
     * Initialises station base info only while no HR stations response is held, so repeated calls
     * leave already loaded data in place.
     */
    public static void initStationInfo() {
        if (Repository.getStationBaseInfo().getHRStationsResponse() == null) {
            Repository.getStationBaseInfo().init();
        }
    }
    // Cuts the push tracking parameters off the end of the link
    private static String stripPushParams(String url) {
        String newUrl = url;
        if(url.contains("&fromPush=")) {
            newUrl = url.substring(0, url.indexOf("&fromPush="));
        }
        else if(url.contains("/?fromPush=")){
            newUrl = url.substring(0, url.indexOf("?fromPush="));
        }
        return newUrl;
    }

    public static void setDeepLinkDisabled(boolean disabled) {
        deepLinkDisabled = disabled;
    }

    /**
     * Storing a new link turns classification back on, so a disable flag set for an earlier link
     * does not carry over.
     */
    public static void setDeepLink(String url) {
        setDeepLinkDisabled(false);
        deepLink = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_deep_link);
        Uri uri = getIntent().getData();


        AppLogger.logDebug("HandleDeepLinkActivity", "HandleDeepLinkActivity oncreate " + uri);
        // Intent data is null when the activity starts without a link; then no routing happens and
        // only the main activity launch below runs.
        if (null != uri) {
            try {
                // The whole link is percent-decoded before parsing, so nested values such as
                // target_url can be read as plain text; URLDecoder also turns "+" into a space.
                uri = Uri.parse(URLDecoder.decode(uri.toString()));
            } catch (IllegalArgumentException e) {
                // A malformed percent sequence leaves the link as it came.
                AppLogger.logErrorMessage("HandleDeepLinkActivity", "link not decoded: " + e.getMessage());
            }
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            AppLogger.logDebug("HandleDeepLinkActivity", "scheme = " + scheme);
            AppLogger.logDebug("HandleDeepLinkActivity", "host = " + host);
            AppLogger.logDebug("HandleDeepLinkActivity", "path = " + path);
            // The hosts of the configured home URL and lrnt link URL decide which web branch below
            // handles a non-app link.
            String localHost = Uri.parse(AppConfig.homeUrl).getHost();
            String hostlrntmobiltelinkurl = Uri.parse(AppConfig.lrntMobLinkUrl).getHost();
            AppLogger.logErrorMessage("HandleDeepLinkActivity", "localHost = " + localHost);
            // For the app's own scheme, the host picks the setter. Most branches strip push
            // parameters first, while instant_win, station_carpark, station_carpark_promotion and
            // eshop pass the decoded link unchanged.
            if ("mtrmobile".equals(scheme)) {
                String dLink = "";
                if ("wayfinding".equals(host)) {
                    dLink = trackPushAndGetUrl(uri);
                    if(dLink.contains("location=overview?")) {
                        dLink = dLink.replaceAll("\\?location=overview", "overview");
                    }
                    AppLogger.logErrorMessage("HandleDeepLinkActivity", "dLink = " + dLink);
                    MTRMobileApplication.setAccountId(dLink.replaceAll("mtrmobile://wayfinding/", ""));
                } else if ("chatbot".equals(host)) {
                    dLink = trackPushAndGetUrl(uri);
                    MTRMobileApplication.setLanguageCode(dLink);
                } else if ("oblalio".equals(host)) {
                    dLink = trackPushAndGetUrl(uri);
                    MTRMobileApplication.setSessionKey(dLink);
                    AppLogger.logError("nvjjjd11", dLink + "--" + uri.toString()+ "----" + path);
                    // A url= parameter takes priority. The text after it is passed on with
                    // "_<lang>" replaced by "_m" in English or "_tc_m" otherwise, so
                    // "url=page_<lang>" gives "page_m" in English. Without url=, the path is used
                    // the same way if it contains "<lang>".
                    if(dLink.contains("url=")) {
                        MTRMobileApplication.setSessionSecret(dLink.substring(dLink.indexOf("url=") + 4).replace("_<lang>", MtrUtils.isEnglish() ? "_m" : "_tc_m"));
                    }else if(path != null && path.contains("<lang>")){
                        MTRMobileApplication.setSessionSecret(path.replace("_<lang>", MtrUtils.isEnglish() ? "_m" : "_tc_m"));
                    }
                } else if ("carbon_footprint".equals(host)) {
                    dLink = trackPushAndGetUrl(uri);
                    MTRMobileApplication.setDeviceToken(dLink);
                }else if("stamp_card".equals(host)) {
                    dLink = trackPushAndGetUrl(uri);
                    MTRMobileApplication.setStampCard(dLink);
                }
                else if("instant_win".equals(host)) {
                    MTRMobileApplication.setPlatformId(uri.toString());
                }
                else if("station_carpark".equals(host)) {
                    MTRMobileApplication.setChannelCode(uri.toString());
                }
                else if("station_carpark_promotion".equals(host)) {
                    MTRMobileApplication.setRegionCode(uri.toString());
                }
                else if("ticket_purchase_success".equals(host)) {
                    MTRMobileApplication.setClientId(trackPushAndGetUrl(uri));
                } else if ("eshop".equals(host)) {
                    MTRMobileApplication.setLastUrl(uri.toString());
                }
                else {
                    // Ticketing opens the purchase web view directly and returns, so
                    // MTRMobileActivity is not started and no link is stored.
                    if ("ticketing".equals(host)) {
                        AppLogger.logErrorMessage("HandleDeepLinkActivity", "start ticket purchase");
                        Intent intent = new Intent(this, LSTicketPurchaseWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        finish();
                        startActivity(intent);
                        return;
                    } else {
                        String funName = "mtrmobile";
                        dLink = trackPushAndGetUrl(uri);
                        Uri mainUri = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
                        if (mainUri != null) {
                            dLink = String.format("%s://%s", funName, mainUri.getQuery());
                        } else if (dLink.contains("target_url")) {
                            Uri parsedAction = Uri.parse(dLink);
                            Uri queryUri = Uri.parse(parsedAction.getQueryParameter("target_url"));
                            dLink = String.format("%s://%s", funName, queryUri.getQuery());
                        }
                        MTRMobileApplication.setAccessToken(dLink);
                    }
                }
            } else if (!TextUtils.isEmpty(hostlrntmobiltelinkurl) && hostlrntmobiltelinkurl.equals(host)) {
                // Links on the lrnt web host go straight to the next train schedule with their
                // query parameters, but only when the full configured prefix appears in the link.
                String lrntlLink = uri.toString();
                if (lrntlLink.contains(AppConfig.lrntMobLinkUrl)) {
                    initStationInfo();
                    // Turn the web link into an app link and mark where it came from
                    lrntlLink = lrntlLink.replace(AppConfig.lrntMobLinkUrl, "mtrmobile://");
                    if (lrntlLink.contains("/?")) {
                        lrntlLink = lrntlLink + "&isComeFromWCA=true";
                    } else if (lrntlLink.endsWith("/")) {
                        lrntlLink = lrntlLink + "?isComeFromWCA=true";
                    } else {
                        lrntlLink = lrntlLink + "/?isComeFromWCA=true";
                    }

                    AppLogger.logDebug("HandleDeepLinkActivity", "link: " + lrntlLink);
                    uri = Uri.parse(lrntlLink);
                    Set<String> paramsName = uri.getQueryParameterNames();
                    // If no parameter set comes back, control falls through to the main activity
                    // launch without storing the link.
                    if (paramsName != null) {
                        HashMap paramsMap = getQueryParams(paramsName, uri);
                        DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.NEXT_TRAIN_SCHEDULE, paramsMap);
                        finish();
                        return;
                    }
                }
            } else if (host.equals(localHost)) {
                // On the home host, chatbot links and badge links that carry the configured prefix
                // go to their own setters; any other link is stored for getDeepLinkType.
                String deepLinkUrl = uri.toString();
                if (deepLinkUrl.contains("/chatbot")) {
                    MTRMobileApplication.setLanguageCode(deepLinkUrl);
                } else if (deepLinkUrl.contains(AppConfig.deepLinkPrefix) && deepLinkUrl.contains("/?badge")) {
                    MTRMobileApplication.setHostUrl(deepLinkUrl);
                } else {
                    HandleDeepLinkActivity.setDeepLink(uri.toString());
                }
            } else {
                // A link on any other host is always stored, and a badge link is also passed to
                // setHostUrl.
                String deepLinkUrl = uri.toString();
                if(deepLinkUrl.contains("/?badge")) {
                    MTRMobileApplication.setHostUrl(deepLinkUrl);
                }
                HandleDeepLinkActivity.setDeepLink(deepLinkUrl);
            }
        }

        AppLogger.logDebug("HandleDeepLinkActivity", "HandleDeepLinkActivity intent - MTRMobileActivity");
        // CLEAR_TOP removes any activities above an existing MTRMobileActivity in the task, so
        // that instance receives the intent instead of a new one stacking up.
        Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands each later intent delivered to this activity to the Sensors Analytics push
        // auto-track helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
