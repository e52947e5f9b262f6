/*
 * Wraps the transit code SDK behind one lazily created instance. Each SDK call receives the same
 * envContext, which supplies the device id, push token, language and, for a logged-in member, the
 * third-party number. initBelvoRiaModule2 registers a second provider for the session id, auth
 * token, language and log events. Trip history is collected page by page into the shared tickets
 * list and delivered once through a LiveData. Customer info either answers a GroupCallback or
 * opens or updates the ticket list screen. Push messages that arrive away from that screen are
 * kept in pendingMessage until flushPendingMessage replays them.
 */
package com.fenbetec.mtrmobile.alipay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayCustomerInfoResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayHistoryResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayTicketDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3LinkupSuccessActivity;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;
import com.fenbetec.mtrqrcode.MTRBelvoRiaApp;
import com.fenbetec.mtrqrcode.foundation.log.ReportLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig;
import app.deeplink.DeepLinkHandler;
import app.dialog.TcmDialogManager;
import push.FcmHelper;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * Process-wide singleton around MTRBelvoRiaApp. It covers binding, showing the code, push
 * messages, trip history and customer info, and reports failures to the latest AuthListener.
 */
public class AlipayManager {
    /**
     * Log tag for most AppLogger calls here; history parse failures use their own tag.
     */
    public static final String TAG = "a";
    /**
     * Created on first use by either getInstance overload and kept for the life of the process.
     */
    private static AlipayManager instance;
    /**
     * Set in the constructor; it only logs each result code and forwards it to authListener.
     */
    private IMTRBelvoRiaApp.ResultCallback belvoRiaCallback;
    /**
     * Receives every failure code in the class; each call to getInstance(AuthListener) replaces
     * it, a null argument included.
     */
    private AuthListener authListener;
    /**
     * Raw list of LSTicket; replaced at the start of every fetchTicketHistory and filled across
     * pages.
     */
    private List tickets;
    /**
     * Public flag that fetchCustomerInfo uses to choose between starting the ticket list and
     * broadcasting to it.
     */
    public boolean ticketListShown = false;

    /**
     * This handler and belvoRiaCallback both log the code and pass it to authListener with a
     * null callback.
     */
    private IMTRBelvoRiaApp.IErrorHandler errorHandler = errorCode -> handleAuthError(errorCode);
    /**
     * Push message saved while the ticket list is not the current screen.
     */
    private RemoteMessage pendingMessage = null;
    /**
     * Null until getInstance(Context) has been called once.
     */
    private Context appContext;

    private IMTRBelvoRiaApp.IEnvContext envContext = new IMTRBelvoRiaApp.IEnvContext() {

        @Override
        public String getDeviceId() {
            return MtrUtils.getDeviceId();
        }

        @Override
        public String getDeviceToken() {
            return FcmHelper.getPushToken();
        }

        @Override
        public String getLanguageId() {
            // Chinese is sent as "zh-HK" here, while getAppLanguage in initBelvoRiaModule2 sends
            // "zh"; the SDK receives both values separately.
            return MtrUtils.isEnglish() ? "en" : "zh-HK";
        }

        @Override
        public String getMTRUserId() {
            // An empty string, not null, is returned when no member is logged in or no third-party
            // number is stored.
            return AuthSession.getInstance().isLoggedIn() &&
                    !TextUtils.isEmpty(LsSessionManager.getThirdPartyNo())? LsSessionManager.getThirdPartyNo() : "";
        }
    };

    public AlipayManager() {
        belvoRiaCallback = resultCode -> handleAuthErrorCode(resultCode);
    }


    public static synchronized  AlipayManager getInstance(AuthListener authListener) {
        if (instance == null) {
            instance = new AlipayManager();
        }
        // The listener is replaced even when the instance already exists, so failures reach
        // whichever caller asked last.
        instance.authListener = authListener;
        return instance;
    }


