/*
 * Picks one pending navigation target, opens it and clears it. Targets are held as static values
 * on MTRMobileApplication or as extras in the activity's launch intent. The checks run as a single
 * else-if chain in fixed priority, so at most one target opens per call and any others stay stored
 * for a later call. Most branches pass a URI, or a menu type with an id map, to the app.deeplink
 * router singleton. The rest start an activity or open Carbon directly.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;

import java.util.HashMap;

import app.carbon.CarbonUtils;
import config.AppConfig;

import utilV2.AnalyticsTracker;

public abstract class DeepLinkHandler {

    // Opens the first pending destination kept by the application and clears it.
    public static void openPendingDestination(FragmentActivity activity) {
        // The access-token slot holds a URI string here, and a non-empty value takes priority over
        // every later branch.
        if (!TextUtils.isEmpty(MTRMobileApplication.getAccessToken())) {
            Uri easyRedirectUri = Uri.parse(MTRMobileApplication.getAccessToken());
            // Only a URI whose host is train_trip_planner is changed: it gains canBack=false after
            // any query parameters it already has.
            if (easyRedirectUri != null && "train_trip_planner".equals(easyRedirectUri.getHost())) {
                // append canBack field
                easyRedirectUri = easyRedirectUri.buildUpon().appendQueryParameter("canBack", "false").build();
            }
            app.deeplink.DeepLinkHandler.getInstance().handleDeepLink(activity, easyRedirectUri);
            // Cleared only after the router call returns, so if handleDeepLink throws, the stored
            // URI is still there.
            MTRMobileApplication.setAccessToken(null);
        } else if (MTRMobileApplication.getSessionKey() != null && !TextUtils.isEmpty(MTRMobileApplication.getSessionKey())) {
            // The analytics event is recorded before the key is cleared and the page opens.
            AnalyticsTracker.trackOblaLio("push notification");
            MTRMobileApplication.setSessionKey(null);
            Intent i = new Intent(activity, MTROblaLioMainPage.class);
            // Every launch of this page carries the alert URL as config and sets bgMode to true.
            i.putExtra("config", OblaLioHelper.getInstance().getAlertUrl()).
               putExtra("bgMode", true);
            String oblaLioMsgURL = MTRMobileApplication.getSessionSecret();
            // The session-secret slot is optional. When it is set, the page also gets
            // oblaLioMsgURL plus redirect_path=true, and the slot is cleared. When it is empty,
            // only config and bgMode are sent.
            if (oblaLioMsgURL != null && !TextUtils.isEmpty(MTRMobileApplication.getSessionSecret())) {
                i.putExtra("oblaLioMsgURL", MTRMobileApplication.getSessionSecret());
                i.putExtra("redirect_path", true);
                MTRMobileApplication.setSessionSecret(null);
            }
            activity.startActivity(i);
            // overridePendingTransition must follow startActivity to apply to that launch.
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        } else if (MTRMobileApplication.getDeviceToken() != null && !TextUtils.isEmpty(MTRMobileApplication.getDeviceToken())) {
            // The device token acts only as a flag: its value is discarded before Carbon opens.
            MTRMobileApplication.setDeviceToken(null);
            CarbonUtils.openCarbon(activity);
        } else if (!TextUtils.isEmpty(MTRMobileApplication.getWayFindingDeepLink())) {
            // The wayfinding link's path goes to the indoor map, which opens as the router opens it.
            com.zenmeria.pmpmap.PMPMapConfig.setWayFindingDeepLink(MTRMobileApplication.getWayFindingDeepLink());
            // Cleared to an empty string rather than null; TextUtils.isEmpty treats both as empty,
            // so this branch will not fire again.
            MTRMobileApplication.setWayFindingDeepLink("");
            app.deeplink.DeepLinkHandler.getInstance().handleDeepLink(activity, Uri.parse("mtrmobile://wayfinding"));
        } else if (MTRMobileApplication.getStampCardUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getStampCardUrl())) {
            // All text after "id=" is taken whole. "…?id=42" yields "42", and "…?id=42&lang=en"
            // yields "42&lang=en". With no "id=" the array has one element and the menu opens
            // instead.
            String[] items = MTRMobileApplication.getStampCardUrl().split("id=");
            if (items.length > 1) {
                String pathId = items[1];
                HashMap data = new HashMap<>(1);
                data.put("id", pathId);
                app.deeplink.DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.STAMP_CARD, data);
            } else {
                // Without an id, the stamp card menu opens rather than a specific card.
                app.deeplink.DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.STAMP_CARD);
            }
            MTRMobileApplication.setStampCardUrl(null);
        } else if (MTRMobileApplication.getPlatformId() != null && !TextUtils.isEmpty(MTRMobileApplication.getPlatformId())) {
            String deepLink = MTRMobileApplication.getPlatformId();
            app.deeplink.DeepLinkHandler.getInstance().handleDeepLink(activity, Uri.parse(deepLink));
            MTRMobileApplication.setPlatformId(null);
        } else if(MTRMobileApplication.getChannelCode() != null && !TextUtils.isEmpty(MTRMobileApplication.getChannelCode())) {
            // Same id extraction and fallback as the stamp card branch, aimed at the station car
            // park function.
            String[] items = MTRMobileApplication.getChannelCode().split("id=");
            if (items.length > 1) {
                String pathId = items[1];
                HashMap data = new HashMap<>(1);
                data.put("id", pathId);
                app.deeplink.DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.STATION_CARPARK, data);
            } else {
                app.deeplink.DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.STATION_CARPARK);
            }
            MTRMobileApplication.setChannelCode(null);
        } else if(MTRMobileApplication.getRegionCode() != null && !TextUtils.isEmpty(MTRMobileApplication.getRegionCode())) {
            // Same id extraction and fallback again, aimed at the car park promotion function.
            String[] items = MTRMobileApplication.getRegionCode().split("id=");
            if (items.length > 1) {
                String pathId = items[1];
                HashMap data = new HashMap<>(1);
                data.put("id", pathId);
                app.deeplink.DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.STATION_CARPARK_PROMOTION, data);
            } else {
                app.deeplink.DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.STATION_CARPARK_PROMOTION);
            }
            MTRMobileApplication.setRegionCode(null);
        } else if(MTRMobileApplication.getClientId() != null && !TextUtils.isEmpty(MTRMobileApplication.getClientId())) {
            String deepLink = MTRMobileApplication.getClientId();
            // The client-id slot holds a ticket deep link. It is cleared before the purchase
            // screen starts.
            MTRMobileApplication.setClientId(null);
            int tabPosition = LSTicketPurchaseActivity.TabPosition.AIRPORT_EXPRESS.getPosition();
            String[] serialParts = deepLink.split("serialCode=");
            // "…?serialCode=AB12&lang=en" gives "AB12". A link with no "serialCode=" gives "", and
            // the Airport Express tab still opens.
            String serialCode = serialParts.length > 1 ? serialParts[1].split("&")[0] : "";
            Intent intent = LSTicketPurchaseActivity.createDeeplinkIntent(activity, tabPosition, serialCode);
            // With CLEAR_TOP, an existing purchase activity in the task is reused and the
            // activities above it are dropped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        } else if (!TextUtils.isEmpty(MTRMobileApplication.getLanguageCode())) {
            // Any non-empty language code opens MenuActivity. The code itself is not passed on; it
            // is only cleared.
            MenuActivity.start(activity, 3, null);
            MTRMobileApplication.setLanguageCode(null);
        } else if("1".equals(
                LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))
                && MTRMobileApplication.getLastUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getLastUrl())) {
            // Reached only when the ENABLE_ESTORE config reads exactly "1". Otherwise a stored
            // last URL stays in place and the later branches are tried. The parsed URI and the raw
            // string both go to the router.
            Uri deepLink = Uri.parse(MTRMobileApplication.getLastUrl());
            app.deeplink.DeepLinkHandler.getInstance().handleDeepLinkWithUrl(activity, deepLink, MTRMobileApplication.getLastUrl());
            MTRMobileApplication.setLastUrl(null);
        } else if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("LOCATION_BASE_MSG_TYPE"))) {
            // A location message's notification, handed on by the splash: its news or privilege page, as its
            // popup opens them; the message is marked read and the extra dropped so that it opens once.
            String type = activity.getIntent().getStringExtra("LOCATION_BASE_MSG_TYPE");
            HashMap<String, String> data = new HashMap<>(1);
            data.put("id", activity.getIntent().getStringExtra("location_base_news"));
            // type is non-null here because the branch test rejected null and empty. Types other
            // than news and privilege_promotion open nothing, but the message is still marked read
            // and the extra removed.
            if (type.equals("news")) {
                app.deeplink.DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.NEWSFEED, data);
            } else if (type.equals("privilege_promotion")) {
                app.deeplink.DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.PRIVILEGE_DETAIL, data);
            }
            // The rule uid comes from the launch intent's LBM_RULE_UID extra.
            MemberContentApi.getInstance().getMobileLocationBasedMessageRead(activity.getIntent().getStringExtra("LBM_RULE_UID"));
            activity.getIntent().removeExtra("LOCATION_BASE_MSG_TYPE");
        } else if (activity.getIntent().getLongExtra("EXTRA_TRAFFIC_NEWS_PUSH_KEY", 0) != 0) {
            // while activity has notification key trigger the message detail
            Intent newsIntent = new Intent(activity, MTROblaLioMainPage.class);
            // A missing key reads as 0 and skips this branch. When present, all launch extras,
            // including that key, are copied to the page so it can find the message.
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                newsIntent.putExtras(extras);
            }
            // Unlike the other activity launches here, no custom transition is applied.
            activity.startActivity(newsIntent);
        } else if (!TextUtils.isEmpty(MTRMobileApplication.getHostUrl())) {

            String deepLink = MTRMobileApplication.getHostUrl().replace(
                    AppConfig.DEEP_LINK_PREFIX, String.format("%s://", "exampleapp"));

            app.deeplink.DeepLinkHandler.getInstance().handleDeepLink(activity, Uri.parse(deepLink));
            MTRMobileApplication.setHostUrl(null);
        }
    }
}
