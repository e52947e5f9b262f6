package app.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.fenbetec.mtrmobile.HandleDeepLinkActivity;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity;
import com.fenbetec.mtrmobile.lifestyle.rate.view.LSInAppRatingDialog;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsInstantGiftActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsInstantWinCongratulationActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Survey;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.carbon.CarbonUtils;
import app.chatbot.ChatbotClient;
import app.settings.UserSettingManager;
import app.location2.PoiItem;

/**
 * Opens the places a link, a menu item or a CMS link config points at. In-app places are reached
 * through the app's own link scheme (mtrmobile://host/?params; links from outside arrive through HandleDeepLinkActivity),
 * where the host of a menu item is its type name in lower case; web pages open in the in-app browser.
 */
public class DeepLinkHandler {

    public static final String SCHEME = "mtrmobile";
    private static final String MENU_ACTIVITY = "com.fenbetec.mtrmobile.v3.ui.main.MenuActivity";
    private static final String SWITCH_TAB_INDEX_KEY = "SWITCH_TAB_INDEX_KEY";
    private static final String LINK_EXTERNAL_BROWSER = "external_browser";
    private static final String LINK_IN_APP_WEB_VIEW = "in_app_web_view";
    private static final String LINK_IN_APP_FUNCTION = "in_app_function";
    private static final String LINK_EXTERNAL_APP_FUNCTION = "external_app_function";

    /** The one handler; Kotlin callers reach it as DeepLinkHandler.instance. */
    public static final DeepLinkHandler instance = new DeepLinkHandler();

    /** Set when the chat bot was opened from a menu item; the login screens clear it. */
    public boolean chatBotLaunched;

    /** Answer of {@link #runWithSession}: the referral code of the pending link, or a cancel. */
    public interface ReferralCallback {
        void onResult(String referralCode);

        void onCancel();
    }

    public static DeepLinkHandler getInstance() {
        return instance;
    }

    // ---- links -------------------------------------------------------------------------------

    public void handleDeepLink(Activity activity, Uri uri) {
        handleDeepLink(activity, uri, null);
    }

