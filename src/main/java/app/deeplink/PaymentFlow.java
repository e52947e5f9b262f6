/*
 * Singleton that drives ticket payment: it creates a payment session for pre-purchase items, pays
 * by stored token or opens a payment web view through the registered ActivityResultLauncher, then
 * verifies the session and loads the bought tickets through TPQRWrapper or SJQRWrapper.
 * PayCacheManager links these steps, holding the session id, order id, method and ticket type
 * saved at session creation and read back by checkPaymentSession. Results arrive as Resource2
 * values observed with the activity as LifecycleOwner, and handlers ignore LOADING. Outcomes reach
 * callers through PaymentListener while paying and TicketCallback while verifying and loading
 * tickets.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.MTRMobileApplication;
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.cache2.PayCacheManager;
import push.FcmHelper;

public class PaymentFlow {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static PaymentFlow instance = null;
    /**
     * Set through setResultLauncher; while it is null every payment web-view launch is silently
     * skipped.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Initializes TPQRWrapper on the foreground activity with the third-party number, device id,
     * push token and auth tokens; TpqrInitCallback then queries the order's tickets. The caller's
     * activity, not the foreground one, is kept in the callback for posting results to the UI
     * thread.
     */
    private void initTpqrTickets(Activity activity, String orderId, TicketCallback callback) {
        Activity activeActivity = getActiveActivity(activity);
        TPQRWrapper.getInstance().initialize(activeActivity, LsSessionManager.getThirdPartyNo(), MtrUtils.resolveDeviceId(activeActivity), FcmHelper.getPushToken(), AuthSession.getInstance().getAccessToken(), AuthSession.getInstance().getRefreshToken(), false, new TpqrInitCallback(this, orderId, callback, activity));
    }

    /**
     * SJQR counterpart of initTpqrTickets: force-initializes SJQRWrapper and lets SjqrInitCallback
     * fetch the order's ticket details.
     */
    private void initSjqrTickets(Activity activity, String orderId, TicketCallback callback) {
        SJQRWrapper.getInstance().forceInitialize(getActiveActivity(activity), LsSessionManager.getThirdPartyNo(), MtrUtils.getDeviceId(), FcmHelper.getPushToken(), new SjqrInitCallback(this, orderId, callback, activity));
    }

    /**
     * Matches the whole string case-insensitively; any other value gives null, and a null argument
     * throws. The enum code may differ from the input: "MASTER" gives MASTERCARD with code
     * "MASTERCARD", and "alipay" gives AlipayCN with code "ALIPAYWAPCN".
     */
    public static PaymentMethod getPaymentMethod(String paymentMethod) {
        if (paymentMethod.equalsIgnoreCase("VISA")) {
            return PaymentMethod.VISA;
        } else if (paymentMethod.equalsIgnoreCase("MASTER")) {
            return PaymentMethod.MASTERCARD;
        } else if (paymentMethod.equalsIgnoreCase("CHINAPAY")) {
            return PaymentMethod.UNIONPAY;
        } else if (paymentMethod.equalsIgnoreCase("ALIPAYHK")) {
            return PaymentMethod.AlipayHK;
        } else if (paymentMethod.equalsIgnoreCase("ALIPAY")) {
            return PaymentMethod.AlipayCN;
        } else if (paymentMethod.equalsIgnoreCase("WECHATPAYWAP")) {
            return PaymentMethod.WECHATPAY;
        } else if (paymentMethod.equalsIgnoreCase("OCTOPUS")) {
            return PaymentMethod.OCL;
        }
        return null;
    }

    /**
     * Recognizes the same strings as getPaymentMethod but returns a lower-case provider name;
     * null, empty or unknown input gives "" instead of null, and "OCTOPUS" gives "ocl".
     */
    public static String getProviderName(String paymentMethod) {
        if (TextUtils.isEmpty(paymentMethod)) {
            return "";
        } else if (paymentMethod.equalsIgnoreCase("VISA")) {
            return "visa";
        } else if (paymentMethod.equalsIgnoreCase("MASTER")) {
            return "mastercard";
        } else if (paymentMethod.equalsIgnoreCase("CHINAPAY")) {
            return "unionpay";
        } else if (paymentMethod.equalsIgnoreCase("ALIPAYHK")) {
            return "alipayhk";
        } else if (paymentMethod.equalsIgnoreCase("ALIPAY")) {
            return "alipay";
        } else if (paymentMethod.equalsIgnoreCase("WECHATPAYWAP")) {
            return "wechatpay";
        } else if (paymentMethod.equalsIgnoreCase("OCTOPUS")) {
            return "ocl";
        }
        return "";
    }

    /**
     * Reports a verification result to a PaymentListener. SUCCESS with a code starting with "ERR"
     * fails with that code and message, and any other SUCCESS code succeeds. SUCCESS with null
     * data, or ERROR, fails, falling back to "ERR_OP_10001" and "Unknown Error" when there is no
     * data.
     */
    private void notifyPaymentSummary(PaymentListener callback, String orderRefId, Resource2 resource2) {
        if (resource2.status == Resource2.Status.LOADING) {
            return;
        }
        if (resource2.status == Resource2.Status.SUCCESS && resource2.data != null) {
            if (((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse) resource2.data).statusCode.startsWith("ERR")) {
                if (callback != null) {
                    callback.onFailed(resource2.data != null ? ((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse) resource2.data).statusCode : "ERR_OP_10001", resource2.data != null ? ((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse) resource2.data).message : "Unknown Error");
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(orderRefId);
                }
            }
        } else if (resource2.status == Resource2.Status.ERROR || resource2.data == null || ((LSOPSPaymentSummaryResponse) resource2.data).statusCode.startsWith("ERR")) {
            if (callback != null) {
                callback.onFailed(resource2.data != null ? ((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse) resource2.data).statusCode : "ERR_OP_10001", resource2.data != null ? ((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse) resource2.data).message : "Unknown Error");
            }
        }
    }

    /**
     * Prefers the application's current activity when one exists and is not finishing; otherwise
     * it falls back to the given activity.
     */
    private Activity getActiveActivity(Activity activity) {
        Activity currentActivity = MTRMobileApplication.getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            return currentActivity;
        }
        return activity;
    }

    /**
     * Opens LSTicketPurchaseWebViewActivity with the payment URL and flags as extras, adding
     * sessionId only when it is non-null. The activity serves only as the Intent's context; the
     * result goes to the callback registered with resultLauncher.
     */
    private void launchPaymentWebView(Activity activity, String orderRefId, String url, boolean needCreateToken, boolean isAlipay, String sessionId, boolean isWechat) {
        Intent intent = new Intent(activity, LSTicketPurchaseWebViewActivity.class);
        intent.putExtra("intent.extra.url", url);
        intent.putExtra("intent.extra.orderRefId", orderRefId);
        intent.putExtra("intent.extra.needCreateToken", needCreateToken);
        intent.putExtra("intent.extra.alipay", isAlipay);
        intent.putExtra("intent.extra.wechat", isWechat);
        if (sessionId != null) {
            intent.putExtra("intent.extra.sessionId", sessionId);
        }

        if (resultLauncher != null) {
            resultLauncher.launch(intent);
        }
    }

    /**
     * Card page: no session id, and neither the Alipay flag nor the WeChat flag.
     */
    private void launchWebViewWithToken(Activity activity, String orderRefId, String url, boolean needCreateToken) {
        launchPaymentWebView(activity, orderRefId, url, needCreateToken, false, null, false);
    }

    public static PaymentFlow getInstance() {
        if (instance == null) {
            instance = new PaymentFlow();
        }
        return instance;
    }

    /**
     * Must be called before any payment that opens a web view, because launches are skipped while
     * no launcher is set.
     */
    public void setResultLauncher(ActivityResultLauncher<Intent> launcher) {
        resultLauncher = launcher;
    }

    /**
     * Verifies the payment whose session PayCacheManager holds and, on success, loads its tickets.
     * The retry count is incremented first, even when no session is cached, and an empty session
     * id fails at once with an empty message and code. isPurchaseTicketFlow selects verifyPayment;
     * otherwise a cached Octopus key is enquired by order id, and any other method goes through
     * verifySwiftpassPayment. The ticket type is read before the calls so the handlers can choose
     * TPQR or SJQR loading.
     */
    public void checkPaymentSession(Activity activity, boolean isPurchaseTicketFlow, PaymentFlow.TicketCallback callback) {
        String sessionId = PayCacheManager.getInstance().getPayKeySessionId();
        String orderRefId = PayCacheManager.getInstance().getPayKeyOrderId();
        boolean cityTicket = PayCacheManager.getInstance().isTpqrTicket();
        PayCacheManager.getInstance().incrementRetriedCount();

        if (TextUtils.isEmpty(sessionId)) {
            if (callback != null) {
                callback.onPaymentFailed("", "");
            }
            return;
        }

        if (isPurchaseTicketFlow) {
            PaymentApi.getInstance().verifyPayment(sessionId, true).observe((LifecycleOwner) activity, response -> {
                handleTpqrPaymentResult(callback, activity, cityTicket, orderRefId, response);
            });
            return;
        }

        if (PayCacheManager.getInstance().isPayKeyOctopus()) {
            enquireOctopusPaymentStatus(activity, orderRefId, callback);
        } else {
            // Reads the session id from the cache again instead of using sessionId; both values
            // come from getPayKeySessionId.
            PaymentApi.getInstance().verifySwiftpassPayment(PayCacheManager.getInstance().getPayKeySessionId()).observe((LifecycleOwner) activity, response -> {
                handleSjqrPaymentResult(callback, activity, cityTicket, orderRefId, response);
            });
        }
    }

    /**
     * Verifies the last purchase recorded by PayCacheManager, returning silently when none is
     * cached, whereas checkPaymentSession reports an empty session. When isLastPurchaseCard is
     * true it uses verifyPayment, an Octopus purchase is enquired under "SO", and anything else
     * goes through verifySwiftpassPayment; every success path loads tickets through TPQRWrapper.
     * It leaves the retry count unchanged.
     */
    public void checkPendingOrder(Activity activity, TicketCallback callback) {
        String sessionId = PayCacheManager.getInstance().getLastPurchaseSessionId();
        String orderRefId = PayCacheManager.getInstance().getLastPurchaseOrderId();
        boolean cityTicket = PayCacheManager.getInstance().isLastPurchaseCard();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        if (cityTicket) {
            PaymentApi.getInstance().verifyPayment(sessionId, true).observe((LifecycleOwner) activity, response -> {
                handlePaymentSummary(callback, activity, orderRefId, response);
            });
        } else if (PayCacheManager.getInstance().isLastPurchaseOctopus()) {
            queryPaymentStatus(activity, orderRefId, callback);
        } else {
            PaymentApi.getInstance().verifySwiftpassPayment(sessionId).observe((LifecycleOwner) activity, response -> {
                handleOctopusPaymentResult(callback, activity, orderRefId, response);
            });
        }
    }

    /**
     * Only SUCCESS with "SUC_OP_001" (any case) counts as paid: the pay key is then cleared and
     * tickets load through TPQR when isTpqr is set, SJQR otherwise. Any other SUCCESS code, or
     * null data read as "ERR_OP_10001", fails with the transaction-fail text. The exceptions are
     * ERR_OP_006, SUC_OP_002 and ERR_OP_001, which use the timeout text, and CANCEL_PAYMENT, which
     * reports nothing. Non-SUCCESS results with ERROR, null data or an "ERR" code fail with an
     * empty message.
     */
    private void handleTpqrPaymentResult(TicketCallback callback, Activity activity, boolean isTpqr, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS) {
            if (resource.data == null || !"SUC_OP_001".equalsIgnoreCase(resource.data.statusCode)) {
                String errorCode = resource.data == null ? "ERR_OP_10001" : resource.data.statusCode;
                if (errorCode.equals("ERR_OP_006") || errorCode.equals("SUC_OP_002") || errorCode.equals("ERR_OP_001")) {
                    if (callback != null) {
                        callback.onPaymentFailed(activity.getString(R.string.error_dialog_message_transaction_timeout), errorCode);
                    }
                    return;
                } else if (!errorCode.equals("CANCEL_PAYMENT")) {
                    if (callback != null) {
                        callback.onPaymentFailed(activity.getString(R.string.error_dialog_message_transaction_fail), errorCode);
                    }
                    return;
                } else {
                    return;
                }
            }
            if (callback != null) {
                // Cleared only when a callback exists, so with a null callback the key stays
                // cached and no tickets are loaded.
                PayCacheManager.getInstance().clearPayKey();
                if (isTpqr) {
                    initTpqrTickets(activity, orderRefId, callback);
                } else {
                    initSjqrTickets(activity, orderRefId, callback);
                }
            }
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null || resource.data.statusCode.startsWith("ERR")) {
            String errorCode = resource.data == null ? "" : resource.data.statusCode;
            if (callback != null) {
                callback.onPaymentFailed("", errorCode);
            }
        }
    }

    /**
     * Unlike handleTpqrPaymentResult, any SUCCESS code that does not start with "ERR" is enough to
     * load tickets, and the pay key is not cleared here; PackTicketsTask or SjqrQueryCallback
     * clears it when tickets arrive. An "ERR" code fails with the transaction-fail text, while
     * ERROR or null data fails with an empty message and the data's code, or "" when there is no
     * data.
     */
    private void handleSjqrPaymentResult(TicketCallback callback, Activity activity, boolean isTpqr, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            if (resource.data.statusCode.startsWith("ERR")) {
                if (callback != null) {
                    callback.onPaymentFailed(activity.getString(R.string.error_dialog_message_transaction_fail), resource.data.statusCode);
                }
            } else {
                if (callback != null) {
                    if (isTpqr) {
                        initTpqrTickets(activity, orderRefId, callback);
                    } else {
                        initSjqrTickets(activity, orderRefId, callback);
                    }
                }
            }
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null || resource.data.statusCode.startsWith("ERR")) {
            String errorCode = resource.data == null ? "" : resource.data.statusCode;
            if (callback != null) {
                callback.onPaymentFailed("", errorCode);
            }
        }
    }

    /**
     * Handles the Swiftpass verification for checkPendingOrder. A non-"ERR" SUCCESS always loads
     * tickets through TPQRWrapper, whatever the purchase type. Failures with an "ERR" code carry
     * an empty message; any other code is formatted into the transaction-fail-3 text.
     */
    private void handleOctopusPaymentResult(TicketCallback callback, Activity activity, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            if (resource.data.statusCode.startsWith("ERR")) {
                if (callback != null) {
                    callback.onPaymentFailed("", resource.data.statusCode);
                }
            } else {
                if (callback != null) {
                    initTpqrTickets(activity, orderRefId, callback);
                }
            }
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null) {
            // When the error is an HtmlErrorException, its status code is used unless empty.
            // Otherwise "ERR_OP_10001" is used, and a status code in the response data overrides
            // both.
            String errorCode = resource.error instanceof com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.HtmlErrorException && !((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.HtmlErrorException) resource.error).getStatusCode().isEmpty() ? ((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.HtmlErrorException) resource.error).getStatusCode() : "ERR_OP_10001";
            if (resource.data != null) {
                errorCode = resource.data.statusCode;
            }
            // For example, SUCCESS with null data and no HtmlErrorException gives "ERR_OP_10001",
            // so the message is empty.
            if (errorCode.startsWith("ERR")) {
                if (callback != null) {
                    callback.onPaymentFailed("", errorCode);
                }
            } else {
                if (callback != null) {
                    callback.onPaymentFailed(String.format(activity.getString(R.string.error_dialog_message_transaction_fail_3), errorCode), errorCode);
                }
            }
        }
    }

    /**
     * Enquires the Octopus payment for checkPendingOrder, always under service type "SO".
     */
    private void queryPaymentStatus(Activity activity, String orderRefId, TicketCallback callback) {
        PaymentApi.getInstance().enquireOctopusPayment(orderRefId, "SO").observe((LifecycleOwner) activity, response -> {
            handleSjqrSummary(callback, activity, orderRefId, response);
        });
    }

    /**
     * The "ERR" test runs first on the data's code, or on "ERR_OP_10001" when data is null, so it
     * applies whatever the status. Only SUCCESS with "SUC_OP_001" loads TPQR tickets; any other
     * code, such as "SUC_OP_002", is formatted into the transaction-fail-3 text.
     */
    private void handleSjqrSummary(TicketCallback callback, Activity activity, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        String errorCode = resource.data == null ? "ERR_OP_10001" : resource.data.statusCode;
        if (errorCode.startsWith("ERR")) {
            if (callback != null) {
                callback.onPaymentFailed("", errorCode);
            }
        } else if (resource.status == Resource2.Status.SUCCESS && resource.data != null && "SUC_OP_001".equalsIgnoreCase(resource.data.statusCode)) {
            if (callback != null) {
                initTpqrTickets(activity, orderRefId, callback);
            }
        } else {
            if (callback != null) {
                callback.onPaymentFailed(String.format(activity.getString(R.string.error_dialog_message_transaction_fail_3), errorCode), errorCode);
            }
        }
    }

    /**
     * A SUCCESS whose code starts with "SUC" is followed by verifyPayment on the same session,
     * reported through notifyPaymentSummary. ERROR, null data or an "ERR" code calls onError with
     * the order and payment key. A SUCCESS with any other prefix reports nothing.
     */
    private void handleTpqrPayByToken(String sessionId, Activity activity, PaymentListener callback, String orderRefId, String paymentKey, Resource2<LSOPSPayByTokenResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.statusCode.startsWith("SUC")) {
            PaymentApi.getInstance().verifyPayment(sessionId, true).observe((LifecycleOwner) activity, response -> {
                notifyPaymentSummary(callback, orderRefId, response);
            });
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null || resource.data.statusCode.startsWith("ERR")
        ) {
            if (callback != null) {
                callback.onError(orderRefId, paymentKey);
            }
        }
    }

    /**
     * The service type follows the cached ticket type: "SO" when isTpqrTicket is true and "HR"
     * otherwise, and the same flag chooses the ticket loader.
     */
    private void enquireOctopusPaymentStatus(Activity activity, String orderRefId, TicketCallback callback) {
        boolean cityTicket = PayCacheManager.getInstance().isTpqrTicket();
        String serviceType = cityTicket ? "SO" : "HR";
        PaymentApi.getInstance().enquireOctopusPayment(orderRefId, serviceType).observe((LifecycleOwner) activity, response -> {
            handleSummaryAndFetchTickets(callback, cityTicket, activity, orderRefId, response);
        });
    }

    /**
     * Only SUCCESS with "SUC_OP_001" (any case) loads tickets; everything else, including ERROR,
     * fails with the transaction-fail text and the data's code, or "ERR_OP_10001" when there is no
     * data.
     */
    private void handleSummaryAndFetchTickets(TicketCallback callback, boolean isTpqr, Activity activity, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        String errorCode = resource.data == null ? "ERR_OP_10001" : resource.data.statusCode;
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && "SUC_OP_001".equalsIgnoreCase(resource.data.statusCode)) {
            if (callback != null) {
                if (isTpqr) {
                    initTpqrTickets(activity, orderRefId, callback);
                } else {
                    initSjqrTickets(activity, orderRefId, callback);
                }
            }
        } else {
            if (callback != null) {
                callback.onPaymentFailed(activity.getString(R.string.error_dialog_message_transaction_fail), errorCode);
            }
        }
    }

    /**
     * Outcomes of session creation and token payment: onFailed receives a code and a message, and
     * onError receives the order and payment key when the token payment itself fails.
     */
    public interface PaymentListener {
        void onSuccess(String orderRefId);

        void onFailed(String error, String message);

        void onError(String orderRefId, String paymentKey);
    }

    /**
     * Outcomes of verification and ticket loading. onSalesTicketsReady carries packed TPQR tickets
     * and onTicketsReady the SJQR list. onTicketQueryFailed and onTicketFailed report TPQR and
     * SJQR loading failures, and onPaymentFailed reports a verification or SJQR init failure with
     * a display message and a code, either of which may be empty.
     */
    public interface TicketCallback {
        void onSalesTicketsReady(ArrayList<LSTicket> list);

        void onTicketQueryFailed(String orderRefId, String error);

        void onTicketsReady(List list);

        void onTicketFailed(String message);

        void onPaymentFailed(String message, String error);
    }

    /**
     * Each method's code is sent to createPayment and payByToken and saved with the pay key;
     * getPaymentMethod maps incoming strings onto these values.
     */
    public enum PaymentMethod {
        AlipayCN("ALIPAYWAPCN"),
        AlipayHK("ALIPAYWAPHK"),
        MASTERCARD("MASTERCARD"),
        WECHATPAY("WECHATPAYWAP"),
        UNIONPAY("UNIONPAY"),
        VISA("VISA"),
        OCL("OCTOPUS");
        public String code;

        PaymentMethod(String code) {
            this.code = code;
        }
    }

    /**
     * Sums adult and concessionary fares times quantity into one amount; other ticket classes add
     * nothing. For example, two adults at 10.5 and one concessionary at 5.2 give 21.0 + 5.2 =
     * 26.2. The currency comes from the first item. A null or empty list returns without any
     * callback, and the response goes to handleSjqrCreateSession with appTxId as the order
     * reference id.
     */
    private void submitTpqrPrePurchase(Activity activity, List<LSPrePurchaseItem> list, String serviceType, String paymentMethod, String thirdPartyUUID, String redirectUri, String appTxId, PaymentListener callback) {
        if (list == null || list.size() == 0) {
            return;
        }

        LSPrePurchaseItem firstItem = list.get(0);
        int adultCount = 0;
        float adultTotal = 0;
        int childCount = 0;
        float childTotal = 0;
        for (LSPrePurchaseItem item : list) {
            if (item.ticketClass == LSTicket.LSTicketSeatType.Adult) {
                adultCount += item.quantity;
                adultTotal += item.fare * item.quantity;
            } else if (item.ticketClass == LSTicket.LSTicketSeatType.Concessionary) {
                childCount += item.quantity;
                childTotal += item.fare * item.quantity;
            }
        }

        // paymentMethod must be a string that getPaymentMethod recognizes, because method.code is
        // read without a null check.
        PaymentMethod method = getPaymentMethod(paymentMethod);
        PaymentApi.getInstance().createPayment(
                serviceType,
                method.code,
                appTxId,
                redirectUri,
                firstItem.currencyCode,
                adultTotal + childTotal
        ).observe(
                (LifecycleOwner) activity,
                response -> {
                    handleSjqrCreateSession(callback, method, appTxId, thirdPartyUUID, activity, serviceType, response);
                }
        );
    }

    /**
     * Charges only the first item's fare in its currency, ignoring quantity and later items. A
     * null or empty list returns without any callback, and the response goes to
     * handleTpqrCreateSession with appTxId as the order reference id.
     */
    private void submitZalveLorPrePurchase(Activity activity, List<ZalveLorPrePurchaseItem> list, String serviceType, String paymentMethod, String thirdPartyUUID, String redirectUri, String appTxId, PaymentListener callback) {
        if (list == null || list.size() == 0) {
            return;
        }

        ZalveLorPrePurchaseItem firstItem = list.get(0);
        PaymentMethod method = getPaymentMethod(paymentMethod);
        PaymentApi.getInstance().createPayment(
                serviceType,
                method.code,
                appTxId,
                redirectUri,
                firstItem.currencyCode,
                firstItem.fare
        ).observe(
                (LifecycleOwner) activity,
                response -> {
                    handleTpqrCreateSession(callback, method, appTxId, thirdPartyUUID, activity, serviceType, response);
                }
        );
    }

    /**
     * Service type "SO" with the first-item pricing of submitZalveLorPrePurchase.
     */
    public void submitSoPrePurchase(Activity activity, List<ZalveLorPrePurchaseItem> list, String paymentMethod, String thirdPartyUUID, String redirectUri, String appTxId, PaymentListener callback) {
        submitZalveLorPrePurchase(activity, list, "SO", paymentMethod, thirdPartyUUID, redirectUri, appTxId, callback);
    }

    /**
     * Service type "HR" with the summed pricing of submitTpqrPrePurchase.
     */
    public void submitHrPrePurchase(Activity activity, List<LSPrePurchaseItem> list, String paymentMethod, String thirdPartyUUID, String redirectUri, String appTxId, PaymentListener callback) {
        submitTpqrPrePurchase(activity, list, "HR", paymentMethod, thirdPartyUUID, redirectUri, appTxId, callback);
    }

    /**
     * A SUCCESS whose code is not "SUC_OP_001", or a missing payment key, fails with
     * "ERR_OP_10001". Otherwise the session is saved as both the last purchase and a TPQR pay key,
     * and the flow branches to token payment, a WeChat or Octopus page, an Alipay page, or a card
     * page. The payment key serves as the page URL. LOADING, and SUCCESS with null data, fall
     * through both checks and report nothing.
     */
    private void handleTpqrCreateSession(PaymentListener callback, PaymentMethod method, String orderRefId, String thirdPartyUUID, Activity activity, String serviceType, Resource2<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSCreatePaymentSessionResponse> resource) {
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            if (!resource.data.statusCode.equalsIgnoreCase("SUC_OP_001")) {
                callback.onFailed("ERR_OP_10001", "Unknown Error");
                return;
            }

            LSOPSCreatePaymentSessionResponse paymentResponse = resource.data;
            String sessionId = paymentResponse.paymentDetail.sessionId;
            String paymentKey = paymentResponse.paymentDetail.paymentKey;
            if (paymentKey == null) {
                if (callback != null) {
                    callback.onFailed("ERR_OP_10001", "paymentKey is null");
                }
                return;
            }

            PayCacheManager.getInstance().savePurchase(sessionId, method.code, orderRefId);
            // Both saves come before every branch, so each payment route leaves the session cached
            // for the later checks.
            PayCacheManager.getInstance().savePayKey(sessionId, method.code, "TICKET_TYPE_TPQR", orderRefId);
            // When a non-empty thirdPartyUUID is given for a non-Alipay method, payment goes
            // through payByToken and no web view is opened.
            if (thirdPartyUUID != null && !thirdPartyUUID.isEmpty() && (method != PaymentMethod.AlipayCN && method != PaymentMethod.AlipayHK)) {
                PaymentApi.getInstance().payByToken(method.code, sessionId, thirdPartyUUID).observe((LifecycleOwner) activity, response -> {
                    handleTpqrPayByToken(sessionId, activity, callback, orderRefId, paymentKey, response);
                });
                return;
            }

            if (method == PaymentMethod.WECHATPAY) {
                launchWechatPayment(activity, orderRefId, paymentKey, sessionId);
                return;
            }

            if (method == PaymentMethod.OCL) {
                launchOctopusPayment(activity, paymentKey, orderRefId, serviceType);
                return;
            }

            if (method == PaymentMethod.AlipayCN || method == PaymentMethod.AlipayHK) {
                launchAlipayWebView(activity, sessionId, paymentKey, orderRefId, method == PaymentMethod.AlipayHK, callback);
                return;
            } else {
                // Cards open with needCreateToken set to true, except UNIONPAY, where it is false;
                // VISA, for example, gives true.
                launchWebViewWithToken(activity, orderRefId, paymentKey, method != PaymentMethod.UNIONPAY);
                return;
            }
        }

        // Only ERROR is reported; with no data, the code and message fall back to "ERR_OP_10001"
        // and "Unknown Error".
        if (resource.status == Resource2.Status.ERROR && callback != null) {
            callback.onFailed(resource.data != null ? resource.data.statusCode : "ERR_OP_10001", resource.data != null ? resource.data.message : "Unknown Error");
        }
    }

    /**
     * SJQR counterpart of handleTpqrCreateSession, with the same checks and routing. It saves only
     * the pay key, tagged "TICKET_TYPE_SJQR", and not the last purchase, and token payments
     * continue through handleSjqrPayByToken.
     */
    private void handleSjqrCreateSession(PaymentListener callback, PaymentMethod method, String orderRefId, String thirdPartyUUID, Activity activity, String serviceType, Resource2<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSCreatePaymentSessionResponse> resource) {
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            if (!resource.data.statusCode.equalsIgnoreCase("SUC_OP_001")) {
                callback.onFailed("ERR_OP_10001", "Unknown Error");
                return;
            }

            LSOPSCreatePaymentSessionResponse paymentResponse = resource.data;
            String sessionId = paymentResponse.paymentDetail.sessionId;
            String paymentKey = paymentResponse.paymentDetail.paymentKey;
            if (paymentKey == null) {
                if (callback != null) {
                    callback.onFailed("ERR_OP_10001", "paymentKey is null");
                }
                return;
            }

            PayCacheManager.getInstance().savePayKey(sessionId, method.code, "TICKET_TYPE_SJQR", orderRefId);
            // A non-empty thirdPartyUUID sends every non-Alipay method, WeChat and Octopus
            // included, through payByToken instead of a page.
            if (thirdPartyUUID != null && !thirdPartyUUID.isEmpty() && (method != PaymentMethod.AlipayCN && method != PaymentMethod.AlipayHK)) {
                PaymentApi.getInstance().payByToken(method.code, sessionId, thirdPartyUUID).observe((LifecycleOwner) activity, response -> {
                    handleSjqrPayByToken(sessionId, activity, callback, orderRefId, paymentKey, response);
                });
                return;
            }

            if (method == PaymentMethod.OCL) {
                launchOctopusPayment(activity, paymentKey, orderRefId, serviceType);
                return;
            }

            if (method == PaymentMethod.WECHATPAY) {
                launchWechatPayment(activity, orderRefId, paymentKey, sessionId);
                return;
            }

            if (method == PaymentMethod.AlipayCN || method == PaymentMethod.AlipayHK) {
                launchAlipayWebView(activity, sessionId, paymentKey, orderRefId, method == PaymentMethod.AlipayHK, callback);
                return;
            } else {
                launchWebViewWithToken(activity, orderRefId, paymentKey, method != PaymentMethod.UNIONPAY);
                return;
            }
        }

        if (resource.status == Resource2.Status.ERROR && callback != null) {
            callback.onFailed(resource.data != null ? resource.data.statusCode : "ERR_OP_10001", resource.data != null ? resource.data.message : "Unknown Error");
        }
    }

    /**
     * Same flow as handleTpqrPayByToken, but the verification is reported through
     * notifyPaymentResult.
     */
    private void handleSjqrPayByToken(String sessionId, Activity activity, PaymentListener callback, String orderRefId, String paymentKey, Resource2<LSOPSPayByTokenResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.statusCode.startsWith("SUC")) {
            PaymentApi.getInstance().verifyPayment(sessionId, true).observe((LifecycleOwner) activity, response -> {
                notifyPaymentResult(callback, orderRefId, response);
            });
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null || resource.data.statusCode.startsWith("ERR")) {
            if (callback != null) {
                callback.onError(orderRefId, paymentKey);
            }
        }
    }

    /**
     * Unlike notifyPaymentSummary, SUCCESS with null data is handled inside the SUCCESS branch,
     * with the same outcome: onFailed with "ERR_OP_10001" and "Unknown Error". A SUCCESS code that
     * does not start with "ERR" calls onSuccess with the order reference id.
     */
    private void notifyPaymentResult(PaymentListener listener, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.status == Resource2.Status.SUCCESS) {
            if (resource.data == null || resource.data.statusCode.startsWith("ERR")) {
                if (listener != null) {
                    listener.onFailed(resource.data != null ? resource.data.statusCode : "ERR_OP_10001", resource.data != null ? resource.data.message : "Unknown Error");
                }
            } else {
                if (listener != null) {
                    listener.onSuccess(orderRefId);
                }
            }
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null || resource.data.statusCode.startsWith("ERR")
        ) {
            if (listener != null) {
                listener.onFailed(resource.data != null ? resource.data.statusCode : "ERR_OP_10001", resource.data != null ? resource.data.message : "Unknown Error");
            }
        }
    }

    /**
     * Handles verifyPayment for a card purchase in checkPendingOrder. A SUCCESS with data loads
     * TPQR tickets unless its code starts with "ERR". The error branch builds the code as
     * handleOctopusPaymentResult does, reading resource.error as an HtmlErrorException, then uses
     * an empty message for "ERR" codes and the transaction-fail-3 text otherwise.
     */
    private void handlePaymentSummary(TicketCallback callback, Activity activity, String orderRefId, Resource2<LSOPSPaymentSummaryResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }

        if (resource.data != null && resource.status == Resource2.Status.SUCCESS) {
            if (resource.data.statusCode.startsWith("ERR")) {
                String errorCode = resource.data.statusCode;
                if (callback != null) {
                    callback.onPaymentFailed("", errorCode);
                }
            } else {
                if (callback != null) {
                    initTpqrTickets(activity, orderRefId, callback);
                }
            }
        } else if (resource.status == Resource2.Status.ERROR || resource.data == null) {
            String errorCode = !((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.HtmlErrorException) resource.error).getStatusCode().isEmpty() ? ((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.HtmlErrorException) resource.error).getStatusCode() : "ERR_OP_10001";
            if (resource.data != null) {
                errorCode = resource.data.statusCode;
            }
            if (errorCode.startsWith("ERR")) {
                if (callback != null) {
                    callback.onPaymentFailed("", errorCode);
                }
            } else {
                if (callback != null) {
                    callback.onPaymentFailed(String.format(activity.getString(R.string.error_dialog_message_transaction_fail_3), errorCode), errorCode);
                }
            }
        }
    }

    /**
     * Octopus page: carries the service code instead of the token, Alipay and WeChat flags, and is
     * skipped while no launcher is set.
     */
    private void launchServiceWebView(Activity activity, String orderRefId, String url, String serviceType) {
        Intent intent = new Intent(activity, LSTicketPurchaseWebViewActivity.class);
        intent.putExtra("intent.extra.url", url);
        intent.putExtra("intent.extra.orderRefId", orderRefId);
        intent.putExtra("intent.extra.serviceCode", serviceType);

        if (resultLauncher != null) {
            resultLauncher.launch(intent);
        }
    }

    /**
     * An empty URL opens nothing. For example, "A---B" opens "A" after a parse-and-rebuild round
     * trip through Uri.
     */
    private void launchOctopusPayment(Activity activity, String url, String orderRefId, String serviceType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only the part before the first "---" is used as the URL
        String[] arr = url.split("---");
        url = Uri.parse(arr[0]).buildUpon().build().toString();
        launchServiceWebView(activity, orderRefId, url, serviceType);
    }

    /**
     * WeChat page: passes the session id and sets only the WeChat flag.
     */
    private void launchWechatPayment(Activity activity, String orderRefId, String url, String sessionId) {
        launchPaymentWebView(activity, orderRefId, url, false, false, sessionId, true);
    }

    /**
     * Alipay page: passes the session id and sets only the Alipay flag.
     */
    public void launchAlipayWebView(Activity activity, String sessionId, String url, String orderRefId, boolean is_hk, PaymentListener callback) {
        launchPaymentWebView(activity, orderRefId, url, false, true, sessionId, false);
    }
}
