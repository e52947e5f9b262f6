package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSPrePurchaseItem;

import java.util.List;

import app.deeplink.PaymentFlow;

/**
 * The ticket purchase screens' entry to a high-speed-rail ticket payment: it runs through
 * PaymentFlow (create session, pay by saved token or open the payment page) and reports the
 * outcome to a PaymentCallback.
 */
public class PaymentManager {

    /** Outcome of one payment. */
    public interface PaymentCallback {
        /** Paid; the order id fetches the tickets. */
        void success(String sjqrOrderId);

        void failed(String code, String msg);

        /** The saved token was refused: the payment page at ackUrl renews it for this order. */
        void renewToken(String orderReferenceId, String ackUrl);
    }

    private static PaymentManager instance;

    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /** The launcher a payment page is opened with, so its result comes back to the screen. */
    public void setActivityResultLauncher(ActivityResultLauncher<Intent> launcher) {
        PaymentFlow.getInstance().setResultLauncher(launcher);
    }

    /**
     * Pays for the items with the method; a non-empty token pays by that saved token. The remark
     * goes with the order, salesId is the order reference.
     */
    public void startPayment(Activity activity, List<LSPrePurchaseItem> items, String method, String token, String remark, String salesId, PaymentCallback callback) {
        PaymentFlow.getInstance().submitHrPrePurchase(activity, items, method, token, remark, salesId, new PaymentFlow.PaymentListener() {
            @Override
            public void onSuccess(String orderRefId) {
                callback.success(orderRefId);
            }

            @Override
            public void onFailed(String error, String message) {
                callback.failed(error, message);
            }

            @Override
            public void onError(String orderRefId, String paymentKey) {
                callback.renewToken(orderRefId, paymentKey);
            }
        });
    }

    /** The payment method's name as the analytics events give it (e.g. "visa"); "" when unknown. */
    public static String getAnalyticsPaymentMethod(String paymentMethodCode) {
        return PaymentFlow.getProviderName(paymentMethodCode);
    }
}
