/*
 * Shows a PDF, whose address arrives in the "pdf" extra, inside a WebView through the embedded
 * Google Drive viewer. onCreate binds the layout and turns on zoom and JavaScript. It installs a
 * WebViewClient that keeps any link the page opens inside this WebView. Every load, first and
 * later, goes through JSHookAop.loadUrl and then WebView.loadUrl. Accessibility labels are set
 * last, once the toolbar is bound.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import layoutbinding.ActivityLsShopLocationBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import utilV2.AccessibilityUtils;

public class LSShopLocationActivity extends LifeStyleBaseActivity {
    private ActivityLsShopLocationBinding binding;

    private void setListener() {

    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        // The toolbar title is announced as a heading with its own spoken text. The back button
        // uses the shared back label.
        AccessibilityUtils.setAccessibility(binding.toolbar.title, getString(R.string.ls_station_shop_station_retail_shop_detail_location_title_vi), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        AccessibilityUtils.setAccessibility(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_shop_location);
        binding.setLifecycleOwner(this);

        setListener();

        // Built-in zoom controls plus zoom support let the user pinch-zoom the document.
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView,
                                                    String url) {
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
                return true;
            }
        });
        // Shows the PDF through the embedded Google Drive viewer
        String url = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(getIntent()
                .getStringExtra("pdf"));
        // Uri.encode keeps the extra's own reserved characters inside the url parameter. For
        // example, "a.pdf?x=1" is sent as "a.pdf%3Fx%3D1".
        JSHookAop.loadUrl(binding.webView, url);
        binding.webView.loadUrl(url);
        // This runs after setContentView, because it reads binding.toolbar.
        setUpContentDescription();
    }
}
