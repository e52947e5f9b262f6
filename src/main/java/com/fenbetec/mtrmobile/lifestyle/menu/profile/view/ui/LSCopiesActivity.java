/*
 * Shows a titled HTML page in a WebView, taken either from a terms-and-conditions object passed in
 * the intent or from content fetched for a list of copy types. With a TnC extra, the view model's
 * tnc LiveData drives loadTnc. Otherwise the comma-separated KEY_COPIES_TYPES string is split into
 * a list, and requestCarparks delivers its response through resultSink. Both paths encode the HTML
 * as Base64 before loading it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSCopies;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.TnC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.databinding3.CopiesBinding;
import app.image.ImageLoaderFacade;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import app.viewmodel4.StationCarparkViewModel;

public class LSCopiesActivity extends LifeStyleBaseActivity {

    private CopiesBinding binding;
    private String title;
    private List copiesTypes;
    private StationCarparkViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_copies);
        binding.setLifecycleOwner(this);
        viewModel = ViewModelProviders.of(this).get(StationCarparkViewModel.class);
        title = getIntent().getStringExtra("KEY_TITLE");
        // A TnC extra takes priority and leaves copiesTypes null; otherwise "a,b" becomes the list
        // [a, b], and a null or empty string gives an empty list.
        if (getIntent().getParcelableExtra("KEY_OFFER_TNC") != null) {
            viewModel.setTnc((TnC) getIntent().getParcelableExtra("KEY_OFFER_TNC"));
        } else {
            String allString = getIntent().getStringExtra("KEY_COPIES_TYPES");
            copiesTypes = new ArrayList();
            if (!TextUtils.isEmpty(allString)) {
                Collections.addAll(copiesTypes, allString.split(","));
            }
        }

        initUI();
        setListener();
        setUpContentDescription();
        // Runs in both modes, so in the TnC mode the request is made with a null list.
        viewModel.requestCarparks(copiesTypes);

    }

    private void initUI() {
        binding.header.setText(title);
        // Sets an initial zoom of 250 percent for the web content.
        binding.webView.setInitialScale(250);

    }

    public void setListener() {
        viewModel.resultSink.observeEvent(this, result -> handleCopiesResponse((Resource) result));
        // Like resultSink, this observer is tied to the activity lifecycle.
        viewModel.tnc.observe(this, tnc -> loadTnc(tnc));
    }

    private void handleCopiesResponse(Resource response) {
        LSCMSCopiesResponse cmsCopiesResponse;
        // Only a successful response with data and a non-null entry loads anything; errors and
        // loading states leave the WebView as it is.
        if (response.status == Resource.Status.SUCCESS && (cmsCopiesResponse = (LSCMSCopiesResponse) response.data) != null) {
            LSCopies lScmsCopiesResponse = cmsCopiesResponse.getEntry();
            if (lScmsCopiesResponse != null) {
                // The HTML is Base64 encoded and loaded with the base64 encoding, so characters
                // such as # and % reach the WebView unchanged instead of being read as URL syntax;
                // getBytes uses the platform default charset.
                String content = Base64.encodeToString(lScmsCopiesResponse.content.getBytes(), Base64.NO_PADDING);
                JSHookAop.loadData(binding.webView, content, "text/html", "base64");
                binding.webView.loadData(content, "text/html", "base64");
            }
        }
    }

    private void loadTnc(TnC tnc) {
        if (tnc != null) {
            // The banner is made visible only when the TnC has an image with a non-empty URL;
            // otherwise it keeps its layout visibility.
            if (tnc.getImage() != null && !TextUtils.isEmpty(tnc.getImage().getUrl())) {
                ImageLoaderFacade.requestFor(tnc.getImage().getUrl()).into(binding.bannerImage);
                binding.bannerImage.setVisibility(View.VISIBLE);
            }
            // Empty content skips the load, leaving the WebView blank or showing whatever it
            // already had.
            if (!TextUtils.isEmpty(tnc.getContent())) {
                String content = Base64.encodeToString(tnc.getContent().getBytes(), Base64.NO_PADDING);
                JSHookAop.loadData(binding.webView, content, "text/html", "base64");
                binding.webView.loadData(content, "text/html", "base64");
            }
        }
    }

    /**
     * Implemented to provide accessibility for Talk back
     */
    private void setUpContentDescription() {
        // Roles are applied only while some activity is current and not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null
            && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityRole(binding.header.titleTextView, title, AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
            AccessibilityUtils.setAccessibilityRole(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        }
    }
}
