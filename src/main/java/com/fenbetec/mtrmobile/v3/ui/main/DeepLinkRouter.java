/*
 * Dispatches at most one pending navigation request per call, taken from static fields on
 * MTRMobileApplication or from the activity's intent. navigatePending tests the sources in a fixed
 * order, mobile deep link first and station code last, and acts only on the first non-empty one.
 * Most branches null the field they consumed, so repeated calls drain the pending sources one at a
 * time. The chatbot branch pairs showLoading3 with a callback from createChatBotCallback, whose
 * two outcomes call dismissLoading and then open ChatBotBrowser or return to it.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.chatbot.ChatbotClient;
import app.config2.AppConfig;
import app.config.DataUpdateManager;
import app.core.UserSessionStore;

import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioManager;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LifeStyleMenuManager;
import com.fenbetec.mtrmobile.v3.basic.BaseHost;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;

import carbon.CarbonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no state; every pending value it reads lives on
 * MTRMobileApplication or the activity's intent.
 */
public class DeepLinkRouter {

    // Handles the first pending link stored on the application and clears it.
    public static void navigatePending(FragmentActivity activity) {
        if (!TextUtils.isEmpty(MTRMobileApplication.getMobileDeepLink())) {
            Uri targetUri = Uri.parse(MTRMobileApplication.getMobileDeepLink());
            // A link whose host is train_trip_planner gets canBack=false appended, so a query of
            // ?a=1 is dispatched as ?a=1&canBack=false; any other host passes through unchanged.
            if (targetUri != null && "train_trip_planner".equals(targetUri.getHost())) {
                targetUri = targetUri.buildUpon().appendQueryParameter("canBack", "false").build();
            }
            DeepLinkHandler.getInstance().handleDeepLink(activity, targetUri);
            // Cleared only after dispatch, so the next call falls through to the lower-priority
            // sources.
            MTRMobileApplication.setMobileDeepLink(null);
        } else if (MTRMobileApplication.getAlightingCode() != null && !TextUtils.isEmpty(MTRMobileApplication.getAlightingCode())) {
            // The alighting code is cleared before the page starts. When extra info is present it
            // is added as oblaLioMsgURL with redirect_path true and then cleared; otherwise the
            // page opens with only config and bgMode.
            MTRMobileApplication.setAlightingCode(null);
            Intent intent = new Intent(activity, MTROblaLioMainPage.class);
            intent.putExtra("config", OblaLioManager.getInstance().getConfig()).putExtra("bgMode", true);
            if (MTRMobileApplication.getExtraInfo() != null && !TextUtils.isEmpty(MTRMobileApplication.getExtraInfo())) {
                intent.putExtra("oblaLioMsgURL", MTRMobileApplication.getExtraInfo());
                intent.putExtra("redirect_path", true);
                MTRMobileApplication.setExtraInfo(null);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        } else if (MTRMobileApplication.getWebViewUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getWebViewUrl())) {
            // Only the presence of the URL matters here: it is cleared, and CarbonHelper.launch
            // receives just the activity.
            MTRMobileApplication.setWebViewUrl(null);
            CarbonHelper.launch(activity);
        } else if (MTRMobileApplication.getTicketUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getTicketUrl())) {
            // Everything after the first id= becomes the item id, up to any later id=, so a URL
            // ending in ?id=A7&x=1 yields A7&x=1. A URL without id=, or ending in id= (split drops
            // the trailing empty piece), gives length 1 and opens the stamp card menu instead.
            String[] item = MTRMobileApplication.getTicketUrl().split("id=");
            if (item.length > 1) {
                String itemCode = item[1];
                Map<String,String> param = new HashMap<>(1);
                param.put("id",itemCode);
                DeepLinkHandler.getInstance().openMenuItem(activity, LifeStyleMenuManager.MenuItemType.STAMP_CARD, param);
            } else {
                DeepLinkHandler.getInstance().openMenu(activity, LifeStyleMenuManager.MenuItemType.STAMP_CARD);
            }
            MTRMobileApplication.setTicketUrl(null);
        } else if (MTRMobileApplication.getBusRouteCode() != null && !TextUtils.isEmpty(MTRMobileApplication.getBusRouteCode())) {
            // Passed to handleDeepLink as a parsed URI with no rewriting.
            String deepLink = MTRMobileApplication.getBusRouteCode();
            DeepLinkHandler.getInstance().handleDeepLink(activity, Uri.parse(deepLink));
            MTRMobileApplication.setBusRouteCode(null);
        } else if (MTRMobileApplication.getServiceCode() != null && !TextUtils.isEmpty(MTRMobileApplication.getServiceCode())) {
            // Same id= parsing as the ticket branch, opening the station car park item or its
            // menu.
            String[] item = MTRMobileApplication.getServiceCode().split("id=");
            if (item.length > 1) {
                String itemCode = item[1];
                Map<String,String> param = new HashMap<>(1);
                param.put("id",itemCode);
                DeepLinkHandler.getInstance().openMenuItem(activity, LifeStyleMenuManager.MenuItemType.STATION_CARPARK, param);
            } else {
                DeepLinkHandler.getInstance().openMenu(activity, LifeStyleMenuManager.MenuItemType.STATION_CARPARK);
            }
            MTRMobileApplication.setServiceCode(null);
        } else if (MTRMobileApplication.getFareCode() != null && !TextUtils.isEmpty(MTRMobileApplication.getFareCode())) {
            // Same id= parsing again, targeting the car park promotion item or its menu.
            String[] item = MTRMobileApplication.getFareCode().split("id=");
            if (item.length > 1) {
                String itemCode = item[1];
                Map<String,String> param = new HashMap<>(1);
                param.put("id",itemCode);
                DeepLinkHandler.getInstance().openMenuItem(activity, LifeStyleMenuManager.MenuItemType.STATION_CARPARK_PROMOTION, param);
            } else {
                DeepLinkHandler.getInstance().openMenu(activity, LifeStyleMenuManager.MenuItemType.STATION_CARPARK_PROMOTION);
            }
            MTRMobileApplication.setFareCode(null);
        } else if (MTRMobileApplication.getSessionToken() != null && !TextUtils.isEmpty(MTRMobileApplication.getSessionToken())) {
            String serialCode = MTRMobileApplication.getSessionToken();
            // Cleared before parsing, so a value without serialCode= is dropped rather than
            // retried on the next call.
            MTRMobileApplication.setSessionToken(null);
            String[] serialParts = serialCode.split("serialCode=");
            if (serialParts.length < 2) {
                return;
            }
            // The serial code ends at the first &, so ?serialCode=AB12&lang=en gives AB12. The
            // purchase page opens on the Airport Express tab, and CLEAR_TOP removes any activities
            // above an existing instance of it.
            Intent intent = LSTicketPurchaseActivity.createDeeplinkIntent(activity,
                    LSTicketPurchaseActivity.TicketTab.AIRPORT_EXPRESS.getPosition(),
                    serialParts[1].split("&")[0]
            );
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        } else if (isSourceMatch("1") && !TextUtils.isEmpty(MTRMobileApplication.getBoardingStopCode())) {
           ChatbotClient helper = ChatbotClient.getInstance();
           MTRMobileApplication.setBoardingStopCode(null);
           showLoading3(activity);
           // The callback is installed before the request starts, so either outcome can hide the
           // loading indicator. With a stored user session the client refreshes; otherwise it
           // posts.
           helper.setCallback(createChatBotCallback(helper, activity));
           if (UserSessionStore.getInstance().hasSession()){
            helper.refresh(activity);
           }else {
            helper.post(activity);
           }
        } else if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))
                && MTRMobileApplication.getLastUrl() != null && !TextUtils.isEmpty(MTRMobileApplication.getLastUrl())) {
            // Reached only when the ENABLE_ESTORE config equals 1; the raw string is passed
            // alongside the parsed URI.
            Uri deepLink = Uri.parse(MTRMobileApplication.getLastUrl());
            DeepLinkHandler.getInstance().handleDeepLink(activity, deepLink, MTRMobileApplication.getLastUrl());
            MTRMobileApplication.setLastUrl(null);
        } else if (activity.getIntent().getLongExtra(
                "EXTRA_PUSH_KEY", 0) != 0) {
            // 0 is the default that getLongExtra returns, so a missing extra never enters this
            // branch.
            long slot = activity.getIntent().getLongExtra(
                    "EXTRA_PUSH_KEY",
                    0);
            Intent intent = MTRMobileApplication.getPendingIntent(slot);
            // With no intent stored for the slot the method stops. Otherwise the slot is nulled
            // before launch, so the same intent is not started twice.
            if (intent == null) {
                return;
            }
            MTRMobileApplication.putPendingIntent(slot, null);
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(MTRMobileApplication.getStationCode())) {
            String deepLink = MTRMobileApplication.getStationCode();
            String deepLinkUrl = deepLink.replace(AppConfig.APP_LINK_PREFIX, String.format("%s://", "exampleapp"));
            DeepLinkHandler.getInstance().handleDeepLink(activity, Uri.parse(deepLinkUrl));
            MTRMobileApplication.setStationCode(null);
        }
    }

    /**
     * Both outcomes hide the loading indicator first. If the activity was started with fromAct
     * equal to ChatBotBrowser's simple name, failure only applies the exit transition, while
     * success also finishes the activity. Otherwise ChatBotBrowser opens with key_webURL from
     * helper.getUrl() and isCallApiFail set to the outcome, only the failure launch adds
     * CLEAR_TOP, and the helper's callback is then cleared.
     */
    public static ChatbotClient.Callback createChatBotCallback(ChatbotClient helper, FragmentActivity activity) {
        return new ChatbotClient.Callback() {
            @Override
            public void onCallFailed() {
                dismissLoading(activity);
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("fromAct"))
                        && activity.getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
                    activity.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), ChatBotBrowser.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_webURL", helper.getUrl());
                    bundle.putBoolean("isCallApiFail", true);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    helper.setCallback(null);
                }
            }

            @Override
            public void onCallSucceeded() {
                dismissLoading(activity);
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("fromAct"))
                        && activity.getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
                    activity.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), ChatBotBrowser.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_webURL", helper.getUrl());
                    bundle.putBoolean("isCallApiFail", false);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    helper.setCallback(null);
                }
            }
        };
    }

    /**
     * Does nothing unless the activity is a BaseHost; this is the counterpart of showLoading3.
     */
    public static void dismissLoading(FragmentActivity activity) {
        if (activity instanceof BaseHost) {
            BaseHost host = (BaseHost) activity;
            host.hideLoading();
        }
    }

    /**
     * False whenever the stored chatbot value is empty; otherwise an exact, case-sensitive
     * comparison with source.
     */
    public static boolean isSourceMatch(String source) {
        return !DataUpdateManager.getInstance().getChatbot().isEmpty() && source.equals(DataUpdateManager.getInstance().getChatbot());
    }

    /**
     * Shows the loading indicator only for BaseHost activities, mirroring dismissLoading.
     */
    private static void showLoading3(FragmentActivity activity) {
        if (activity instanceof BaseHost) {
            BaseHost host = (BaseHost) activity;
            host.showLoading();
        }
    }

}