    /**
     * The manager, remembering the application context its status refreshes run on; the auth
     * listener stays as the last caller of getInstance(AuthListener) set it.
     */
    public static synchronized AlipayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayManager();
        }
        // Keeps the application context rather than the caller's, so the singleton does not hold a
        // short-lived activity; a null context throws NullPointerException here.
        instance.appContext = context.getApplicationContext();
        return instance;
    }

    /** Refreshes the transit code's binding status (the linked customer's info); opens no page. */
    public void refreshStatus() {
        fetchCustomerInfoWithResult(appContext, null);
    }

    public IMTRBelvoRiaApp.ResultCallback getBelvoRiaCallback() {
        return this.belvoRiaCallback;
    }

    public IMTRBelvoRiaApp.IErrorHandler getErrorHandler() {
        return this.errorHandler;
    }

    /**
     * "00" and "06" show a toast and "04" opens the link-up success screen. Every code, these
     * included, is then passed to belvoRiaCallback and so to authListener.onFailure.
     */
    private void handleSetupResult(Context context, String resultCode) {
        if("00".equals(resultCode) || "06".equals(resultCode)) {
            if("00".equals(resultCode)) {
                ToastUtils.showToast(context, context.getString(R.string.ls_ticket_alipay_account_setup_case_00));
            } else {
                ToastUtils.showToast(context, context.getString(R.string.ls_ticket_alipay_account_setup_case_06));
            }
        } else if("04".equals(resultCode)) {
            context.startActivity(new Intent(context, V3LinkupSuccessActivity.class));
        }
        getBelvoRiaCallback().resultCode(resultCode);
    }

    /**
     * With no listener set, the code is only logged.
     */
    private void handleAuthError(String responseCode) {
        AppLogger.logWarning(TAG, "called monitorAuth()" + " - Error code: " + responseCode);
        if (authListener != null) {
            authListener.onFailure(responseCode, null);
        }
    }

    private void handleAuthErrorCode(String resultCode) {
        AppLogger.logWarning(TAG, "called monitorAuth()" + " - Error code: " + resultCode);
        if (authListener != null) {
            authListener.onFailure(resultCode, null);
        }
    }

    /**
     * The first three callbacks answer SDK queries and monitorLog relays SDK log events to the
     * app's trackers.
     */
    public void initBelvoRiaModule2() {
        MTRBelvoRiaApp.getInstance().initBelvoRiaModule(new IMTRBelvoRiaApp.IBelvoRiaAction() {
            @Override
            public void monitorAuth(String errorCode, IMTRBelvoRiaApp.IAuthCallback callback) {
                AppLogger.logError(TAG, "called monitorAuth()" + " - Error code: " + errorCode);
                TcmDialogManager.getInstance().hideLoading();
            }

            @Override
            public String getSessionId() {
                // Without an access token, a forced-logout broadcast is sent and an empty session
                // id is returned in place of a token.
                if(!AuthSession.getInstance().hasAccessToken()) {
                    AuthSession.getInstance().sendForceLogoutBroadcast();
                    return "";
                }
                return AuthSession.getInstance().getAccessToken();
            }


            @Override
            public String getAppLanguage() {
                return MtrUtils.isEnglish() ? "en" : "zh";
            }

            @Override
            public String getAuthToken() {
                return AppConfig.alipayAuthToken;
            }

            @Override
            public void monitorLog(ReportLog reportLog) {
                if(reportLog != null) {
                    // Types other than Flurry and AppCenter are dropped; AppCenter events get a
                    // copy of the SDK's params plus an empty second map.
                    if(reportLog.getEventType().equals("Flurry")) {
                        UserTracker.getInstance().logEvent(reportLog.getElementId(), reportLog.getLogParams());
                    } else if(reportLog.getEventType().equals("AppCenter")) {
                        HashMap errParams = new HashMap(reportLog.getLogParams());
                        HashMap newParams = new HashMap();
                        HockeyAppLogManager.getInstance().logEvent(reportLog.getElementId(), errParams, newParams);
                    }

                }
            }
        });
    }


    /**
     * Same call as notifyLanguageChanged.
     */
    public void refreshLanguage() {
        MTRBelvoRiaApp.getInstance().notifyChangeLanguage(getEnvContext());
    }

    public void showBelvoRia2(Context context, IMTRBelvoRiaApp.ShowCallback showCallback) {
        MTRBelvoRiaApp.getInstance().showBelvoRia(getEnvContext(), context, showCallback);
    }

    /**
     * 隐藏乘车码
     */
    public void hideBelvoRia2() {
        MTRBelvoRiaApp.getInstance().hideBelvoRia();
    }


    public void bindFromUri(Context context, Uri uri) {
        // Without a stored third-party number no bind is started at all.
        if (TextUtils.isEmpty(LsSessionManager.getThirdPartyNo())) return;
        // A link is passed as a one-entry map keyed "url" with mode "4"; with no link, mode "1"
        // and no map are used. Either result goes to belvoRiaCallback, which only logs and
        // forwards it.
        if (uri != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", uri.toString());
            MTRBelvoRiaApp.getInstance().bindBelvoRia(getEnvContext(), "4", context, map, getBelvoRiaCallback());
        } else {
            MTRBelvoRiaApp.getInstance().bindBelvoRia(getEnvContext(), "1", context, null, getBelvoRiaCallback());
        }
    }

    /**
     * Unlike bindFromUri, there is no third-party number check and a null uri does nothing. The
     * result goes through handleSetupResult with the caller's context, so "04" can open the
     * success screen.
     */
    public void bindFromUriAndHandle(Context context, Uri uri) {
        if (uri != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", uri.toString());

            MTRBelvoRiaApp.getInstance().bindBelvoRia(getEnvContext(), "4", context, map, new IMTRBelvoRiaApp.ResultCallback() {
                @Override
                public void resultCode(String resultCode) {
                    handleSetupResult(context, resultCode);
                }
            });
        }
    }

    public void bindOrPromptLogin(Context context){
        // A logged-out user is sent to the menu's loyalty dialog instead of binding, and the
        // sign-up source "others" is tracked.
        if (!AuthSession.getInstance().isLoggedIn()){
            AnalyticsTracker.trackSignupLogin("others");
            DeepLinkHandler.getInstance().goToMenu(context, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG);
        }else{
            MTRBelvoRiaApp.getInstance().bindBelvoRia(getEnvContext(), "1", context, null, belvoRiaCallback);
        }
    }

    public void notifyLanguageChanged() {
        MTRBelvoRiaApp.getInstance().notifyChangeLanguage(getEnvContext());
    }

    /**
     * Needs a third-party number and a "module" key. On the ticket list screen, only module
     * "belvoRia" reaches the SDK. Elsewhere the message replaces any pending one, and customer
     * info is refreshed unless biz is TPQRRefund or TPQRCodeRefresh. That refresh may open the
     * ticket list.
     */
    public void handlePushMessage(RemoteMessage message, Context context) {
        if (TextUtils.isEmpty(LsSessionManager.getThirdPartyNo())) return;
        // A null message or null data leaves this copy empty, which fails the module check below,
        // so nothing happens.
        Map<String, String> data = new HashMap<>(16);
        if (message != null && message.getData() != null) {
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        if (data.size() > 0 && data.containsKey((Object)"module")) {
            if (MTRMobileApplication.getCurrentActivity() != null && MTRMobileApplication.getCurrentActivity() instanceof LSTicketListActivity) {
                // On the ticket list, messages for other modules are dropped and not stored.
                if ("belvoRia".equals(data.get((Object)"module"))) {
                    MTRBelvoRiaApp.getInstance().notifyPushMessage(this.getEnvContext(),data, context, this.getErrorHandler());
                }
            } else {
                // Stored for every biz value; TPQRRefund and TPQRCodeRefresh only skip the refresh
                // below.
                pendingMessage = message;
                if (!"TPQRRefund".equals(data.get((Object)"biz")) && !"TPQRCodeRefresh".equals(data.get((Object)"biz"))) {
                    refreshCustomerInfo(context);
                }
            }
        }
    }

    /**
     * 返回 EnvContext
     */
    public IMTRBelvoRiaApp.IEnvContext getEnvContext() {
        return envContext;
    }


    /**
     * 获取用户订单列表
     */
    public void fetchTicketHistory(Context context, MutableLiveData liveData, Date start, Date end) {
        // Clears the shared list and starts at page 0; appendHistoryTickets adds each page and
        // delivers the list after the last one.
        tickets = new ArrayList();
        fetchTransactionPage(context, liveData, start, end, 0);
    }

    /**
     * Converts one page of history into LSTicket entries, then either requests the next page or
     * sets the accumulated list on liveData; the page argument is not read.
     */
    private void appendHistoryTickets(Context context, MutableLiveData liveData, Date startDate, Date endDate, int page, LSAlipayHistoryResponse.BodyBean responseData) {
        if (responseData != null) {
            List<LSAlipayHistoryResponse.BodyBean.History> historyList = responseData.getList();
            if (historyList != null) {
                for (LSAlipayHistoryResponse.BodyBean.History history : historyList) {
                    LSTicket ticket = new LSTicket();
                    String fare = history.getDealFee();
                    // Example: "HK$12.50" becomes "12.50" and a fare of 12.5. A value that still
                    // fails to parse gives fare 0 and a logged exception.
                    if (fare.startsWith("HK$")) {
                        fare = fare.replace("HK$", "");
                    }
                    try {
                        ticket.setFare(Double.parseDouble(fare));
                    } catch (NumberFormatException e) {
                        AppLogger.logException("LSTicketAlipay", "Data parse fail, ", e);
                        ticket.setFare(0);
                    }
                    LSStation fromStation = new LSStation();
                    fromStation.setName(history.getStationInName());
                    LSStation toStation = new LSStation();
                    toStation.setName(history.getStationOutName());
                    ticket.setFrom(fromStation);
                    ticket.setTo(toStation);
                    ticket.setTicketType(LSTicket.LSTicketType.Alipay);
                    // The journey number serves as both invoice number and ticket id.
                    ticket.setInvoiceNo(history.getJourneyNo());
                    // Tap-in and tap-out times are read as epoch milliseconds for the purchase and
                    // valid-until dates.
                    ticket.setPurchaseOn(new Date(history.getTapTimeIn()));
                    ticket.setTicketId(history.getJourneyNo());
                    ticket.setValidUntilDate(new Date(history.getTapTimeOut()));
                    String ticketName = history.getTicketTypeName();
                    if (!TextUtils.isEmpty(ticketName)) {
                        // The check is case-sensitive: "adult child" gives Adult, while "Adult"
                        // with a capital A falls to Concessionary.
                        if (ticketName.contains("adult")) {
                            ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Adult);
                        } else {
                            ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Concessionary);
                        }
                    } else {
                        ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Unknown);
                    }
                    tickets.add(ticket);
                }
            }
            // Paging continues only while hasNextPage is exactly "1". The next request's page
            // value is the server's recordIndex rather than a counter kept here.
            if ("1".equals(responseData.getHasNextPage())) {
                fetchTransactionPage(context, liveData, startDate, endDate, responseData.getRecordIndex());
            } else {
                liveData.setValue(tickets);
            }
        } else {
            // A missing body ends paging and delivers whatever earlier pages collected.
            liveData.setValue(tickets);
        }
    }

    public void fetchTransactionPage(Context context, MutableLiveData liveData, Date start, Date end, int page) {
        // The start and end dates are sent as epoch-millisecond strings.
        MTRBelvoRiaApp.getInstance().obtainTransList(
                getEnvContext(),
                page,
                String.valueOf(start.getTime()),
                String.valueOf(end.getTime()), new IMTRBelvoRiaApp.DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppLogger.logErrorMessage(TAG, "response : " + response);
                        // An empty response neither continues paging nor sets the LiveData, so
                        // observers get no value.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            LSAlipayHistoryResponse result = gson.fromJson(response, LSAlipayHistoryResponse.class);
                            if (result != null && result.getResponse() != null && result.getResponse().getBody() != null) {
                                appendHistoryTickets(context, liveData, start, end, page, result.getResponse().getBody());
                            } else {
                                appendHistoryTickets(context, liveData, start, end, page, null);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorCode) {
                        AppLogger.logErrorMessage(TAG, "error code : " + errorCode);
                        // A failure on any page also leaves the LiveData unset; only the listener
                        // hears of it.
                        if (authListener != null) authListener.onFailure(errorCode, null);
                    }
                });
    }


    /**
     * 获取交易详情
     */
    public void fetchTicketDetail(Context context, String ticketId) {
        MTRBelvoRiaApp.getInstance().obtainTransDetail(
                getEnvContext(), ticketId, new IMTRBelvoRiaApp.DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppLogger.logErrorMessage(TAG, "response : " + response);

                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            LSAlipayTicketDetailResponse detailResponse = gson.fromJson(response, LSAlipayTicketDetailResponse.class);
                            // Delivered only if the app is in the foreground when the response
                            // arrives.
                            broadcastResponse("com.fenbetec.mtrmobile.alipay.ticket.detail.callback", detailResponse.getResponse());
                        }
                    }
                    @Override
                    public void onFailure(String errorCode) {
                        AppLogger.logErrorMessage(TAG, "error code : " + errorCode);
                        if (authListener != null) authListener.onFailure(errorCode, null);
                    }
                });
    }

    /**
     * Only while the app is in the foreground is the response sent; otherwise it is dropped with a
     * debug log. setPackage limits delivery to receivers in this app.
     */
    private void broadcastResponse(String intentFilter, LSAlipayBaseResponse response) {
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        if (AppUtils.isAppForeground(context)) {
            AppLogger.logDebug(TAG, "app in foreground; sent broadcast: " + this.toString());
            Intent intent = new Intent();
            intent.setAction(intentFilter);
            intent.putExtra("response", response);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } else {
            AppLogger.logDebug(TAG, "app in background; discard broadcast: " + this.toString());
        }
    }

    /**
     * Example: head result code "800000", in any letter case, gives onResult(true), and "800400"
     * gives onResult(false). An empty or unparsed response, or any other code, calls neither
     * method, so the caller gets no answer.
     */
    public void fetchCustomerInfoWithResult(Context context, GroupCallback callback) {
        MTRBelvoRiaApp.getInstance().obtainCustomerInfo(
                getEnvContext(), context, new IMTRBelvoRiaApp.DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppLogger.logErrorMessage(TAG, "obtainCustomerInfo, response : " + response);
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            LSAlipayCustomerInfoResponse customerInfoResponse = gson.fromJson(response, LSAlipayCustomerInfoResponse.class);

                            if (customerInfoResponse != null && customerInfoResponse.getResponse() != null) {
                                String resultCode = customerInfoResponse.getResponse().getHeadResultCode();

                                if ("800400".equalsIgnoreCase(resultCode)) {
                                    if (callback != null) {
                                        callback.onResult(false);
                                    }
                                } else if ("800000".equalsIgnoreCase(resultCode)) {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        AppLogger.logErrorMessage(TAG, "error code : " + errorCode);
                        if (authListener != null) authListener.onFailure(errorCode, null);
                        // A failure reaches both the auth listener and onError.
                        if (callback != null) callback.onError();
                    }
                });
    }

    public void fetchCustomerInfo(Context context, String openCardId, boolean isFromPush) {
        // Reset at each call, so in this call's success handler it is true only if another call's
        // handler, or code setting this public field, opened the list first. In that case the
        // response is broadcast to the open list rather than starting it again.
        ticketListShown = false;
        MTRBelvoRiaApp.getInstance().obtainCustomerInfo(
                getEnvContext(), context, new IMTRBelvoRiaApp.DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppLogger.logErrorMessage(TAG, "obtainCustomerInfo, response : " + response);
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            LSAlipayCustomerInfoResponse customerInfoResponse = gson.fromJson(response, LSAlipayCustomerInfoResponse.class);
                            if (ticketListShown) {
                                broadcastResponse("com.fenbetec.mtrmobile.alipay.callback", customerInfoResponse.getResponse());
                            } else if (customerInfoResponse != null && customerInfoResponse.getResponse() != null) {
                                String resultCode = customerInfoResponse.getResponse().getHeadResultCode();
                                // isNonLinkedCase is true for 800400 and false for 800000, and it
                                // is absent for any other code.
                                Intent intent = new Intent(context, LSTicketListActivity.class);

                                if ("800400".equalsIgnoreCase(resultCode)) {
                                    intent.putExtra("isNonLinkedCase", true);
                                } else if ("800000".equalsIgnoreCase(resultCode)) {
                                    intent.putExtra("isNonLinkedCase", false);
                                }
                                if (!TextUtils.isEmpty(openCardId)) {
                                    intent.putExtra("openCardId", openCardId);
                                }
                                intent.putExtra("is_go_to_history_by_tpqr_push", isFromPush);
                                // NEW_TASK lets a non-activity context start the screen, and
                                // CLEAR_TOP brings an existing ticket list forward by clearing the
                                // screens above it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                if (openCardId != null) {
                                    intent.putExtra("openCardId", openCardId);
                                }
                                context.startActivity(intent);
                                // Later responses still in flight for this call then go out as
                                // broadcasts.
                                ticketListShown = true;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        AppLogger.logErrorMessage(TAG, "error code : " + errorCode);
                        if (authListener != null) authListener.onFailure(errorCode, null);
                        // On failure the ticket list still opens, without any of the extras.
                        Intent intent = new Intent(context, LSTicketListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
    }

    public void refreshCustomerInfo(Context context) {
        // No card id is passed and the push flag is false.
        fetchCustomerInfo(context, null, false);
    }


    public void flushPendingMessage(Context context) {
        if (null == pendingMessage) return;

        // Clearing after the replay discards the copy that handlePushMessage stores again when the
        // current screen is still not the ticket list, so each flush replays a message once.
        handlePushMessage(pendingMessage, context);
        pendingMessage = null;
    }

    /**
     * 交易授权监听接口
     */
    public interface AuthListener {
        /**
         * Every call in this class passes null as the callback.
         */
        void onFailure(String value, IMTRBelvoRiaApp.IAuthCallback callback);
    }

    /**
     * hasRecord is true for head code 800000 and false for 800400; onError follows an SDK failure.
     */
    public interface GroupCallback {
        void onResult(boolean hasRecord);
        void onError();
    }
}
