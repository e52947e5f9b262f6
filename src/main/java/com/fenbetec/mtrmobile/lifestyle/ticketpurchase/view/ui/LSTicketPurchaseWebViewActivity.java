/*
 * Hosts a payment web page for a ticket order and turns the outcome the page reports into an
 * activity result for the caller. The web view reports events through a payment listener: card
 * results go through verifyResult, a result-lookup timeout goes through retrievePaymentDetail, and
 * the wallet-app paths go through verifySwiftpassPayment. Each backend check is a LiveData that
 * this activity observes, ignoring LOADING and acting on the first final status. Boolean fields
 * guard against running a verification twice and track leaving for and coming back from an
 * external app. Every path ends in goToResultPage, transactionFailed, transactionTimeout or the
 * cancel result, and each of these finishes the activity.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketPurchaseWebViewBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSRenewTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import utilV2.Logger;

/**
 * Reads the order URL, reference id, session id, payment-method flags and token-flow flags from
 * its launch intent, so the caller must supply them before starting it. Results go back through
 * setResult: RESULT_OK for a verified payment, or one of the custom codes below.
 */
public class LSTicketPurchaseWebViewActivity extends LifeStyleBaseActivity {
    /**
     * request code for MPGS
     */
    public static final int REQUEST_CODE_MPGS = 9000;

    /**
     * Transaction cancelled by user
     */
    public static final int RESULT_CODE_CANCEL = 1002;

    /**
     * Transaction error
     */
    public static final int RESULT_TRANSACTION_ERROR = 10001;

    /**
     * Transaction timeout
     */
    public static final int RESULT_TIMEOUT = 10002;

    /**
     * Boolean and string extras for the saved-card flows that verifyResult acts on once a payment
     * is confirmed; the token id and expiry are only read when the renew flag is set.
     */
    public static final String INTENT_EXTRA_RENEW_TOKEN_FLOW = "intent.extra.renewToken";
    public static final String INTENT_EXTRA_TOKEN_ID = "intent.extra.tokenId";
    public static final String INTENT_EXTRA_EXPIRY = "intent.extra.expiry";
    public static final String INTENT_NEED_CREATE_TOKEN = "intent.extra.needCreateToken";

    /**
     * Extras set by the caller: the two flags switch the web view into its wallet-app modes, the
     * URL is the page loaded in onCreate, and the reference and session ids are passed to the
     * backend checks and returned to the caller.
     */
    public static final String INTENT_EXTRA_IS_WECHAT = "intent.extra.wechat";
    public static final String INTENT_EXTRA_IS_ALIPAY = "intent.extra.alipay";
    public static final String INTENT_EXTRA_URL = "intent.extra.url";
    public static final String INTENT_EXTRA_REFERENCE_ID = "intent.extra.orderRefId";
    public static final String INTENT_EXTRA_SESSION_ID = "intent.extra.sessionId";

    /**
     * Backend status code for a rejected renewal, which renewToken maps to its own message telling
     * the user to use a different card.
     */
    private static final String STATUS_CODE_RENEW_FAILED_INSERT_DIFFERENT_CARD = "ERR_OP_001";

    /**
     * Card type always passed to renewPaymentToken, whatever card the user entered.
     */
    private static final String CARD_TYPE = "VISA";
    private LSTicketPurchaseWebViewBinding binding;

    /**
     * Set when an external app is about to be opened. onPause turns it into enterAlipayApp, and
     * onResume then turns that into resumeByOpenAlipay.
     */
    private boolean runningAlipayApp = false;
    private boolean enterAlipayApp = false;
    private boolean resumeByOpenAlipay = false;
    /**
     * Re-entry guard for verifyResult; it stays true from the request until a final status
     * arrives.
     */
    private boolean paymentVerifying = false;
    /**
     * Re-entry guard shared by verifySwiftPassPayment and both wallet success callbacks, so only
     * one verifySwiftpassPayment request is in flight at a time.
     */
    private boolean paymentResultVerifying = false;
    /**
     * Used to start external wallet apps. It is registered in onCreate, which the activity result
     * API requires to happen before the activity is started.
     */
    private ActivityResultLauncher launcher;
    /**
     * Backend status code meaning the user already has the maximum number of saved cards;
     * createToken compares it ignoring case.
     */
    private static final String ERROR_CODE_ALREADY_SAVED_FIVE_CREDIT_CARDS = "SUC_OP_003";
    private static final String STATUS_CODE_SUCCESS = "SUC_OP_001";

