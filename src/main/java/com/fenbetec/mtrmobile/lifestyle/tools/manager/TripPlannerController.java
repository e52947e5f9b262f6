/*
 * Drives ticket payment and delivery. startHrPurchase and startSoPurchase create a payment session
 * through PaymentApi and cache it in PayCacheManager with the ticket type. They then either pay at
 * once with a stored card token or open LSTicketPurchaseWebViewActivity through the registered
 * result launcher. checkPaymentStatus later reads that cache, verifies the payment and, on
 * success, initialises the TPQR or SJQR wrapper, whose callback classes fetch tickets and report
 * to a TicketPurchaseListener. Each request is observed with the activity cast to LifecycleOwner,
 * and the handlers skip LOADING results.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSCreatePaymentSessionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPayByTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.LocaleUtils;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity;

import app.session.PayCacheManager;
import device.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class TripPlannerController {
    /**
     * Created lazily by getInstance and shared by every caller, so the launcher set on it is
     * shared too.
     */
    private static TripPlannerController instance;
    /**
     * Set by setActivityLauncher; launchWebView does nothing while it is null.
     */
    private ActivityResultLauncher resultLauncher;

    public static TripPlannerController getInstance() {
        if (instance == null) {
            instance = new TripPlannerController();
        }
        return instance;
    }

    /**
     * onSjqrFailed receives a formatted error message, onTpqrFailed the order reference, and
     * onFailed either an empty string or a localized message, whatever the parameter is called.
     */
    public interface TicketPurchaseListener {
        void onSjqrTicketsReady(List<LSTicket> tickets);
        void onTpqrTicketsReady(ArrayList<LSTicket> tickets);
        void onSjqrFailed(String orderRefId);
        void onTpqrFailed(String orderRefId);
        void onFailed(String orderRefId);
    }

    /**
     * success carries the order reference. renewToken carries the order reference and the
     * session's paymentKey after a failed token payment. failed carries a status code and a
     * message.
     */
    public interface PaymentCallback {
        void success(String orderRefId);
        void renewToken(String orderRefId, String paymentUrl);
        void failed(String errorCode, String message);
    }
    /**
     * HR purchases go through createPrePurchaseSession, whose session handler caches the ticket
     * type as SJQR.
     */
    public void startHrPurchase(Activity activity,
                                List<LSPrePurchaseItem> items,
                                String paymentMethod,
                                String panToken,
                                String accountRefId,
                                String orderRefId,
                                PaymentCallback callback) {
        createPrePurchaseSession(activity, items, "HR", paymentMethod, panToken, accountRefId, orderRefId, callback);
    }

    public void checkPaymentStatus(Activity activity, boolean isTokenPayment, TicketPurchaseListener listener) {
        String sessionId = PayCacheManager.getInstance().getSessionId();
        String orderId = PayCacheManager.getInstance().getOrderId();
        boolean isTpqr = PayCacheManager.getInstance().isTpqrTicket();
        PayCacheManager.getInstance().getSessionId();
        // TextUtils.isEmpty covers both null and empty, so a missing cached session ends with
        // onFailed and an empty string before any request is made.
        if(TextUtils.isEmpty(sessionId)){
            if (listener != null) listener.onFailed("");
            return;
        }
        // Token payments are checked with verifyPayment and the stricter handlePaymentSummary;
        // other payments use verifySwiftpassPayment and handlePaymentSummaryNullable.
        if (isTokenPayment) {
            PaymentApi.getInstance().verifyPayment(sessionId, true).observe(
                    (LifecycleOwner) activity,
                    listResource ->handlePaymentSummary(listener,activity,isTpqr,orderId,listResource)
            );
        } else {

            PaymentApi.getInstance().verifySwiftpassPayment(PayCacheManager.getInstance().getSessionId()).observe((LifecycleOwner) activity, listResource -> {
                handlePaymentSummaryNullable(listener,activity,isTpqr,orderId,listResource);
            });
        }

    }
    /**
     * Tolerates a null resource and treats a SUCCESS result as paid whenever its statusCode does
     * not start with ERR. On that path it initialises the TPQR or SJQR wrapper for the cached
     * order, but only if a listener exists. The cached pay info is not cleared here; that happens
     * once tickets arrive.
     */
    private void handlePaymentSummaryNullable(TicketPurchaseListener listener,Activity activity,boolean isTpqr,String orderId, Resource2<LSOPSPaymentSummaryResponse> listResource) {
        if (listResource!=null){
            if (listResource.status!=Resource2.Status.LOADING){
                if(listResource.status==Resource2.Status.SUCCESS && listResource.data!=null) {
                    // Any code starting with ERR fails with the localized transaction-failure
                    // message; every other code, not just SUC_OP_001, counts as paid.
                    if (listResource.data.statusCode.startsWith("ERR")) {
                        if(listener!=null) listener.onFailed(activity.getString(R.string.error_dialog_message_transaction_fail));
                    }
                    else {
                        if (listener != null) {
                            if (isTpqr) {
                                initTpqrWrapper(activity, orderId, listener);
                            } else {
                                initSjqrWrapper(activity, orderId, listener);
                            }
                        }
                    }
                }
                else if (listResource.status==Resource2.Status.ERROR || listResource.data==null || listResource.data.statusCode.startsWith("ERR")){
                    if(listener!=null) listener.onFailed("");
                }
            }
        }
    }
    /**
     * Only a SUCCESS result with statusCode SUC_OP_001, in any letter case, counts as paid; any
     * other SUCCESS code is mapped to a message below. The resource itself must not be null.
     */
    private void handlePaymentSummary(TicketPurchaseListener listener,Activity activity,boolean isTpqr,String orderId, Resource2<LSOPSPaymentSummaryResponse> listResource) {

        if ( listResource.status != Resource2.Status.LOADING) {

            if(listResource.status == Resource2.Status.SUCCESS){
                if (listResource.data == null || !listResource.data.statusCode.equalsIgnoreCase("SUC_OP_001")) {
                    // A missing body is treated as ERR_OP_10001, which falls through to the
                    // general failure message.
                    String errCode = listResource.data==null?"ERR_OP_10001":listResource.data.statusCode;
                    // ERR_OP_006, SUC_OP_002 and ERR_OP_001 map to the timeout message,
                    // CANCEL_PAYMENT reports nothing, and every other code gives the general
                    // failure message. For example, SUC_OP_002 reports a timeout even though it
                    // starts with SUC.
                    if(  errCode.equals( "ERR_OP_006"  ) ||   errCode.equals( "SUC_OP_002"  ) ||  errCode.equals( "ERR_OP_001"  )  )  {
                        if(listener != null) listener.onFailed(activity.getString(R.string.error_dialog_message_transaction_timeout));

                    }
                    else if( !errCode.equals( "CANCEL_PAYMENT" )   ){
                        if(listener != null) listener.onFailed(activity.getString(R.string.error_dialog_message_transaction_fail));

                    }


                }else if( listener!=null) {
                    // 付款成功
                    PayCacheManager.getInstance().clearPayInfo();
                    // On this path the cache is cleared as soon as payment is confirmed, before
                    // any ticket has been fetched.
                    if (isTpqr) {
                        initTpqrWrapper(activity, orderId, listener);
                    } else {
                        initSjqrWrapper(activity, orderId, listener);
                    }
                }
            }
            else if (listResource.status == Resource2.Status.ERROR   ||  listResource.data==null || listResource.data.statusCode.startsWith("ERR") ) {
                if(listener != null) listener.onFailed("");
            }
        }

    }

    /**
     * SO purchases go through createZalveLorSession, whose handler caches the ticket type as TPQR.
     */
    public void startSoPurchase(Activity activity,
                                List<ZalveLorPrePurchaseItem> items,
                                String paymentMethod, // 能夠對應到VISA，MASTER，CHINAPAY，ALIPAYHK，ALIPAY，WECHATPAYWAP
                                String panToken,//存在的話就是快速付款，不存在是網頁跳轉付款
                                String accountRefId,
                                String orderRefId,
                                PaymentCallback callback) {
        createZalveLorSession(activity, items, "SO", paymentMethod, panToken, accountRefId, orderRefId, callback);
    }


    /**
     * Null or empty items end silently with no callback. Currency and amount come from the first
     * item only, with no quantity or other items added; for example, two items priced 8.0 and 5.0
     * create a session for 8.0.
     */
    private void createZalveLorSession(Activity activity, List<ZalveLorPrePurchaseItem> items, String productName, String paymentType, // 能夠對應到VISA，MASTER，CHINAPAY，ALIPAYHK，ALIPAY，WECHATPAYWAP
                                        String panToken, String accountRefId, String orderRefId, PaymentCallback callback) {

        if (items == null || items.size() == 0) return;
        ZalveLorPrePurchaseItem firstItem = items.get(0);


        // The enum's code, not the caller's string, is sent to the API; for example, ALIPAY
        // becomes ALIPAYWAPCN.
        PaymentMethod method = parsePaymentMethod(paymentType);

        PaymentApi.getInstance().createPayment(productName, method.code, orderRefId, accountRefId, firstItem.currencyCode, firstItem.fare)
                .observe((LifecycleOwner) activity,
                        sessionResource -> {
                            handleTpqrSession(callback, method, orderRefId, panToken, activity, sessionResource);
                        });
    }


    /**
     * Handles a created session for TPQR orders. Only a SUCCESS result with statusCode SUC_OP_001
     * and a non-null paymentKey proceeds. Other statuses, such as LOADING, are ignored.
     */
    private void handleTpqrSession(PaymentCallback callback, PaymentMethod method, String orderRefId, String panToken, Activity activity, Resource2<LSOPSCreatePaymentSessionResponse> sessionResource) {
        if (sessionResource.status == Resource2.Status.SUCCESS && sessionResource.data != null) {
            if (!sessionResource.data.statusCode.equalsIgnoreCase("SUC_OP_001")) {
                // Any status code other than SUC_OP_001 fails with a fixed ERR_OP_10001 instead of
                // the server's own code.
                callback.failed("ERR_OP_10001", "Unknown Error");
                return;
            }

            String sessionId = sessionResource.data.paymentDetail.sessionId;
            String paymentKey = sessionResource.data.paymentDetail.paymentKey;
            if (paymentKey == null) {
                if (callback != null) callback.failed("ERR_OP_10001", "paymentKey is null");
                return;
            }

            // The cache must be written before payment starts, because checkPaymentStatus later
            // reads the session id, order id and ticket type from it; TICKET_TYPE_TPQR is what
            // makes it pick the TPQR wrapper.
            PayCacheManager.getInstance().savePayInfo(sessionId, method.code, "TICKET_TYPE_TPQR", orderRefId);

            // A non-empty card token pays directly, except with Alipay, which always opens the web
            // page. For example, VISA with a token uses payByToken, while Alipay HK with a token
            // opens the Alipay page.
            if (panToken != null && !panToken.isEmpty() && (method != PaymentMethod.AlipayCN && method != PaymentMethod.AlipayHK)) {
                // Rapid payment
                PaymentApi.getInstance().payByToken(method.code, sessionId, panToken)
                        .observe((LifecycleOwner) activity, payByTokenResource ->
                                handleTpqrTokenRenewal(sessionId, activity, callback, orderRefId, paymentKey, payByTokenResource));
            } else {
                // WeChat Pay opens the web view with the wechat flag and the session id, and
                // returns so the branches below are skipped.
                if(method == PaymentMethod.WECHATPAY) {
                    launchWechatPay(activity, orderRefId, paymentKey, sessionId);
                    return;
                }
                // Payment URL
                if (method == PaymentMethod.AlipayCN || method == PaymentMethod.AlipayHK) {
                    // Both Alipay variants open the web view flagged as Alipay, with the session
                    // id attached.
                    launchAlipay(activity, sessionId, paymentKey, orderRefId, method == PaymentMethod.AlipayHK ? true : false, callback);
                } else {
                    // Cards open the web view with paymentKey as the URL; needCreateToken is true
                    // for VISA and Mastercard and false for UnionPay.
                    launchNativePayment(activity, orderRefId, paymentKey, method == PaymentMethod.UNIONPAY ? false : true);
                }
            }
        } else if (sessionResource.status == Resource2.Status.ERROR) {
            // Reports the body's statusCode and message when a body exists, else ERR_OP_10001 and
            // Unknown Error.
            if (callback != null)
                callback.failed(sessionResource.data != null ? sessionResource.data.statusCode : "ERR_OP_10001", sessionResource.data != null ? sessionResource.data.message : "Unknown Error");

        }
    }

    /**
     * Waits past LOADING. A token payment whose code starts with SUC is confirmed with
     * verifyPayment and reported through notifyTpqrResult. An ERROR result, missing body or ERR
     * code triggers renewToken with the paymentKey, which the web-view launches also use as the
     * payment URL.
     */
    private static void handleTpqrTokenRenewal(String sessionId, Activity activity, PaymentCallback callback, String orderRefId, String paymentKey, Resource2<LSOPSPayByTokenResponse> payByTokenResource) {
        if (payByTokenResource.status == Resource2.Status.LOADING) {
            return;
        } else if (payByTokenResource.status == Resource2.Status.SUCCESS && payByTokenResource.data != null && payByTokenResource.data.statusCode.startsWith("SUC")) {
            PaymentApi.getInstance().verifyPayment(sessionId, true).observe(
                    (LifecycleOwner) activity,
                    listResource -> notifyTpqrResult(callback, orderRefId, listResource)
            );
        } else if (payByTokenResource.status == Resource2.Status.ERROR || payByTokenResource.data == null || payByTokenResource.data.statusCode.startsWith("ERR")) {
            if (callback != null) callback.renewToken(orderRefId, paymentKey);
        }
    }


    /**
     * Any SUCCESS body whose code does not start with ERR counts as success. An ERR code, a
     * missing body or an ERROR status reports failed, falling back to ERR_OP_10001 and Unknown
     * Error when there is no body.
     */
    private static void notifyTpqrResult(PaymentCallback callback, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> listResource) {
        if( listResource.status != Resource2.Status.LOADING) {
            if (listResource.status == Resource2.Status.SUCCESS){
                if(listResource.data == null || listResource.data.statusCode.startsWith("ERR")){
                    if(callback!=null) callback.failed(listResource.data!=null?listResource.data.statusCode:"ERR_OP_10001", listResource.data!=null? listResource.data.message : "Unknown Error"   );
                }
                else{
                    // 付款成功
                    if(callback != null) callback.success(orderRefId);
                }
            }
            else if (listResource.status == Resource2.Status.ERROR  || listResource.data==null || listResource.data.statusCode.startsWith("ERR")   ){
                if(callback!=null) callback.failed(listResource.data!=null?listResource.data.statusCode:"ERR_OP_10001", listResource.data!=null? listResource.data.message : "Unknown Error"   );
            }
        }
    }

    /**
     * paymentKey is passed as the URL, needCreateToken is false, and only the wechat flag is set.
     */
    private void launchWechatPay(Activity activity,String orderRefId, String paymentUrl, String sessionId) {
        launchWebView(activity, orderRefId, paymentUrl, false, false, sessionId, true);
    }

    /**
     * Starts TPQR with the member number, device id, device info and the session's access and
     * refresh tokens; TpqrInitCallback continues with the ticket query.
     */
    private void initTpqrWrapper(Activity activity, String orderRefId, TicketPurchaseListener listener) {
        TPQRWrapper.getInstance().initialize(
                activity,
                MemberRepository.getMemberThirdPartyNo(),
                LocaleUtils.getDeviceId(activity),
                DeviceInfoProvider.getDeviceInfo(),
                SessionManager.getInstance().getAccessToken(),
                SessionManager.getInstance().getRefreshToken(),
                false,
                new TpqrInitCallback(this, orderRefId, listener, activity));
    }

    /**
     * SJQR uses forceInitialize with the default device id and no session tokens, unlike the TPQR
     * path.
     */
    private void initSjqrWrapper(Activity activity, String orderRefId, TicketPurchaseListener listener) {
        SJQRWrapper.getInstance().forceInitialize(activity, MemberRepository.getMemberThirdPartyNo(), LocaleUtils.getDefaultDeviceId(), DeviceInfoProvider.getDeviceInfo(), new SjqrInitCallback(this, orderRefId, listener, activity));
    }

    /**
     * Follows the same rules as handleTpqrTokenRenewal but reports through notifySjqrResult.
     */
    private static void handleSjqrTokenRenewal(String sessionId, Activity activity, PaymentCallback callback, String orderRefId, String paymentKey, Resource2<LSOPSPayByTokenResponse> payByTokenResource) {
        if (payByTokenResource.status == Resource2.Status.LOADING)   return;
        else if (payByTokenResource.status == Resource2.Status.SUCCESS &&payByTokenResource.data != null && payByTokenResource.data.statusCode.startsWith("SUC")) {
            PaymentApi.getInstance().verifyPayment(sessionId, true)
                    .observe((LifecycleOwner) activity, listResource ->
                            notifySjqrResult(callback, orderRefId,listResource)
                    );
            return;
        }
        if (payByTokenResource.status == Resource2.Status.ERROR || payByTokenResource.data == null || payByTokenResource.data.statusCode.startsWith("ERR")) {
            if (callback != null) callback.renewToken(orderRefId, paymentKey);
        }
    }

    /**
     * Uses the same result mapping as notifyTpqrResult, applied to SJQR orders.
     */
    private static void notifySjqrResult(PaymentCallback callback, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> listResource) {
        if (listResource.status != Resource2.Status.LOADING){

            if (listResource.status == Resource2.Status.SUCCESS  ){

                if(  listResource.data == null || listResource.data.statusCode.startsWith("ERR") ){
                    if(callback!=null) callback.failed(listResource.data!=null?listResource.data.statusCode:"ERR_OP_10001", listResource.data!=null? listResource.data.message : "Unknown Error"   );
                }
                else{
                    if(callback != null) callback.success(orderRefId);
                }
            }else if(listResource.status == Resource2.Status.ERROR  || (listResource.data==null || listResource.data.statusCode.startsWith("ERR") )){
                if(callback!=null) callback.failed(listResource.data!=null?listResource.data.statusCode:"ERR_OP_10001", listResource.data!=null? listResource.data.message : "Unknown Error"   );
            }
        }
    }

    /**
     * Matches the caller's type string case-insensitively; for example, chinapay gives UNIONPAY
     * and MASTER gives MASTERCARD. Any other string, such as WECHATPAY without WAP, yields null,
     * and a null paymentType throws NullPointerException.
     */
    public  static PaymentMethod parsePaymentMethod(String paymentType) {
        if (paymentType.equalsIgnoreCase("VISA")){
            return PaymentMethod.VISA;
        } else if (paymentType.equalsIgnoreCase("MASTER")){
            return PaymentMethod.MASTERCARD;
        } else if (paymentType.equalsIgnoreCase("CHINAPAY")){
            return PaymentMethod.UNIONPAY;
        } else if (paymentType.equalsIgnoreCase("ALIPAYHK")){
            return PaymentMethod.AlipayHK;
        } else if (paymentType.equalsIgnoreCase("ALIPAY")){
            return PaymentMethod.AlipayCN;
        } else if (paymentType.equalsIgnoreCase("WECHATPAYWAP")){
            return PaymentMethod.WECHATPAY;
        }
        return null;
    }

    /**
     * Follows the same flow as handleTpqrSession for HR orders, but caches TICKET_TYPE_SJQR so
     * checkPaymentStatus later initialises the SJQR wrapper.
     */
    private void handleSjqrSession(PaymentCallback callback, PaymentMethod method, String orderRefId, String panToken, Activity activity, Resource2<LSOPSCreatePaymentSessionResponse> sessionResource) {
        if (sessionResource.status == Resource2.Status.SUCCESS && sessionResource.data != null) {
            if ( sessionResource.data.statusCode.equalsIgnoreCase("SUC_OP_001")) {
                String sessionId = sessionResource.data.paymentDetail.sessionId;
                String paymentKey = sessionResource.data.paymentDetail.paymentKey;
                if (paymentKey == null) {
                    if (callback != null) callback.failed("ERR_OP_10001", "paymentKey is null");
                    return;
                }
                PayCacheManager.getInstance().savePayInfo(sessionId, method.code, "TICKET_TYPE_SJQR", orderRefId);

                if (panToken != null && !panToken.isEmpty() && (method != PaymentMethod.AlipayCN && method != PaymentMethod.AlipayHK)) {
                    // Rapid payment
                    PaymentApi.getInstance().payByToken(method.code, sessionId, panToken)
                            .observe((LifecycleOwner) activity,  payByTokenResource->handleSjqrTokenRenewal(sessionId,activity,callback,orderRefId,paymentKey,payByTokenResource));

                } else {
                    if(method == PaymentMethod.WECHATPAY) {
                        launchWechatPay(activity, orderRefId, paymentKey, sessionId);
                        return;
                    }
                    // Payment URL
                    if (method == PaymentMethod.AlipayCN || method == PaymentMethod.AlipayHK) {
                        launchAlipay(activity, sessionId, paymentKey, orderRefId, method == PaymentMethod.AlipayHK ? true : false, callback);
                    } else {
                        launchNativePayment(activity, orderRefId, paymentKey, method == PaymentMethod.UNIONPAY ? false : true);
                    }
                }
                // Every successful branch ends here, so the Unknown Error report below is reached
                // only for codes other than SUC_OP_001.
                return;
            }
            callback.failed("ERR_OP_10001", "Unknown Error");//Unknown error.
        } else if (sessionResource.status == Resource2.Status.ERROR) {
            // Reports the body's statusCode and message when a body exists, else ERR_OP_10001 and
            // Unknown Error.
            if(callback!=null) callback.failed(sessionResource.data!=null?sessionResource.data.statusCode:"ERR_OP_10001", sessionResource.data!=null? sessionResource.data.message : "Unknown Error"   );
        }
    }



    /**
     * Null or empty items end silently. Fares are summed per seat class, and items of any other
     * class add nothing to the amount. Currency comes from the first item.
     */
    private void createPrePurchaseSession(Activity activity,
                                          List<LSPrePurchaseItem> items,
                                          String productName,
                                          String paymentType, // 能夠對應到VISA，MASTER，CHINAPAY，ALIPAYHK，ALIPAY，WECHATPAYWAP
                                          String panToken,//存在的話就是快速付款，不存在是網頁跳轉付款
                                          String accountRefId,
                                          String orderRefId,PaymentCallback callback) {
        if (items == null || items.size() == 0) return;
        LSPrePurchaseItem firstItem = items.get(0);

        int adult = 0;
        float adultFare = 0.00f;
        int concession = 0;
        float concessionFare = 0.00f;
        for (LSPrePurchaseItem item : items) {
            if (item.ticketClass == LSTicket.LSTicketSeatType.Adult) {
                adult += item.quantity;
                adultFare += item.fare * item.quantity;
            } else if (item.ticketClass == LSTicket.LSTicketSeatType.Concessionary) {
                concession += item.quantity;
                concessionFare += item.fare * item.quantity;
            }
        }



        PaymentMethod method = parsePaymentMethod(paymentType);

        // Amount is each item's fare times its quantity, summed. One Adult item with quantity 2 and
        // fare 12.5 plus one Concessionary item with quantity 1 and fare 6.2 gives 2*12.5 + 1*6.2
        // = 31.2.
        PaymentApi.getInstance().createPayment(productName, method.code, orderRefId, accountRefId, firstItem.currencyCode, adultFare + concessionFare)
                .observe((LifecycleOwner) activity,
                        sessionResource -> {
                            handleSjqrSession(callback, method, orderRefId, panToken, activity, sessionResource);
                        });
    }




    /**
     * Opens the payment web view in Alipay mode with the session id; needCreateToken is always
     * false.
     */
    public void launchAlipay(Activity activity, String sessionId, String paymentUrl, String orderRefId, boolean isHK, PaymentCallback callback) {
        launchWebView(activity, orderRefId, paymentUrl, false, true, sessionId, false);
    }

    /**
     * pop is forwarded as needCreateToken, and no session id is added.
     */
    private void launchNativePayment(Activity activity,String orderRefId, String paymentUrl,boolean pop) {
        launchWebView(activity, orderRefId, paymentUrl, pop, false, null, false);

    }

    /**
     * The session id extra is added only when non-null, so card payments carry none. The intent
     * goes through the registered result launcher, so its result returns to whoever registered the
     * launcher; with no launcher, nothing happens.
     */
    private void launchWebView(Activity activity,
                               String orderRefId,
                               String paymentUrl,
                               boolean needCreatePaymentToken,
                               boolean isAlipay,
                               String sessionId,
                               boolean isWechatPay) {
        Intent intent = new Intent(activity, LSTicketPurchaseWebViewActivity.class);
        intent.putExtra("intent.extra.url", paymentUrl);
        intent.putExtra("intent.extra.orderRefId", orderRefId);
        intent.putExtra("intent.extra.needCreateToken", needCreatePaymentToken);
        intent.putExtra("intent.extra.alipay", isAlipay);
        intent.putExtra("intent.extra.wechat", isWechatPay);
        if (sessionId != null) {
            intent.putExtra("intent.extra.sessionId", sessionId);
        }

        if(resultLauncher!=null) resultLauncher.launch(intent);

    }

    /**
     * Must be set before any web payment is launched; it replaces any earlier launcher on the
     * shared instance.
     */
    public void setActivityLauncher(ActivityResultLauncher resultLauncher) {
        this.resultLauncher=resultLauncher;
    }

    /**
     * code holds the value sent to the payment API and can differ from the strings
     * parsePaymentMethod accepts; for example, CHINAPAY maps to UNIONPAY, while WECHATPAYWAP stays
     * WECHATPAYWAP.
     */
    public enum PaymentMethod {
        AlipayCN("ALIPAYWAPCN"),
        AlipayHK("ALIPAYWAPHK"),
        MASTERCARD("MASTERCARD"),
        WECHATPAY("WECHATPAYWAP"),
        UNIONPAY("UNIONPAY"),
        VISA("VISA");

        public String code;

        PaymentMethod(String code) {
            this.code = code;
        }
    }
}
