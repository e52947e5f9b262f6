/*
 * Shows the account cancellation terms as HTML in a WebView with an optional banner, and puts the
 * cancel request behind an agree toggle and a confirmation dialog. Confirming clears the local
 * access token and device session id, then observes a cancellation request from the view model. A
 * success that carries session data opens mobile verification, and a result code of 1 from a child
 * screen opens the result screen and finishes this one. Links tapped inside the terms go to the
 * deep link handler instead of loading in place.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSAccountCancellationResultActivity;
import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.LSMobileVerificationActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAccountCancellation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSessionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.ui.binding.AccountCancellationBinding;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import app.image.ImageLoaderFacade;
import app.viewmodel4.AccountCancellationViewModel;

public class LSAccountCancellationActivity extends LifeStyleBaseActivity {

    private AccountCancellationBinding binding;
    private AccountCancellationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().logEvent("Personal Settings > AccountCancellation", null);
        viewModel = ViewModelProviders.of(this).get(AccountCancellationViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_account_cancellation);

        // The agree flag is reset on every onCreate, even when the view model is retained, so it
        // matches the unticked icon drawn on the next line.
        viewModel.pending = false;
        binding.agreeCheck.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.v3_filter_untick_icon), null, null, null);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                HockeyAppLogManager.getInstance().trackAccountCancellationTerms();
                DeepLinkHandler.getInstance().handleDeepLink(LSAccountCancellationActivity.this, Uri.parse(url));
                // Returning true stops the WebView from navigating, so the terms page stays loaded
                // while the link is opened through the deep link handler.
                return true;
            }
        });

        // A null entry is passed through as well, and it shows a not-found dialog instead of
        // content.
        viewModel.entry.observe(this, entry -> showCancellationContent(entry));

        binding.agreeCheck.setOnClickListener(v -> {
            // Each tap flips the flag, and both the tick icon and the confirm button's enabled
            // state follow it; for example, going from false to true draws the tick and enables
            // the button.
            viewModel.pending = !viewModel.pending;
            binding.agreeCheck.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(viewModel.pending ? R.drawable.v3_filter_tick_icon : R.drawable.v3_filter_untick_icon),
                null,
                null,
                null
            );
            binding.confirmButton.setEnabled(viewModel.pending);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.confirmButton.setOnClickListener(this::showConfirmDialog);
    }

    private void showConfirmDialog(View view) {
        // The dialog is built only while the agree flag is true, but the click is tracked either
        // way.
        if (viewModel.pending) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setConfirmText(this.getString(R.string.Button_Confirm_2));
            builder.setCancelText(this.getString(R.string.Button_BACK));
            builder.setCanceledOnTouchOutside(false);
            builder.setTitle(this.getString(R.string.v3_pro_account_cancellation_dialog_title));
            builder.setMessage(this.getString(R.string.v3_pro_account_cancellation_dialog_desc));
            builder.setOnActionListener(new AccountCancellationListener(this));
            CommonDialog dialog = builder.build();
            dialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code; a result of 1 from any child,
        // including the verification screen started with 1001, starts the result screen and
        // finishes this activity so Back does not return to it.
        if (resultCode == 1) {
            startActivity(new Intent(this, LSAccountCancellationResultActivity.class));
            finish();
        }
    }

    private void showCancellationContent(LSAccountCancellation content) {
        if (content != null) {
            // The analytics hook gets the same HTML and arguments before the WebView itself loads
            // it.
            JSHookAop.loadData(binding.webView, content.content, "text/html", "UTF-8");
            binding.webView.loadData(content.content, "text/html", "UTF-8");
            // The banner is optional; a placeholder shows until the image loads, and with no image
            // the banner view is left untouched.
            if(content.image != null) {
                ImageLoaderFacade.requestFor(content.image.url).placeholder(R.drawable.no_image).into(binding.bannerImage);
            }
        } else {
            // A non-cancelable dialog whose OK button has no listener of its own, so the screen
            // stays open behind it.
            ApiErrorDialogs.DialogBuilder dialogBuilder = new ApiErrorDialogs.DialogBuilder(this);
            dialogBuilder.setTitle(getString(R.string.ls_content_not_found))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Button_OK), null).show();
        }
    }

    void requestCancellation() {
        showLoading();
        // The tokens are cleared before the request starts, so they are gone whatever the
        // request's outcome.
        AuthSession.getInstance().clearAccessToken();
        AuthSession.getInstance().clearDeviceSessionId();
        // The returned LiveData is observed against this activity's lifecycle, and each call
        // observes it again.
        viewModel.buildCancellationRequest()
            .observe(this, response -> handleCancellationResponse((Resource) response));
    }

    private void handleCancellationResponse(Resource response) {
        // LOADING updates are ignored so the loading indicator stays up until a final status
        // arrives.
        if (response.status == Resource.Status.LOADING) {
            return;
        }

        dismissLoading();
        if (response.status == Resource.Status.SUCCESS) {
            Object data = response.data;
            // A success with no payload, or with an empty data field, falls through to the error
            // dialog just like a failed status.
            if (data != null && ((LSCRMResponse) data).data != null) {
                LSCRMMemberSessionResponse session = (LSCRMMemberSessionResponse) ((LSCRMResponse) data).data;
                navigateToVerification(session.verificationSession, session.verifyCodePrefix);
                return;
            }
        }
        ApiErrorDialogs.showError(this, response);
    }

    private void navigateToVerification(String verificationSession, String verifyCodePrefix) {
        Intent intent = new Intent(getApplicationContext(), LSMobileVerificationActivity.class);
        Bundle bundle = new Bundle();
        // USER_FLOW carries this class's simple name so the verification screen can tell which
        // flow started it.
        bundle.putString("USER_FLOW", LSAccountCancellationActivity.class.getSimpleName());
        bundle.putString("VERIFICATION_SESSION", verificationSession);
        bundle.putString("VERIFY_CODE_PREFIX", verifyCodePrefix);
        bundle.putBoolean("NeedSaveVersion", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * A two-button prompt: cancel has no listener, and OK runs the given listener.
     */
    private void showDialog(DialogInterface.OnClickListener listener) {
        new ApiErrorDialogs.DialogBuilder(this)
            .setFooter(getString(R.string.prompt_account_cancellation_title))
            .setTitle(getString(R.string.prompt_account_cancellation_message))
            .setNegativeButtonRes(R.string.dialog_cancel, null)
            .setPositiveButtonRes(R.string.dialog_ok, listener)
            .show();
    }
}