    /**
     * Web links open in the in-app browser; an in-app link (mtrmobile://host/?params) opens its screen at once.
     * Links from outside come through HandleDeepLinkActivity, which keeps them for the home screen to open here.
     */
    public void handleDeepLink(Activity activity, Uri uri, String source) {
        if (activity == null || uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            openInAppWebBrowser(activity, uri.toString());
            return;
        }
        String host = hostOf(uri);
        if ("carbon_footprint".equals(host) || "carbon_info".equals(host)) {
            CarbonUtils.openCarbon(activity);
        } else if ("chatbot".equals(host) || "chat_bot".equals(host)) {
            ChatbotClient client = ChatbotClient.getInstance();
            client.setCallback(new ChatbotClient.Callback() {
                @Override
                public void onSuccess() {
                    openChatBot(activity, client, false);
                }

                @Override
                public void onFailure() {
                    openChatBot(activity, client, true);
                }
            });
            if (UserSettingManager.getInstance().hasSession()) {
                client.refresh(activity);
            } else {
                client.post(activity);
            }
        } else if ("student_scheme".equals(host) || "lost_property".equals(host)) {
            String url = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType
                    .valueOf(host.toUpperCase(Locale.US) + (MtrUtils.isEnglish() ? "_URL_EN" : "_URL_ZH")));
            if (!TextUtils.isEmpty(url)) {
                url = withParams(Uri.parse(url), java.util.Collections.singletonMap("memberNumber", uri.getQueryParameter("memberNumber"))).toString();
            }
            openInAppWebBrowser(activity, url);
        } else {
            Intent intent = screenIntent(activity, uri);
            if (intent != null) {
                if (!TextUtils.isEmpty(source)) {
                    intent.putExtra("source", source);
                }
                activity.startActivity(intent);
            }
        }
    }

    /** The chat bot page at the client's address; isCallApiFail tells it that the session call failed. */
    private static void openChatBot(Activity activity, ChatbotClient client, boolean failed) {
        client.setCallback(null);
        activity.startActivity(new Intent(activity, ChatBotBrowser.class).putExtra("key_webURL", client.getUrl()).putExtra("isCallApiFail", failed));
    }

    // ---- the screens of in-app links ---------------------------------------------------------

    private static final String PACKAGE = "com.fenbetec.mtrmobile.";
    private static final String LOYALTY_DIALOG = PACKAGE + "lifestyle.membership.loyaltyDialog.LSLoyaltyDialog";
    /** The screen each host opens (a menu item's host is its type name in lower case). */
    private static final Map<String, String> SCREENS = new HashMap<>();
    /** Hosts that show a tab of the home screen, by tab index. */
    private static final Map<String, Integer> TABS = new HashMap<>();
    /** Member screens with no login check of their own: without a session the loyalty (login) dialog opens. */
    private static final Set<String> MEMBER_ONLY = new HashSet<>(Arrays.asList("inbox", "edit_profile", "point_history", "promotion_code"));

    static {
        TABS.put("go_to_home", 0);
        TABS.put("train_trip_planner", 1);
        TABS.put("train_trip_planner2", 1);
        TABS.put("ride_main", 1);
        TABS.put("malls_main", 3);
        TABS.put("mall_main", 3);
        screen("v3.ui.map_info.route.NextTrainActivity", "next_train", "next_train_schedule");
        screen("minoLix.activity.LSMinoLixActivity", "next_bus", "transit_eta");
        screen("busfinder.activity.BusHomeActivity", "bus_info");
        screen("v3.ui.map_info.route.ExitInfoActivity", "exit_info");
        screen("v3.ui.map_info.route.facilities.FacilitiesMainActivity", "station_facilities");
        screen("v3.ui.facilities.V3ServicePointStationListActivity", "v3_location_dsk");
        screen("lorveLiaV2.LorveLiaMainPageV2", "barrier_free");
        screen("airportExpressV2.AirportExpressTabbarActivity", "airport_express");
        screen("airportExpressV2.hkTaxiV2.widget.TaxiServiceProviderDialog", "book_taxi", "taxi_hailing");
        screen("touristInfo.TouristInfoActivity", "tourist_info");
        screen("com.fensara.mapsdk.app.PMPMapActivity", "wayfinding", "in_station_finder");
        screen("alightingReminderV2.Layout.MTRSettingAlightingReminder", "alighting_reminder");
        screen("tripPlanner.activity.route.P2PJP_Route_HRActivity", "alighting_reminder_ttp_detail");
        screen("OblaLio.MTROblaLioMainPage", "oblalio", "traffic_news");
        screen("OblaLio.MTROblaLioSettingPage", "personal_traffic_news");
        screen("MTRStationElrirenActivity", "waitingtimeindicator", "station_elriren_service_status");
        screen("lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity", "ticket_purchase");
        screen("lifestyle.ticketpurchase.view.ui.LSTicketListActivity", "qr_ticketing");
        screen("lifestyle.ticketpurchase.view.ui.LSTicketTransactionListActivity", "ticket_transaction_record");
        screen("lifestyle.menu.estore.view.ui.LSEStoreActivity", "eshop", "e_store", "online_shopping");
        screen("v3.ui.welraria.WelraRiaHomepageActivity", "station_shops_main", "shop_main");
        screen("v3.ui.map_info.route.carpark.LSStationCarparkActivity", "station_carpark", "station_carpark_promotion");
        screen("v3.ui.redemption.V3RewardsStampListActivity", "stamp_card");
        screen("lifestyle.redemption.view.ui.LSGiftListActivity", "redemption");
        screen("v3.ui.redemption.V3RewardsTabsActivity", "reward", "v3_reward");
        screen("v3.ui.instantwin.InstantWinListActivity", "instant_win");
        screen("v3.ui.promotion.view.LatestPromotionActivity", "latest_promotion");
        screen("v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity", "privilege_detail");
        screen("v3.ui.earn_point.V3EarnPointOnboardActivity", "earn_point", "earn_point_about", "about", "v3_earn_point_ride");
        screen("lifestyle.telnera.view.ui.LSTelneRaActivity", "v3_earn_point_point_conversion");
        screen("lifestyle.menu.profile.view.ui.LSProfilePromotionCodeActivity", "promotion_code");
        screen("lifestyle.menu.profile.view.ui.LSProfilePointActivity", "point_history");
        screen("lifestyle.menu.profile.view.ui.LSEditProfileActivity", "edit_profile");
        screen("lifestyle.menu.profile.view.ui.LSProfileInboxActivity", "inbox");
        // the profile page (the member card, inbox, invite friends, app settings), which nothing else opens
        screen("lifestyle.menu.profile.view.ui.LSProfilePageActivity", "profile");
        screen("lifestyle.menu.tml.view.ui.LSTMLPromotionActivity", "tml");
        screen("lifestyle.badge.view.ui.LSBadgeWebViewActivity", "badge");
        screen("lifestyle.news_feed.view.LSNewsFeedDetailActivity", "news", "newsfeed");
        screen("lifestyle.shoplinelive.view.ShopLineLiveActivity", "shoplinelive");
        screen("v3.ui.bookmarks.BookmarksActivity", "bookmark");
        screen("whatsappSticker.activity.LSWhatsappStickerActivity", "whatsappsticker");
        screen("lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity", "register_login");
        screen(LOYALTY_DIALOG, "opening_flow_loyalty_dialog");
        screen("alipay.AlipayActivity", "belvoria");
    }

    private static void screen(String screen, String... hosts) {
        for (String host : hosts) {
            SCREENS.put(host, screen.startsWith("com.") ? screen : PACKAGE + screen);
        }
    }

    private static String hostOf(Uri uri) {
        return uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
    }

    /**
     * The screen an in-app link opens, with the link's query parameters as string extras and the extras its screen
     * reads under other names; null for a host that names no screen.
     */
    public static Intent screenIntent(Context context, Uri uri) {
        String host = hostOf(uri);
        Intent intent = new Intent();
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (TABS.containsKey(host)) {
            intent.putExtra(SWITCH_TAB_INDEX_KEY, (int) TABS.get(host));
            return intent.setClassName(context, MENU_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        String screen = SCREENS.get(host);
        String id = uri.getQueryParameter("id");
        switch (host) {
            case "wayfinding":
            case "in_station_finder":
                // The indoor map's callbacks and extras, as the menu's in-station finder item sets them
                com.zenmeria.pmpmap.PMPMapConfig.setSearchFilterListCallback(new com.fenbetec.mtrmobile.WayFinding.SCListener());
                com.zenmeria.pmpmap.PMPMapConfig.setLineInfoPageCallback(new com.fenbetec.mtrmobile.WayFinding.LineInfoPageListener());
                com.zenmeria.pmpmap.PMPMapConfig.setShareLocationPageCallback(new com.fenbetec.mtrmobile.WayFinding.SL_Listener());
                com.zenmeria.pmpmap.PMPMapConfig.setShareMsgScheme(com.fenbetec.mtrmobile.AppManager.AppConfig.WAYFINDING_SHARE_SCHEME);
                com.zenmeria.pmpmap.PMPMapConfig.setGetDeepLinkRestartCallBack(new com.fenbetec.mtrmobile.WayFinding.PMPGetDeepLinkListener());
                com.zenmeria.pmpmap.PMPMapConfig.setTutorialPageCallback(new com.fenbetec.mtrmobile.WayFinding.PMPTutorialPageListener());
                com.zenmeria.pmpmap.PMPMapConfig.setPmpPushReceiverCallback(new com.fenbetec.mtrmobile.WayFinding.PMPHandlePushListener());
                com.zenmeria.pmpmap.PMPMapConfig.setNslPoiCallback(new com.fenbetec.mtrmobile.WayFinding.NslPoiListener());
                com.fensara.mapsdk.external.PMPMapSDK.setAnalyticsEventCallback(com.fenbetec.mtrmobile.WayFinding.AnalyticsLoggerListener.getInstance(context.getApplicationContext()));
                intent.putExtra("DEBUG_ENABLE", com.fenbetec.mtrmobile.AppManager.AppConfig.WAYFINDING_DEBUG);
                intent.putExtra("LANG_ID", MtrUtils.isEnglish() ? 1 : 2);
                // The station tables whose names and lines the map's station rows read (SCListener, LineInfoPageListener)
                com.fenbetec.mtrmobile.tools.Tools.setupStationData(context.getApplicationContext());
                // As the menu's item does: the first visit asks the map server for newer map data, offered by the data
                // update screen (stored by the time it is asked for), which then opens the map
                if (com.zenmeria.pmpmap.PMPMapConfig.needCallVersionCheck) {
                    com.fensara.mapsdk.external.PMPMapSDK.doMapVersionCheck(context.getApplicationContext(), false, null);
                    screen = "com.zenmeria.pmpmap.app.PMPDataUpdateActivity";
                }
                break;
            case "oblalio":
            case "traffic_news":
                intent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());
                break;
            case "personal_traffic_news":
                intent.putExtra("gotoPTNTab", true);
                break;
            case "next_train_schedule":
                String station = uri.getQueryParameter("stationCode");
                if (!TextUtils.isEmpty(station)) {
                    screen = PACKAGE + "v3.ui.map_info.route.next_train_detail."
                            + ("false".equals(uri.getQueryParameter("isHR")) ? "LSNextTrainLRStationDetailPage" : "LSNextTrainHRStationDetailPage");
                    intent.putExtra("station_id", station);
                }
                break;
            case "ticket_purchase":
                if ("true".equals(uri.getQueryParameter("goToWallet"))) {
                    screen = SCREENS.get("qr_ticketing");
                }
                break;
            case "station_carpark":
                // ?id= opens that car park's page, as its row in the list does
                if (!TextUtils.isEmpty(id)) {
                    screen = PACKAGE + "v3.ui.map_info.route.carpark.LSStationCarparkDetailActivity";
                    intent.putExtra("carpark_uid", id);
                }
                break;
            case "station_carpark_promotion":
                intent.putExtra("key_selected_tab", 1);
                // ?id= opens that offer's page, which loads it by its uid
                if (!TextUtils.isEmpty(id)) {
                    screen = PACKAGE + "v3.ui.map_info.route.carpark.LSStationCarparkPromotionDetailActivity";
                    intent.putExtra("promotion_uid", id);
                }
                break;
            case "belvoria":
                // a wallet's answer to its authorization (action=paybind with its token and code), bound by the transit code SDK
                intent.putExtra("extra_uri", uri.toString());
                break;
            case "stamp_card":
                intent.putExtra("stampCardProgramID", id);
                break;
            case "privilege_detail":
                intent.putExtra("PrivilegePromotionUID", id);
                break;
            case "news":
            case "newsfeed":
                intent.putExtra("newsContentID", id).putExtra("isComeFromDeepLink", true);
                break;
            case "eshop":
            case "e_store":
            case "online_shopping":
                // the store page to open: the link's path (mtrmobile://eshop/cart opens the cart), none for the home page
                if (uri.getPath() != null && uri.getPath().length() > 1) {
                    intent.putExtra("uri", uri.getPath().substring(1));
                }
                break;
            case "tml":
                intent.putExtra("isFromDeeplink", true);
                break;
            case "badge":
                // the badge share link's tierId and badgeId, under the names the badge page reads
                intent.putExtra("tier-id", uri.getQueryParameter("tierId")).putExtra("badge-id", uri.getQueryParameter("badgeId"));
                break;
            case "alighting_reminder_ttp_detail":
                intent.putExtra("isComeFromAlighting", true);
                break;
            case "register_login":
                intent.putExtra("opening_flow", 1);
                break;
            case "edit_profile":
                // as Settings tells the page: the cached member header is valid when it holds a point balance
                LSCRMMemberHeaderResponse member = LsSessionManager.getMember();
                intent.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, member != null && !TextUtils.isEmpty(member.getPointBalanceAPIValue()));
                break;
            default:
                break;
        }
        if (screen == null) {
            return null;
        }
        if (MEMBER_ONLY.contains(host) && !AuthSession.getInstance().isLoggedIn()) {
            screen = LOYALTY_DIALOG;
        }
        return intent.setClassName(context, screen);
    }

    public void handleDeepLinkWithUrl(Activity activity, Uri uri, String source) {
        handleDeepLink(activity, uri, source);
    }

    /** Opens the uri in whichever app outside handles it. */
    public void openUri(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            openInAppWebBrowser(activity, uri.toString());
        }
    }

    public void openInAppWebBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, InAppWebBrowser.class);
        intent.putExtra("key_webURL", url);
        activity.startActivity(intent);
    }

    public void openLink(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            handleDeepLink(activity, Uri.parse(url));
        }
    }

    public void openLink(Activity activity, LinkConfig config) {
        openLink(activity, config, null);
    }

    /** Opens a CMS link config by its type; props are passed on as query parameters of in-app links. */
    public void openLink(Activity activity, LinkConfig config, Map<String, ?> props) {
        if (activity == null || config == null || !config.hasJumpTarget()) {
            return;
        }
        String type = config.link_type;
        if (LINK_EXTERNAL_BROWSER.equals(type)) {
            openUri(activity, Uri.parse(config.url));
        } else if (LINK_IN_APP_WEB_VIEW.equals(type)) {
            openInAppWebBrowser(activity, config.url);
        } else if (LINK_IN_APP_FUNCTION.equals(type) || LINK_EXTERNAL_APP_FUNCTION.equals(type)) {
            String appUrl = config.mobile_function == null || config.mobile_function.isEmpty() || config.mobile_function.get(0) == null
                    ? null : config.mobile_function.get(0).app_url;
            if (TextUtils.isEmpty(appUrl)) {
                if (!TextUtils.isEmpty(config.url)) {
                    handleDeepLink(activity, Uri.parse(config.url));
                }
                return;
            }
            handleDeepLink(activity, withParams(Uri.parse(appUrl), props));
        } else {
            handleDeepLink(activity, Uri.parse(config.url));
        }
    }

    public void openLinkConfig(Activity activity, LinkConfig config) {
        openLink(activity, config, null);
    }

    /** As {@link #openLink(Activity, LinkConfig)}, the id of the item the link belongs to sent along. */
    public void openLinkWithId(Activity activity, LinkConfig config, String id) {
        openLink(activity, config, TextUtils.isEmpty(id) ? null : java.util.Collections.singletonMap("uid", id));
    }

    public static boolean isValidMobileFunction(MobileFunction mobileFunction, String url, String linkType) {
        if (LINK_IN_APP_FUNCTION.equals(linkType)) {
            return mobileFunction != null && !TextUtils.isEmpty(mobileFunction.app_url) || !TextUtils.isEmpty(url);
        }
        return !TextUtils.isEmpty(url);
    }

    public static boolean canOpenLink(MobileFunction mobileFunction, String url, String linkType) {
        return isValidMobileFunction(mobileFunction, url, linkType);
    }

    /** The function's own app link when it has one, else the url. */
    public static void openFunctionUrl(Activity activity, MobileFunction mobileFunction, String url) {
        String link = mobileFunction != null && !TextUtils.isEmpty(mobileFunction.app_url) ? mobileFunction.app_url : url;
        if (!TextUtils.isEmpty(link)) {
            getInstance().handleDeepLink(activity, Uri.parse(link));
        }
    }

    public static void openInAppFunction(Activity activity, MobileFunction mobileFunction, String url) {
        openFunctionUrl(activity, mobileFunction, url);
    }

    // ---- menu items --------------------------------------------------------------------------

    public static Uri menuUri(ShortcutMenuManager.MenuItemType type, Map<String, ?> params) {
        return withParams(Uri.parse(SCHEME + "://" + type.name().toLowerCase(java.util.Locale.US)), params);
    }

    public void goToMenu(Context context, ShortcutMenuManager.MenuItemType type) {
        goToFunction(context, type, null);
    }

    public void goToMenu(Context context, ShortcutMenuManager.MenuItemType type, Map<String, ?> params) {
        goToFunction(context, type, params);
    }

    public void goToFunction(Context context, ShortcutMenuManager.MenuItemType type, Map<String, ?> params) {
        if (context instanceof Activity && type != null) {
            if ("CHAT_BOT".equals(type.name())) {
                chatBotLaunched = true;
            }
            handleDeepLink((Activity) context, menuUri(type, params));
        }
    }

    public void openMenuItem(Context context, ShortcutMenuManager.MenuItemType type) {
        goToFunction(context, type, null);
    }

    public void openMenuItem(Context context, ShortcutMenuManager.MenuItemType type, Map<String, ?> params) {
        goToFunction(context, type, params);
    }

    public void navigateTo(Activity activity, ShortcutMenuManager.MenuItemType type) {
        goToFunction(activity, type, null);
    }

    public void openScreen(Activity activity, ShortcutMenuManager.MenuItemType type) {
        goToFunction(activity, type, null);
    }

    public void openScreenWithParams(Activity activity, ShortcutMenuManager.MenuItemType type, Map<String, ?> params) {
        goToFunction(activity, type, params);
    }

    public void openMenu(Context context, ShortcutMenuManager.MenuItemType type) {
        goToFunction(context, type, null);
    }

    /** The sign-up / login prompt of the loyalty programme. */
    public void openLoyaltyDialog(Context context) {
        goToFunction(context, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG, null);
    }

    public void openStudentScheme(Context context, String memberNumber) {
        goToFunction(context, ShortcutMenuManager.MenuItemType.STUDENT_SCHEME,
                TextUtils.isEmpty(memberNumber) ? null : java.util.Collections.singletonMap("memberNumber", memberNumber));
    }

    public void handleUri(Activity activity, Uri uri) {
        handleDeepLink(activity, uri);
    }

    public void handleMenuAction(Activity activity, ShortcutMenuManager.MenuAction action) {
        if (activity != null && action != null) {
            handleDeepLink(activity, Uri.parse(SCHEME + "://" + action.name().toLowerCase(java.util.Locale.US)));
        }
    }

    /** Back to the home screen, on its first tab. */
    public void openDefaultPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, MENU_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SWITCH_TAB_INDEX_KEY, 0);
        context.startActivity(intent);
    }

    public void openHome(Activity activity, Map<String, ?> params) {
        openDefaultPage(activity);
    }

    public void openRegistration(Activity activity) {
        goToMenu(activity, ShortcutMenuManager.MenuItemType.REGISTER_LOGIN);
    }

    public void openRegistrationForResult(Activity activity, ActivityResultLauncher<Intent> launcher) {
        if (activity == null || launcher == null) {
            return;
        }
        launcher.launch(screenIntent(activity, menuUri(ShortcutMenuManager.MenuItemType.REGISTER_LOGIN, null)));
    }

    // ---- tickets -----------------------------------------------------------------------------

    public void openTicketList(Activity activity, String ticketId) {
        openTicketList(activity, ticketId, false);
    }

    public void openTicketList(Activity activity, String ticketId, boolean goToWallet) {
        Map<String, Object> params = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", ticketId);
        }
        if (goToWallet) {
            params.put("goToWallet", true);
        }
        goToFunction(activity, ShortcutMenuManager.MenuItemType.TICKET_PURCHASE, params);
    }

    public void openTicketListForPurchase(Activity activity, String ticketId) {
        openTicketList(activity, ticketId, false);
    }

    public void openTicket(Activity activity, String ticketId) {
        openTicketList(activity, ticketId, true);
    }

    /** The ticket list (the ticket purchase link's wallet), at once: a push the app gets in the foreground. */
    public void openTicketListFromPush(Context context) {
        Intent intent = screenIntent(context, menuUri(ShortcutMenuManager.MenuItemType.TICKET_PURCHASE, java.util.Collections.singletonMap("goToWallet", true)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openTicketTypeSelect(Activity activity) {
        goToMenu(activity, ShortcutMenuManager.MenuItemType.TICKET_PURCHASE);
    }

    public void openTicketTypeSetting(Activity activity) {
        openTicketTypeSelect(activity);
    }

    public void navigateToTicket(Activity activity, String ticketId) {
        openTicket(activity, ticketId);
    }

    public void openTicketDetail(Activity activity, String ticketId) {
        openTicket(activity, ticketId);
    }

    /** The ticket list on the wallet (my tickets) side. */
    public void openMyTickets(Context context) {
        goToFunction(context, ShortcutMenuManager.MenuItemType.TICKET_PURCHASE, java.util.Collections.singletonMap("goToWallet", true));
    }

    /** The ticket purchase screen, with no ticket or wallet flag set. */
    public void openWithoutFlag(Activity activity) {
        goToFunction(activity, ShortcutMenuManager.MenuItemType.TICKET_PURCHASE, null);
    }

    // ---- rewards -----------------------------------------------------------------------------

    /** A member reward (gift) of the wallet, by its member reward ID. */
    public void openMemReward(Activity activity, String memRewardID) {
        if (!TextUtils.isEmpty(memRewardID)) {
            goToFunction(activity, ShortcutMenuManager.MenuItemType.REWARD, java.util.Collections.singletonMap("memRewardID", memRewardID));
        }
    }

    public void openMemRewardDetail(Activity activity, String memRewardID) {
        openMemReward(activity, memRewardID);
    }

    /** The gift animation of an instant-win draw; it shows the result when done. */
    public void showDrawResult(Activity activity, InstWinDrawResponse draw, ICampaign campaign) {
        if (activity == null || draw == null) {
            return;
        }
        Intent intent = new Intent(activity, LSRewardsInstantGiftActivity.class);
        intent.putExtra("instWinDraw", draw);
        intent.putExtra("ICampaign", campaign);
        activity.startActivity(intent);
    }

    /** The result page of an instant-win draw; finishCaller closes the screen it comes from. */
    public void showInstantWinResult(Activity activity, InstWinDrawResponse draw, ICampaign campaign, boolean finishCaller) {
        if (activity == null || draw == null) {
            return;
        }
        Intent intent = new Intent(activity, LSRewardsInstantWinCongratulationActivity.class);
        intent.putExtra("instWinDraw", draw);
        intent.putExtra("ICampaign", campaign);
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }

    // ---- web pages with parameters -----------------------------------------------------------

    /** The badge page (with the new badges' popup and tier ids the params name), or the params' url in the browser. */
    public void openBadgeWeb(Activity activity, Map<String, ?> params) {
        if (activity == null || params == null || params.containsKey("url")) {
            openWebWithParams(activity, params);
            return;
        }
        Intent intent = new Intent().setClassName(activity, SCREENS.get("badge"));
        Object tierIds = params.get("tierIds");
        intent.putExtra("open-with-badge-popup", Boolean.TRUE.equals(params.get("open-with-badge-popup")));
        intent.putExtra("tier-ids", tierIds == null ? null : tierIds.toString());
        activity.startActivity(intent);
    }

    public void openBadgeForResult(Activity activity, ActivityResultLauncher<Intent> launcher, Map<String, ?> params) {
        Object url = params == null ? null : params.get("url");
        if (activity == null || launcher == null || url == null) {
            return;
        }
        Intent intent = new Intent(activity, InAppWebBrowser.class);
        intent.putExtra("key_webURL", url.toString());
        launcher.launch(intent);
    }

    public void openBadgePage(Activity activity, Map<String, ?> params) {
        openWebWithParams(activity, params);
    }

    public void openThirdPartyPage(Activity activity, Map<String, ?> params) {
        openWebWithParams(activity, params);
    }

    public void openGameArcade(Activity activity, Map<String, ?> params) {
        openWebWithParams(activity, params);
    }

    /** The page named by "url" (or "link") of the params, in the in-app browser. */
    private void openWebWithParams(Activity activity, Map<String, ?> params) {
        if (params == null) {
            return;
        }
        Object url = params.containsKey("url") ? params.get("url") : params.get("link");
        if (url != null) {
            openInAppWebBrowser(activity, url.toString());
        }
    }

    public void openFromSource(Activity activity, String source) {
        if (!TextUtils.isEmpty(source)) {
            handleDeepLink(activity, Uri.parse(source), source);
        }
    }

    public void openStationInfo(Activity activity, String stationCode, boolean isHeavyRail, boolean isOrigin) {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("stationCode", stationCode);
        params.put("isHR", isHeavyRail);
        params.put("isOrigin", isOrigin);
        goToFunction(activity, ShortcutMenuManager.MenuItemType.NEXT_TRAIN_SCHEDULE, params);
    }

    public void openBackTtp(Activity activity, PoiItem poiItem, boolean fromSelected) {
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("fromSelected", fromSelected);
        if (poiItem != null) {
            data.putExtra("poiName", poiItem.toString());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    // ---- sharing -----------------------------------------------------------------------------

    public void shareText(Activity activity, String subject, String text) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(subject) ? text : subject + "\n" + text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    public void share(Activity activity, String subject, CharSequence text) {
        shareText(activity, subject, text == null ? null : text.toString());
    }

    public void shareContent(Activity activity, String subject, String text) {
        shareText(activity, subject, text);
    }

    /** Shares the text as it is, the subject only as the mail subject. */
    public void shareRawText(Activity activity, String subject, String text) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    // ---- session, rating, surveys ------------------------------------------------------------

    /** Hands the referral code of the pending "mgm/?code=" link to the callback, or cancels. */
    public void runWithSession(Activity activity, ReferralCallback callback) {
        if (callback == null) {
            return;
        }
        String pending = HandleDeepLinkActivity.getDeepLink();
        String code = null;
        if (!TextUtils.isEmpty(pending) && pending.contains("mgm/?code=")) {
            code = Uri.parse(pending).getQueryParameter("code");
        }
        if (TextUtils.isEmpty(code)) {
            callback.onCancel();
        } else {
            HandleDeepLinkActivity.setDeepLink("");
            callback.onResult(code);
        }
    }

    /** Logs the member out and goes back to the home screen. */
    public void logout(Activity activity) {
        AuthSession.getInstance().logout();
        openDefaultPage(activity);
    }

    /** Shows the rating prompt, unless the user already answered it for this app version. */
    public void maybeShowInAppRating(Activity activity, String trigger) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String ratedVersion = activity.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE)
                .getString("last_rate_app_version", null);
        if (getAppVersion(activity).equals(ratedVersion)) {
            return;
        }
        Intent intent = new Intent(activity, LSInAppRatingDialog.class);
        intent.putExtra("in_app_rating_source", trigger);
        activity.startActivity(intent);
    }

    public void showInAppRatingIfDue(Context context, String trigger) {
        if (context instanceof Activity) {
            maybeShowInAppRating((Activity) context, trigger);
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    static void showSurveyMessage(DeepLinkHandler handler, Context context, int messageRes) {
        if (context != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(Context context, int messageRes) {
        showSurveyMessage(this, context, messageRes);
    }

    public void openSurvey(Context context, Survey survey, boolean checkedEntitlement) {
        openSurvey(this, context, survey, checkedEntitlement);
    }

    /** Opens the survey page by its code; checkedEntitlement tells the member check was passed. */
    static void openSurvey(DeepLinkHandler handler, Context context, Survey survey, boolean checkedEntitlement) {
        if (!(context instanceof Activity) || survey == null || TextUtils.isEmpty(survey.surveyCode)) {
            return;
        }
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("code", survey.surveyCode);
        params.put("member", checkedEntitlement);
        handler.handleDeepLink((Activity) context, withParams(Uri.parse(SCHEME + "://survey"), params));
    }

    private static Uri withParams(Uri uri, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }
}
