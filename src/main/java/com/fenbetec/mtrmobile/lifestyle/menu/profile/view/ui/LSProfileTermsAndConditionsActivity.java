/*
 * Shows terms content in one of three ways, picked from the launching intent. KEY_TNC_LINK loads a
 * web page, KEY_TNC loads an HTML string, and with neither, KEY_TNC_TYPE chooses sections that
 * TermsAndConditionsViewModel builds into styled text. A link wins over text, and the view model
 * is created only in the third case. The header is the intent's title or a default string, and
 * some link and type values override it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import profilebinding.ProfileTermsAndConditionsBinding;
import app.viewmodel4.TermsAndConditionsViewModel;

import utilV2.AccessibilityUtils;

public class LSProfileTermsAndConditionsActivity extends LifeStyleBaseActivity {

    private ProfileTermsAndConditionsBinding binding;

    private String tncText;
    private TermsAndConditionsViewModel viewModel;
    private String tncLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tncText = getIntent().getStringExtra("KEY_TNC");
        tncLink = getIntent().getStringExtra("KEY_TNC_LINK");
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_profile_terms_and_conditions);
        binding.setLifecycleOwner(this);
        initUI();
        setListener();
        setUpContentDescription();
    }

    private void initUI() {
        String title = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to the default header string.
        if (TextUtils.isEmpty(title)) {
            binding.header.setText(R.string.mgm_terms_and_conditions_detail_page_header);
        } else {
            binding.header.setText(title);
        }
        if (!TextUtils.isEmpty(tncLink)) {
            // For these two exact links the header is blanked, overriding the title set above.
            if (tncLink.equals("http://www.railway.example/know-more-en.html") || tncLink.equals("http://www.railway.example/know-more-ch.html")) {
                binding.header.setText("");
            }
            // The web view replaces the text container. JavaScript, zoom controls, overview mode
            // and wide viewport are turned on for the linked page.
            binding.textContainer.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setAllowFileAccess(true);
            binding.webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl( url);
                    return true;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            JSHookAop.loadUrl(binding.webView, tncLink);
            binding.webView.loadUrl(tncLink);
        } else {
            if (!TextUtils.isEmpty(tncText)) {
                binding.textContainer.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
                WebView webView = binding.webView;
                // The HTML text loads as UTF-8 with no base URL.
                JSHookAop.loadDataWithBaseURL(webView, null, tncText, "text/html", "utf-8", null);
                webView.loadDataWithBaseURL(null, tncText, "text/html", "utf-8", null);
            } else {
                String type = getIntent().getStringExtra("KEY_TNC_TYPE");
                // The type extra is split on commas into section names, e.g. "a,b" gives two
                // entries. An empty or missing type leaves an empty array.
                String[] types = new String[0];
                if (!TextUtils.isEmpty(type)) {
                    types = type.split(",");
                    // Only the exact value "pics" logs the PICS page. Every other non-empty value
                    // logs the terms page, and "account_deletion" also sets the same header as
                    // "pics".
                    if (type.equals("pics")) {
                        binding.header.setText(R.string.pro_personal_information_collection_statement_button_local);
                        UserTracker.getInstance().logEvent("PICS Page", null);
                    } else {
                        if (type.equals("account_deletion")) {
                            binding.header.setText(R.string.pro_personal_information_collection_statement_button_local);
                        }
                        UserTracker.getInstance().logEvent("Terms of use Page", null);
                    }
                }
                // selectedSections receives the section names. Each termsContent value is cast to
                // SpannableStringBuilder and shown in contentText, where LinkMovementMethod makes
                // its link spans tappable.
                viewModel = ViewModelProviders.of(this).get(TermsAndConditionsViewModel.class);
                viewModel.selectedSections.setValue(types);
                binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                viewModel.termsContent.observe(this, (data) -> {
                    showFormattedText((SpannableStringBuilder)data);
                });
            }
        }
    }

    private void showFormattedText(SpannableStringBuilder content) {
        binding.contentText.setText(content);
    }

    private void setUpContentDescription() {
        // Accessibility labels are set only while the app's current activity exists and is not
        // finishing, and they use the application context.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityText(binding.header.title, getString(R.string.mgm_terms_and_conditions_detail_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
            AccessibilityUtils.setAccessibilityText(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getAppContext());
        }
    }

    public void setListener() {
    }
}
