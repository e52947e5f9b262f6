/*
 * Receives the purchase web view's payment events and drives the owning activity. It reads and
 * writes the activity's launch flags, launchers, binding and order id directly, and ends the page
 * through the activity's finish methods. A success reported by the web page goes to the activity's
 * server check. Alipay and WeChat Pay links open external apps through the activity's launchers.
 * On return from those apps, the Swiftpass verification is observed until a final status arrives.
 * Errors and timeouts map to the cancelled, error or lookup-retry paths.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.content.Intent;
import android.net.Uri;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;

class TicketPaymentListener implements LSTicketPurchaseWebView.PaymentListener {
    /**
     * Package-private members of this activity are used directly, so both types must stay in the
     * same package.
     */
    final LSTicketPurchaseWebViewActivity activity;

    TicketPaymentListener(LSTicketPurchaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentResult(JSONObject data) {
        // Only a statusCode of SUC_OP_001 starts verification, and any other code is ignored here.
        // A missing statusCode or transactionId throws JSONException and ends with the error
        // result.
        try {
            if (data.getString("statusCode").equalsIgnoreCase("SUC_OP_001")){
                String paymentResultSessionId = data.getString("transactionId");

                AppLogger.logErrorMessage("setPaymentListener Success","sessionId = "+paymentResultSessionId+"orderReferenceId = "+
                        activity.orderRefId);

                activity.checkPaymentStatus(paymentResultSessionId,activity.orderRefId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.finishWithError();
        }
    }

    @Override
    public void onPaymentCancel() {
        // Finishes with result code 1002 and no data.
        activity.setResult(1002);
        activity.finish();
    }

    @Override
    public boolean handleOctopusUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.alipayLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // As for the first page's octopus link, a failed launch ends with the error result.
            activity.finishWithError();
        }
        // Always reports the URL as handled; a failed launch ends the page with the error result.
        return true;
    }

    @Override
    public boolean handleAlipayUrl(String url) {
        // Open the Alipay URL in an external app and track the launch.
        try {
            activity.dismissLoading();
            // Set before launching so the activity's next onPause records the round trip; it is
            // reset if launching throws.
            activity.alipayLaunched = true;

            // Check if Alipay app installed
            Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            alipayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alipayIntent.setPackage("hk.alipay.wallet");
            // An empty match list means no installed Alipay app can take the URL.
            if (!activity.getPackageManager().queryIntentActivities(alipayIntent, 0).isEmpty()) {
                activity.alipayLauncher.launch(alipayIntent);
            } else {
                // Fall back to any app handling the URL when Alipay is not installed.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.alipayLauncher.launch(browserIntent);
            }
        } catch (Exception e) {
            activity.alipayLaunched = false;
            // Reports the URL as not handled after clearing the launch flag.
            return false;
        }

        return true;
    }

    @Override
    public boolean handleWeChatUrl(String url) {
        // Open the WeChat Pay URL in an external app and track the launch.
        try {
            activity.dismissLoading();
            activity.wechatLaunched = true;

            // Shows the app bar's loading state while WeChat Pay is open; onWeChatPayReturn sets
            // it again on return.
            activity.binding.appBar.setLoadingState(true);

            Intent weChatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            weChatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.wechatLauncher.launch(weChatIntent);
        } catch (Exception e) {
            activity.wechatLaunched = false;
            return false;
        }

        return true;
    }

    @Override
    public void onPaymentError(String type) {
        AppLogger.logErrorMessage("setPaymentListener Failed",type);
        // "action-timeout" maps to the cancelled result 10002. A result lookup timeout retries
        // through the order summary, using the order id extra. Any other type ends with the error
        // result.
        if ("action-timeout".equals(type)) {
            activity.finishCancelled();
        } else if ("action-result-lookup-timeout".equals(type)){
            String orderRefId =  activity.getIntent().getStringExtra("intent.extra.orderRefId");
            activity.retrievePaymentDetail(orderRefId);
        } else {
            activity.finishWithError();
        }
    }

    @Override
    public void onAppReturn() {
        String sessionId = activity.getIntent().getStringExtra("intent.extra.sessionId");
        // LiveData observe must run on the main thread, hence runOnUiThread; the session id comes
        // from the launching intent.
        activity.runOnUiThread(() -> observeStatusPolling(sessionId));
    }

    @Override
    public void onWeChatPayReturn() {
        activity.binding.appBar.setLoadingState(true);
        String sessionId = activity.getIntent().getStringExtra("intent.extra.sessionId");
        activity.runOnUiThread(() -> observeSessionPolling(sessionId));
    }

    /**
     * Both polling methods observe the same Swiftpass verification, and their two handlers apply
     * identical rules.
     */
    private void observeSessionPolling(String sessionId) {
        PaymentApi.getInstance().verifySwiftpassPayment(sessionId).observe(activity,
                response -> {
                    handleSessionResponse(response);
                }
        );
    }

    private void observeStatusPolling(String sessionId) {
        PaymentApi.getInstance().verifySwiftpassPayment(sessionId).observe(activity,
                response -> {
                    handleStatusResponse(response);
                }
        );
    }

    private void handleStatusResponse(Resource2<LSOPSPaymentSummaryResponse> response) {
        // Handle payment status polling outcomes.
        if (response == null){
            return;
        }
        switch (response.status) {
            case ERROR:
                activity.finishWithError();
                break;
            case LOADING:
                break;
            case SUCCESS:
                if (response.data != null) {
                    if (response.data.statusCode.startsWith("ERR")) {
                        activity.finishWithError();
                    } else {
                        activity.dismissLoading();
                        activity.finishWithResult(activity.orderRefId, null);
                    }
                } else {
                    activity.finishWithError();
                }
                break;
            default:
                break;
        }
    }

    private void handleSessionResponse(Resource2<LSOPSPaymentSummaryResponse> response) {
        // Handle the session response result.
        if (response == null){
            return;
        }
        switch (response.status) {
            case ERROR:
                activity.finishWithError();
                break;
            case LOADING:
                break;
            case SUCCESS:
                if (response.data != null) {
                    if (response.data.statusCode.startsWith("ERR")) {
                        activity.finishWithError();
                    } else {
                        activity.dismissLoading();
                        activity.finishWithResult(activity.orderRefId, null);
                    }
                } else {
                    activity.finishWithError();
                }
                break;
            default:
                break;
        }
    }
}