    /**
     * Only defers to the base class; results from apps started through launcher come back to the
     * launcher callback instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the backend to save the paid card as a token and always ends on the result page. Only
     * the attached message changes: success, too many saved cards, or failure.
     */
    private void createToken(String sessionId, String transactionId, String orderReferenceId) {
        // When offline, no request is made; the payment itself has already gone through, so the
        // user still reaches the result page, with the failure message.
        if (!AppUtils.isNetworkAvailable(this)) {
            goToResultPage(orderReferenceId, getString(R.string.create_token_failed));
            return;
        }
        showLoading();
        PaymentApi.getInstance()
                .createPaymentToken(sessionId, transactionId)
                .observe(
                        this,
                        (Observer<Resource2<LSOPSPaymentTokenResponse>>) lsopsPaymentTokenResponse -> {
                            // Intermediate emissions are ignored, and the loading indicator stays
                            // up until a final status arrives.
                            if (lsopsPaymentTokenResponse.status == Resource2.Status.LOADING)
                                return;

                            if (lsopsPaymentTokenResponse.status == Resource2.Status.SUCCESS && lsopsPaymentTokenResponse.data != null) {
                                dismissLoading();
                                // The limit code is checked before the success code, so a response
                                // carrying it is never reported as a saved card.
                                if (lsopsPaymentTokenResponse.data.statusCode.equalsIgnoreCase(ERROR_CODE_ALREADY_SAVED_FIVE_CREDIT_CARDS)) {
                                    goToResultPage(orderReferenceId, getString(R.string.saved_credit_card_state_error_more_than_five_card));
                                } else if (lsopsPaymentTokenResponse.data.statusCode.equalsIgnoreCase(STATUS_CODE_SUCCESS)) {
                                    goToResultPage(orderReferenceId, getString(R.string.ls_sjqr_ticket_success_saved));
                                } else {
                                    goToResultPage(orderReferenceId, getString(R.string.create_token_failed));
                                }
                                return;
                            }
                            // Reached for ERROR, and for SUCCESS with null data; both are shown as
                            // a failed token creation.
                            dismissLoading();
                            goToResultPage(orderReferenceId, getString(R.string.create_token_failed));
                        });
    }

