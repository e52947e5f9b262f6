/*
 * Hosts a ticket purchase page and turns its outcome into an activity result for the caller. The
 * start URL comes from the launching intent. A URL beginning with "octopus" is handed to an
 * external app, and any other URL is loaded into the binding's web view. That web view's
 * TicketPaymentListener calls back into this activity's package-private methods and fields. Launch
 * flags set before opening Alipay or WeChat Pay pass through onPause and onResume, so the listener
 * is told when the user comes back. Outcomes end in finishWithResult (RESULT_OK),
 * finishWithErrorMessage (10001) or finishCancelled (10002); the success path may first verify
 * with the server and create or renew a card token.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.binding8.TicketPurchaseWebBinding;
import app.cache2.PayCacheManager;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.ActionDialog;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.PaymentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSRenewTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import utilV2.AppLogger;

public class LSTicketPurchaseWebViewActivity extends LifeStyleBaseActivity {
    /**
     * Set in onCreate; TicketPaymentListener also reaches into its app bar and web view.
     */
    TicketPurchaseWebBinding binding;
    
    // Activity result launches for external payment apps.
    ActivityResultLauncher<Intent> alipayLauncher;
    ActivityResultLauncher<Intent> wechatLauncher;

    /**
     * Set by TicketPaymentListener just before it launches Alipay. The next onPause turns it into
     * alipayReturning, and onAlipayReturned clears it when the result arrives.
     */
    boolean alipayLaunched = false;
    /**
     * WeChat counterpart of alipayLaunched, cleared by onWechatReturned.
     */
    boolean wechatLaunched = false;
    
    /**
     * Set by the first pause after a launch. The next onResume moves it to alipayResumed, and the
     * resume after that notifies the listener.
     */
    private boolean alipayReturning = false;
    private boolean wechatReturning = false;
    
    // Tracks resume from payment return.
    private boolean alipayResumed = false;
    /**
     * Same two-step handoff as the Alipay flags, but onResume checks the WeChat flags in the
     * opposite order.
     */
    private boolean wechatResumed = false;

    /**
     * Created once by showCreateTokenDialog and reused; finishWithResult dismisses it before
     * finishing.
     */
    private Dialog confirmDialog = null;

    private String errorMessage = "";

    /**
     * Package-private so TicketPaymentListener can pass it to checkPaymentStatus and
     * finishWithResult; it is null when the extra is absent.
     */
    String orderRefId = "";
    /**
     * Used only by the Octopus re-enquiry in onStart.
     */
    private String serviceCode = "";

    /**
     * True only when the start URL went to an external app. onStop then sets reloadOnStart, so the
     * next onStart enquires the Octopus payment.
     */
    private boolean octopusUrl = false;
    private boolean reloadOnStart = false;

    @Override
    protected boolean needInitialFocus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_ls_ticket_purchase_webview);
        binding.appBar.setText(R.string.ticket_purchase_webview_bar_title);

        // Start URL and ids come from the launching intent; a null URL means nothing is loaded.
        String url = getIntent().getStringExtra("intent.extra.url");
        serviceCode = getIntent().getStringExtra("intent.extra.serviceCode");
        orderRefId = getIntent().getStringExtra("intent.extra.orderRefId");

        // Both launchers are registered here in onCreate, before the activity starts, as the
        // Activity Result API requires. The Octopus branch below already launches through
        // alipayLauncher.
        alipayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAlipayReturned(result));
        
        wechatLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onWechatReturned(result));


        // These extras only switch the web view's Alipay and WeChat handling on; a missing extra
        // leaves it unchanged.
        if (getIntent().getBooleanExtra("intent.extra.alipay", false)){
            binding.webView.setAlipay(true);
        }
        if (getIntent().getBooleanExtra("intent.extra.wechat", false)){
            binding.webView.setWeChat(true);
        }

        // This branch installs no listeners on the web view, which is why onResume checks for a
        // null payment listener.
        if (isOctopusUrl(url)) {
            octopusUrl = true;
            openExternalUrl(url);
        } else {
            setResultLookupListener();
            setPaymentListener();

            if (url != null) {
              binding.webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleCallbackIntent(intent);
    }

    /**
     * Acts only on a callback extra equal to "OCL". It re-enquires the Octopus payment with the
     * service code carried by the new intent, not the one read in onCreate. The boolean tells
     * whether the intent was handled.
     */
    private boolean handleCallbackIntent(Intent intent) {
        String callback = intent.getStringExtra("callback");
        if (TextUtils.isEmpty(callback)) {
            return false;
        }
        if ("OCL".equals(callback)) {
            String callbackServiceCode = intent.getStringExtra("serviceCode");
            refreshPaymentSummary(orderRefId,callbackServiceCode);
            return true;
        }
        return false;
    }

    /**
     * Does nothing, not even showing the loader, unless both values are non-empty; the outcome
     * arrives through handleOctopusResult.
     */
    private void refreshPaymentSummary(String orderRefId, String serviceCode) {
        if (!TextUtils.isEmpty(orderRefId) && !TextUtils.isEmpty(serviceCode)) {
            showLoading();
            PaymentApi.getInstance().enquireOctopusPayment(orderRefId, serviceCode).observe(this,
                    response -> handleOctopusResult(orderRefId, response));
        }
    }

    private void handleOctopusResult(String orderRefId, Resource2<LSOPSPaymentSummaryResponse> response) {
        // LOADING emissions are skipped so the loader stays up until a final status arrives. Any
        // final status other than SUCCESS with code SUC_OP_001 ends with the error result.
        if (response.status == Resource.Status.LOADING) {
            return;
        }
        dismissLoading();
        if (response.status == Resource.Status.SUCCESS && response.data != null
                && "SUC_OP_001".equalsIgnoreCase(response.data.statusCode)) {
            finishWithResult(orderRefId, null);
            return;
        }
        finishWithError();
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        // A pause while a launch flag is set marks that the external app took over. Clearing the
        // launch flag means only that one pause counts.
        if (alipayLaunched) {
            alipayLaunched = false;
            alipayReturning = true;
        }

        if (wechatLaunched) {
            wechatLaunched = false;
            wechatReturning = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after the launch pause only advances the state; the listener is told on
        // the following resume. Example: launch, pause (returning), resume (resumed), resume
        // (onAppReturn).
        if (alipayReturning) {
            alipayReturning = false;
            alipayResumed = true;
        } else if (alipayResumed) {
            alipayResumed = false;

            if (binding.webView.getPaymentListener() != null) {
                binding.webView.getPaymentListener().onAppReturn();
            }
        }

        // Resumed is checked before returning, so if both are set the callback fires now and the
        // pending return waits for the next resume.
        if (wechatResumed) {
            wechatResumed = false;

            if (binding.webView.getPaymentListener() != null) {
                binding.webView.getPaymentListener().onWeChatPayReturn();
            }
        } else if (wechatReturning) {
            wechatReturning = false;
            wechatResumed = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only set after onStop for an Octopus start, so the first onStart at creation does not
        // enquire. Each later return to the foreground re-enquires with the extras' order and
        // service code.
        if (reloadOnStart) {
            reloadOnStart = false;

            refreshPaymentSummary(orderRefId,serviceCode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (octopusUrl) {
            reloadOnStart = true;
        }
    }

    /**
     * Reports success with the order id and, when given, a message about saving or renewing the
     * card token. The stored pay key is cleared first.
     */
    void finishWithResult(String orderRefId, String createTokenMsg) {
        Intent returnedIntent = new Intent();
        returnedIntent.putExtra("payment_success", true);
        PayCacheManager.getInstance().clearPayKey();
        returnedIntent.putExtra("intent.extra.orderRefId", orderRefId);

        if (createTokenMsg != null) {
            returnedIntent.putExtra("intent.extra.createTokenExtraMessage", createTokenMsg);
        }

        setResult(Activity.RESULT_OK, returnedIntent);

        // Dismisses the token dialog, if it was ever created, before the activity finishes.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        finish();
    }

    void finishWithError() {
        finishWithErrorMessage(null);
    }

    /**
     * Uses result code 10001. The message extra is added only when non-empty; finishWithError
     * passes null, so that path returns no message.
     */
    private void finishWithErrorMessage(String errorMessage) {
        Intent returnedIntent = new Intent();
        if (!TextUtils.isEmpty(errorMessage)) {
            returnedIntent.putExtra("RESULT_TRANSACTION_ERROR_MSG", errorMessage);
        }

        setResult(10001, returnedIntent);
        finish();
    }

    /**
     * Result 10002 with no data, used for the web view's action timeout.
     */
    void finishCancelled() {
        setResult(10002);
        finish();
    }

    private boolean isOctopusUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("octopus");
    }

    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reuses the Alipay launcher, so the result of this launch also clears alipayLaunched
            // through onAlipayReturned. A launch failure, such as no app for the scheme, ends with
            // the error result.
            alipayLauncher.launch(intent);
        } catch (Exception e) {
            finishWithError();
        }
    }

    /**
     * Swaps the web view for frameLayout while a result lookup runs. On timeout frameLayout is
     * hidden again, but the web view is not made visible.
     */
    private void setResultLookupListener() {
        binding.webView.setOnResultLookupTaskListener(new LSTicketPurchaseWebView.ResultLookupTaskListener() {
            @Override
            public void onLookupTimeout() {
                binding.frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLookupStarted() {
                binding.frameLayout.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.GONE);
            }
        });
    }

    private void setPaymentListener() {
        // The listener holds this activity and drives its finish paths.
        binding.webView.setPaymentListener(new TicketPaymentListener(this));
    }

    /**
     * Called with the transaction id from the web page or from retrievePaymentDetail; it does not
     * show the loader itself.
     */
    void checkPaymentStatus(String sessionId, String orderRefId) {
        PaymentApi.getInstance().verifyPayment(sessionId,true).observe(this, receivedSummary ->
                handlePaymentSummary(sessionId, orderRefId, receivedSummary));
    }

    private void handlePaymentSummary(String sessionId,String orderRefId,Resource2<LSOPSPaymentSummaryResponse> dataResource) {
        // SUCCESS without data, or with a code other than SUC_OP_001, falls through into the ERROR
        // case and on to finishWithError below.
        switch (dataResource.status) {
            case LOADING:
                return;
            case SUCCESS:
                if (dataResource.data != null) {
                    if ("SUC_OP_001".equalsIgnoreCase(dataResource.data.statusCode)) {
                        dismissLoading();
                        // Token creation wins over renewal when both extras are true, and both
                        // require a logged-in session; otherwise the payment finishes at once.
                        boolean needCreateToken = getIntent().getBooleanExtra("intent.extra.needCreateToken", false);
                        boolean needRenewToken = getIntent().getBooleanExtra("intent.extra.renewToken", false);
                        if (AuthSession.getInstance().isLoggedIn() && needCreateToken) {
                            // After payment success, ask if the user wants to save card info for the token.
                            showCreateTokenDialog(sessionId, LsSessionManager.getThirdPartyNo(), orderRefId);
                        } else if (AuthSession.getInstance().isLoggedIn() && needRenewToken){
                            String tokenId = getIntent().getStringExtra("intent.extra.tokenId");
                            String tokenExpry = getIntent().getStringExtra("intent.extra.expiry");
                            // The payment session id is passed as the renewal's payment reference,
                            // with the card type fixed to VISA.
                            renewToken(orderRefId,sessionId,LsSessionManager.getThirdPartyNo(),tokenId,tokenExpry,"VISA");
                        } else {
                            finishWithResult(orderRefId, null);
                        }

                        return;
                    }
                }
            case ERROR:
                break;
        }

        finishWithError();
    }

    private void showCreateTokenDialog(String sessionId, String thirdPartyNo, String orderReferenceId) {
        // The dialog and its click listener are built once, so later calls reuse the arguments
        // captured on the first call.
        if (confirmDialog == null) {
            confirmDialog = ActionDialog.create3(this, (dialog, which) ->
                    onCreateTokenDialogChoice(sessionId, thirdPartyNo, orderReferenceId, dialog, which));
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void onCreateTokenDialogChoice(String sessionId, String thirdPartyNo, String orderReferenceId,
            Dialog dialog, int which) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        // Choice 0 saves the card and choice 1 skips saving; either way the payment itself has
        // already succeeded.
        switch (which) {
            case 0:
                createToken(sessionId, thirdPartyNo, orderReferenceId);
                break;
            case 1:
                finishWithResult(orderReferenceId, null);
                break;
        }
    }

    private void createToken(String sessionId, String thirdPartyNo, String orderReferenceId) {
        // Without a network the payment still finishes as a success, carrying the token-failed
        // message.
        if (!MtrUtils.isNetworkAvailable(this)) {
            finishWithResult(orderReferenceId, getString(R.string.create_token_failed));
            return;
        }

        showLoading();
        PaymentApi.getInstance().createPaymentToken(sessionId, thirdPartyNo).observe(this,
                response -> {
                    handleTokenResult(orderReferenceId, (Resource2<LSOPSPaymentTokenResponse>) response);
                }
        );
    }

    private void handleTokenResult(String orderReferenceId, Resource2<LSOPSPaymentTokenResponse> response) {
        // Every final outcome reports success for the order; only the message differs. SUC_OP_003
        // gives the more-than-five-cards message and SUC_OP_001 the saved message. Other codes,
        // null data (falling through to ERROR) and errors give the failure message.
        switch (response.status) {
            case LOADING:
                return;
            case SUCCESS:
                if (response.data != null) {
                    dismissLoading();

                    if (response.data.statusCode.equalsIgnoreCase("SUC_OP_003")) {
                        finishWithResult(orderReferenceId, getString(R.string.saved_credit_card_state_error_more_than_five_card));
                    } else if (response.data.statusCode.equalsIgnoreCase("SUC_OP_001")) {
                        finishWithResult(orderReferenceId, getString(R.string.ls_sjqr_ticket_success_saved));
                    } else {
                        finishWithResult(orderReferenceId, getString(R.string.create_token_failed));
                    }

                    return;
                }

            case ERROR:
                dismissLoading();
                finishWithResult(orderReferenceId, getString(R.string.create_token_failed));
                return;
        }

        // Reached only for statuses outside the three cases above.
        dismissLoading();
        finishWithResult(orderReferenceId, getString(R.string.create_token_failed));
    }

    private void onAlipayReturned(ActivityResult result) {
        // Clears the launch flag when the external app's result arrives, so later ordinary
        // pauses do not count as another round trip.
        alipayLaunched = false;
    }

    private void onWechatReturned(ActivityResult result) {
        wechatLaunched = false;
    }

    private void renewToken(String orderRefId,String paymentReferenceId,String thirdPartyNo,String tokenId,String tokenExpiry,String cardType) {
        // As with token creation, a missing network still reports payment success, with the
        // renewal-failed message.
        if (!MtrUtils.isNetworkAvailable(this)) {
            finishWithResult(orderRefId, getString(R.string.renew_credit_card_failed));
            return;
        }

        showLoading();
        PaymentApi.getInstance().renewPaymentToken(tokenId,cardType,thirdPartyNo,paymentReferenceId,tokenExpiry).observe(this,
                response -> {
                    handleRenewResult(orderRefId, (Resource2<LSOPSRenewTokenResponse>) response);
                }
        );
    }

    void retrievePaymentDetail(String orderRefId) {
        // Used after a result lookup timeout. It asks the server for the order's summary; when the
        // status is Complete and a transaction id is present, it reruns the normal verification
        // through checkPaymentStatus.
        PaymentApi.getInstance().getPaymentSummary(orderRefId).observe(this,
                new Observer<Resource2<LSOPSPaymentSummaryResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSOPSPaymentSummaryResponse> response) {
                        // Every emission, including LOADING, is logged as JSON.
                        AppLogger.logErrorMessage("setPaymentListener fail","retrievePaymentDetail "+new Gson().toJson(response));
                        switch (response.status) {
                            case LOADING:
                                return;
                            case SUCCESS:
                                if (response.data != null) {
                                    if (response.data.status.equals("Complete")) {
                                        if (response.data.transactionId != null) {
                                            checkPaymentStatus(response.data.transactionId, orderRefId);
                                            return;
                                        }
                                    }
                                }
                            // A SUCCESS that fails any of the checks above falls through to here.
                            case ERROR:
                            default:
                                finishWithError();
                                break;
                        }
                    }
                });
    }

    private void handleRenewResult(String orderReferenceId,Resource2<LSOPSRenewTokenResponse> data){
        // SUCCESS with code SUC_OP_001 reports renewal success. Any other SUCCESS falls into the
        // ERROR case, where ERR_OP_001 asks for a different card and everything else, including
        // null data, gives the generic failure. The payment is reported as successful throughout.
        switch (data.status) {
            case LOADING:
                return;
            case SUCCESS:
                if (data.data != null) {
                    if (data.data.statusCode.equals("SUC_OP_001")) {
                        dismissLoading();

                        finishWithResult(orderReferenceId, getString(R.string.renew_credit_card_success));

                        return;
                    }
                }
            case ERROR:
                if (data.data != null) {
                    if (data.data.statusCode.equals("ERR_OP_001")){
                        dismissLoading();

                        finishWithResult(orderReferenceId, getString(R.string.renew_credit_card_failed_insert_different_card));

                        return;
                    }
                }
                dismissLoading();
                finishWithResult(orderReferenceId, getString(R.string.renew_credit_card_failed));
                return;
        }
        // Reached only for statuses outside the three cases.
        dismissLoading();
        finishWithResult(orderReferenceId, getString(R.string.renew_credit_card_failed));
    }
}