    /**
     * The only path that returns RESULT_OK, and it always marks payment_success true, even when a
     * later token step failed. The extra message is what tells the caller how the card step went.
     * A null message means no card step was attempted, and the extra is then left out.
     */
    private void goToResultPage(String orderReferenceId, String createTokenExtraMessage) {
        Intent intent = new Intent();
        intent.putExtra("payment_success", true);
        intent.putExtra(INTENT_EXTRA_REFERENCE_ID, orderReferenceId);
        if (createTokenExtraMessage != null) {
            intent.putExtra("intent.extra.createTokenExtraMessage", createTokenExtraMessage);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Renews a saved card token with the transaction that just completed and finishes on the
     * result page with a success, different-card or generic failure message.
     */
    private void renewToken(
            String orderReferenceId,
            String transactionId,
            String sessionId,
            String tokenId,
            String expiry,
            String cardType) {
        if (!AppUtils.isNetworkAvailable(this)) {
            goToResultPage(orderReferenceId, getString(R.string.renew_credit_card_failed));
            return;
        }
        showLoading();
        PaymentApi.getInstance()
                .renewPaymentToken(tokenId, cardType, sessionId, transactionId, expiry)
                .observe(
                        this,
                        (Observer<Resource2<LSOPSRenewTokenResponse>>) lspsRenewTokenResponseResource3 -> {
                            if (lspsRenewTokenResponseResource3.status == Resource2.Status.LOADING)
                                return;

                            // statusCode is compared case-sensitively here, unlike createToken and
                            // verifyResult, which ignore case.
                            if (lspsRenewTokenResponseResource3.status == Resource2.Status.SUCCESS
                                    && lspsRenewTokenResponseResource3.data != null
                                    && lspsRenewTokenResponseResource3.data.statusCode.equals(STATUS_CODE_SUCCESS)) {
                                dismissLoading();
                                goToResultPage(orderReferenceId, getString(R.string.renew_credit_card_success));
                                return;
                            }
                            // Checked whatever the status is, so a non-SUCCESS response that still
                            // carries data with this code gets the different-card message.
                            if (lspsRenewTokenResponseResource3.data != null && lspsRenewTokenResponseResource3.data.statusCode.equals(STATUS_CODE_RENEW_FAILED_INSERT_DIFFERENT_CARD)) {
                                dismissLoading();
                                goToResultPage(orderReferenceId, getString(R.string.renew_credit_card_failed_insert_different_card));
                                return;
                            }

                            // Covers ERROR with no data and any other status code, for example a
                            // SUCCESS whose code matches neither constant.
                            dismissLoading();
                            goToResultPage(orderReferenceId, getString(R.string.renew_credit_card_failed));
                        });
    }

    /**
     * Fallback used when the page's result lookup times out. It fetches the order summary and only
     * moves on to verifyResult when the payment is marked Complete and has a transaction id.
     */
    private void retrievePaymentDetail(String orderReferenceId) {
        PaymentApi.getInstance()
                .getPaymentSummary(orderReferenceId)
                .observe(
                        this,
                        new Observer() {
                            @Override
                            public void onChanged(Object o) {
                                Resource2<LSOPSPaymentSummaryResponse> lsopsPaymentSummaryResponseResource = (Resource2<LSOPSPaymentSummaryResponse>) o;
                                if (lsopsPaymentSummaryResponseResource.status == Resource2.Status.LOADING)
                                    return;
                                // The order matters: the null check on data comes before reading
                                // status. The status is matched exactly, so "complete" in lower
                                // case counts as failure.
                                if (lsopsPaymentSummaryResponseResource.status == Resource2.Status.SUCCESS
                                        && lsopsPaymentSummaryResponseResource.data != null
                                        && lsopsPaymentSummaryResponseResource.data.status.equals("Complete")
                                        && lsopsPaymentSummaryResponseResource.data.transactionId != null) {
                                    verifyResult(lsopsPaymentSummaryResponseResource.data.transactionId, orderReferenceId);
                                } else {
                                    transactionFailed();
                                }
                            }
                        });
    }

    /**
     * Offers to save the card after payment. The dialog can't be dismissed by back or an outside
     * touch, so the user must pick one of the two buttons.
     */
    private void showCreateTokenAlertDialog(
            String sessionId, String thirdPartyId, String orderReferenceId) {
        DialogHelper.AlertDialogBuilder alertDialogBuilder =
                new DialogHelper.AlertDialogBuilder(this);
        alertDialogBuilder.setMessage(R.string.create_token_dialog_description);
        alertDialogBuilder.setNegativeButton(
                R.string.create_token_not_now,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Declining still ends on the result page; the null message tells the
                        // caller that no card step ran.
                        dialog.dismiss();
                        goToResultPage(orderReferenceId, null);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        alertDialogBuilder.setPositiveButton(
                R.string.create_token_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // The thirdPartyId argument is sent as the transaction id of the token
                        // request.
                        createToken(
                                sessionId,
                                thirdPartyId,
                                orderReferenceId);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Returns the error code without a data intent, so the caller gets no reference id on this
     * path.
     */
    private void transactionFailed() {
        setResult(RESULT_TRANSACTION_ERROR);
        finish();
    }

    private void transactionTimeout() {
        setResult(RESULT_TIMEOUT);
        finish();
    }

    /**
     * Confirms a payment with the backend by transaction id, then chooses how to end. A plain
     * success goes to the result page; a renew flow carries on into renewToken. A call made while
     * a check is in flight returns at once, so the web page can report success repeatedly without
     * sending duplicate requests.
     */
    private void verifyResult(String transactionId, String orderReferenceId) {
        if (paymentVerifying) {
            return;
        }
        paymentVerifying = true;
        PaymentApi.getInstance()
                .verifyPayment(transactionId, true)
                .observe(
                        this,
                        lsopsPaymentSummaryResponseResource3 -> {
                            if (lsopsPaymentSummaryResponseResource3.status == Resource2.Status.LOADING)
                                return;

                            if (lsopsPaymentSummaryResponseResource3.status == Resource2.Status.SUCCESS
                                    && lsopsPaymentSummaryResponseResource3.data != null && lsopsPaymentSummaryResponseResource3.data.statusCode.equalsIgnoreCase(STATUS_CODE_SUCCESS)) {
                                dismissLoading();

                                // Both flags come from the launch intent, not from the response,
                                // so the caller decides before the page opens which card flow
                                // follows payment.
                                boolean isNeedCreateTokenFlow =
                                        getIntent().getBooleanExtra(INTENT_NEED_CREATE_TOKEN, false);
                                boolean isRenewTokenFlow =
                                        getIntent().getBooleanExtra(INTENT_EXTRA_RENEW_TOKEN_FLOW, false);
                                // The create-token flag is tested first. If both flags are set,
                                // the create flow wins, and it goes straight to the result page
                                // with no message, so no token is created here.
                                if (SessionManager.getInstance().isLoggedIn() && isNeedCreateTokenFlow) {
                                    goToResultPage(orderReferenceId, null);
                                } else if (SessionManager.getInstance().isLoggedIn()
                                        && isRenewTokenFlow) {
                                    String extraTokenId = getIntent().getStringExtra(INTENT_EXTRA_TOKEN_ID);
                                    String expiry = getIntent().getStringExtra(INTENT_EXTRA_EXPIRY);
                                    // The session id comes from the intent, while the transaction
                                    // id is the one just verified. Example: with the renew flag
                                    // true and the user logged in, a confirmed payment goes on to
                                    // renewPaymentToken(tokenId, "VISA", sessionId, transactionId,
                                    // expiry).
                                    renewToken(
                                            orderReferenceId,
                                            transactionId,
                                            getIntent().getStringExtra(INTENT_EXTRA_SESSION_ID),
                                            extraTokenId,
                                            expiry,
                                            CARD_TYPE);
                                } else {
                                    goToResultPage(orderReferenceId, null);
                                }
                                // Cleared before returning; otherwise a later success report from
                                // the page would be ignored for good.
                                paymentVerifying = false;
                                return;
                            }
                            // ERROR and every other non-success final state end the same way: the
                            // transaction fails and the guard is cleared.
                            if (lsopsPaymentSummaryResponseResource3.status
                                    == Resource2.Status.ERROR) {
                                transactionFailed();
                                paymentVerifying = false;
                                return;
                            }

                            transactionFailed();
                            paymentVerifying = false;
                        });
    }

    /**
     * Checks a wallet payment by session id. Nothing happens when either id is null, or while
     * another wallet check is running.
     */
    private void verifySwiftPassPayment(String sessionId, String orderReferenceId) {
        if (sessionId != null && orderReferenceId != null) {
            if (paymentResultVerifying) {
                return;
            }

            paymentResultVerifying = true;
            showLoading();
            PaymentApi.getInstance()
                    .verifySwiftpassPayment(sessionId)
                    .observe(
                            this,
                            lspsRenewTokenResponseResource3 -> {
                                // The guard is cleared on every emission, including LOADING,
                                // before the status is examined.
                                paymentResultVerifying = false;
                                if (lspsRenewTokenResponseResource3.status
                                        == Resource2.Status.SUCCESS
                                        && lspsRenewTokenResponseResource3.data != null) {
                                    dismissLoading();

                                    // Here only an exact success code counts. The wallet callbacks
                                    // in onCreate are looser and accept any code that does not
                                    // start with ERR.
                                    if (lspsRenewTokenResponseResource3.data.statusCode.equals(STATUS_CODE_SUCCESS)) {
                                        goToResultPage(orderReferenceId, null);
                                    } else {
                                        transactionFailed();
                                    }
                                } else if (lspsRenewTokenResponseResource3.status == Resource2.Status.ERROR) {
                                    transactionFailed();
                                }
                            });
        }
    }

    /**
     * Builds the web view screen, sets the payment mode from the intent, wires the listeners,
     * loads the page and registers the launcher. The listeners are attached before loadUrl so the
     * page can't report an event before a handler exists.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ticket_purchase_webview);
        binding.appBar.setText(R.string.ticket_purchase_webview_bar_title);
        String url = getIntent().getStringExtra(INTENT_EXTRA_URL);
        String orderReferenceId = getIntent().getStringExtra(INTENT_EXTRA_REFERENCE_ID);
        // The flags are only ever switched on here; when an extra is absent the web view keeps its
        // own default.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_IS_ALIPAY, false)) {
            binding.webview.setAlipay(true);
        }

        if (getIntent().getBooleanExtra(INTENT_EXTRA_IS_WECHAT, false)) {
            binding.webview.setWeChat(true);
        }
        // While the page runs its result lookup, the web view is hidden behind the progress bar.
        // onTaskFinished only hides the progress bar, so the web view stays hidden.
        binding.webview.setOnResultLookupTaskListener(new LSTicketPurchaseWebView.OnResultLookupTaskListener() {
            @Override
            public void onTaskFinished() {
                binding.progress.setVisibility(View.GONE);
            }

            @Override
            public void onTaskStart() {
                binding.progress.setVisibility(View.VISIBLE);
                binding.webview.setVisibility(View.GONE);
            }
        });
        binding.webview.setPaymentListener(
                new LSTicketPurchaseWebView.PaymentListener() {
                    @Override
                    public void onPaymentFailed(String errorMsg) {
                        // The page reports failures as strings. "action-timeout" gives
                        // RESULT_TIMEOUT, "action-result-lookup-timeout" asks the backend for the
                        // order summary instead of failing, and any other string counts as a
                        // failed transaction.
                        if ("action-timeout".equals(errorMsg)) {
                            transactionTimeout();
                        } else if ("action-result-lookup-timeout".equals(errorMsg)) {
                            // Despite the variable name, this holds the order reference id, which
                            // retrievePaymentDetail needs.
                            String url = getIntent().getStringExtra(LSTicketPurchaseWebViewActivity.INTENT_EXTRA_REFERENCE_ID);
                            retrievePaymentDetail(url);
                        } else {
                            transactionFailed();
                        }
                    }

                    @Override
                    public void onPaymentSuccess(JSONObject jsonObject) {
                        // A statusCode other than success does nothing here and leaves the page
                        // open. A missing statusCode or transactionId key throws JSONException,
                        // which is treated as a failed transaction.
                        try {
                            if (jsonObject.getString("statusCode").equalsIgnoreCase(STATUS_CODE_SUCCESS)) {
                                String transactionId = jsonObject.getString("transactionId");
                                verifyResult(transactionId, orderReferenceId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            transactionFailed();
                        }
                    }

                    @Override
                    public void onPaymentCancel() {
                        // Cancel returns its own code with no data, so the caller can tell a user
                        // cancel apart from an error.
                        setResult(RESULT_CODE_CANCEL);
                        finish();
                    }

                    @Override
                    public boolean onReceivedToOpenAlipay(String url) {
                        try {
                            dismissLoading();
                            new StringBuilder().append("alipay url:").append(url);
                            // Set before launching, so that the onPause caused by leaving for the
                            // other app records that the user went there.
                            runningAlipayApp = true;
                            Uri alipayUrl = Uri.parse(url);
                            Intent tmpIntent = new Intent(Intent.ACTION_VIEW, alipayUrl);
                            tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The intent is first pinned to the wallet package.
                            // queryIntentActivities shows whether that package can handle it, and
                            // if not, a plain VIEW intent without a package is used so any
                            // matching app or browser can open the URL.
                            tmpIntent.setPackage("hk.alipay.wallet");
                            PackageManager packageManager =
                                    LSTicketPurchaseWebViewActivity.this.getPackageManager();
                            List<ResolveInfo> activities =
                                    packageManager.queryIntentActivities(tmpIntent, 0);
                            boolean isIntentSafe = activities.size() > 0;
                            Intent intent;
                            if (isIntentSafe) {
                                intent = tmpIntent;
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
                            }
                            launcher.launch(intent);
                            return true;
                        } catch (Exception e) {
                            // Any failure to resolve or launch clears the flag, so a later pause
                            // is not taken as a trip to the wallet, and the URL goes back to the
                            // web view.
                            runningAlipayApp = false;
                            return false;
                        }
                    }

                    @Override
                    public void onStartWaitingPaymentResult() {
                        LSTicketPurchaseWebViewActivity.this.showLoading();
                    }

                    @Override
                    public boolean onReceivedToOpenWechat(String url) {
                        try {
                            dismissLoading();
                            // The loading state is shown on the app bar instead, since
                            // dismissLoading has just cleared the dialog-style indicator.
                            binding.appBar.setLoadingState(true);
                            // No package check here; the VIEW intent goes to whichever app handles
                            // the URL scheme.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launcher.launch(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }

                    @Override
                    public void onPaymentSuccessWithAlipay() {
                        String sessionId = getIntent().getStringExtra(INTENT_EXTRA_SESSION_ID);
                        if (paymentResultVerifying) {
                            return;
                        }

                        paymentResultVerifying = true;
                        // The request and its observer are set up on the main thread, because
                        // LiveData.observe must be called from it and this callback may come from
                        // the web view's thread.
                        runOnUiThread(
                                () -> {
                                    PaymentApi.getInstance()
                                            .verifySwiftpassPayment(sessionId)
                                            .observe(
                                                    LSTicketPurchaseWebViewActivity.this,
                                                    resource -> {
                                                        paymentResultVerifying = false;
                                                        if (resource == null
                                                                || resource.status == Resource2.Status.LOADING) {
                                                            return;
                                                        }
                                                        if (resource.status == Resource2.Status.SUCCESS
                                                                && resource.data != null) {
                                                            // Success is judged by prefix here: any status code
                                                            // that does not start with ERR counts as paid. For
                                                            // example, both SUC_OP_001 and SUC_OP_003 reach the
                                                            // result page.
                                                            if (resource.data.statusCode.startsWith("ERR")) {
                                                                transactionFailed();
                                                            } else {
                                                                dismissLoading();
                                                                goToResultPage(orderReferenceId, null);
                                                            }
                                                        } else if (resource.status == Resource2.Status.ERROR
                                                                || resource.data == null
                                                                || resource.data.statusCode.startsWith("ERR")) {
                                                            transactionFailed();
                                                        }
                                                    });
                                });
                    }

                    @Override
                    public void onPaymentSuccessWithWechat() {
                        if (paymentResultVerifying) {
                            return;
                        }

                        paymentResultVerifying = true;
                        binding.appBar.setLoadingState(true);
                        String sessionId = getIntent().getStringExtra(INTENT_EXTRA_SESSION_ID);
                        runOnUiThread(
                                () -> {
                                    PaymentApi.getInstance()
                                            .verifySwiftpassPayment(sessionId)
                                            .observe(
                                                    LSTicketPurchaseWebViewActivity.this,
                                                    resource -> {
                                                        paymentResultVerifying = false;
                                                        if (resource == null
                                                                || resource.status == Resource2.Status.LOADING) {
                                                            return;
                                                        }
                                                        if (resource.status == Resource2.Status.SUCCESS
                                                                && resource.data != null) {
                                                            if (resource.data.statusCode.startsWith("ERR")) {
                                                                transactionFailed();
                                                            } else {
                                                                dismissLoading();
                                                                goToResultPage(orderReferenceId, null);
                                                            }
                                                        } else if (resource.status == Resource2.Status.ERROR
                                                                || resource.data == null
                                                                || resource.data.statusCode.startsWith("ERR")) {
                                                            transactionFailed();
                                                        }
                                                    });
                                });
                    }
                });
        // With no URL extra, the screen stays empty and only back navigation or an external event
        // can end it.
        if (url != null) {
            JSHookAop.loadUrl(binding.webview, url);
            binding.webview.loadUrl(url);
        }
        // The callback does not inspect the returned code; it only marks the external app as
        // running again. The real result arrives either through the page or through onNewIntent.
        launcher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            new StringBuilder().append("resume alipay!!!  ").append(result.getResultCode());
                            runningAlipayApp = true;
                        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LSTicketPurchaseWebView v = binding.webview;
        // Uses the listener stored on the web view, which is the one set in onCreate, so the same
        // re-entry guard applies.
        if (v.getPaymentListener() != null && v.isAlipay()) {
            Logger.log("", "handle alipay success");
            v.getPaymentListener().onPaymentSuccessWithAlipay();
        }
    }

    @Override
    protected boolean needInitialFocus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (runningAlipayApp) {
            runningAlipayApp = false;
            enterAlipayApp = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (enterAlipayApp) {
            enterAlipayApp = false;
            resumeByOpenAlipay = true;
        } else if (resumeByOpenAlipay) {
            resumeByOpenAlipay = false;
        }
    }
}
