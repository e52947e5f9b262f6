/*
 * Shows a titled page of HTML text in a WebView, with an optional banner image above it. In
 * onCreate the content source is chosen. A TnC parcel passed under KEY_OFFER_TNC is pushed into
 * the view model and comes back through its termsAndConditions LiveData to showTncContent.
 * Otherwise a comma-separated KEY_COPIES_TYPES extra becomes the list handed to fetchMalls, whose
 * mallResult LiveData delivers a CMS copy entry. setListener registers both observers, and both
 * end in the same base64 WebView load.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import binding.LsCopiesBinding;
import app.carpark.CarparkMallViewModel;
import app.image.ImageLoaderFacade;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSCopies;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.TnC;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utilV2.AccessibilityUtils;

public class LSCopiesActivity extends LifeStyleBaseActivity {
    private LsCopiesBinding binding;
    private String title;
    /**
     * Copy types split from KEY_COPIES_TYPES. Only the else branch in onCreate assigns this, so it
     * stays null when a T&C parcel is present.
     */
    private List<String> copyTypes;
    private CarparkMallViewModel viewModel;

    private void initUI() {
        binding.appBar.titleView.setText(title);
        binding.appBar.rightIcon.setVisibility(View.GONE);
        binding.appBar.leftIcon.setVisibility(View.GONE);
        binding.appBar.backLayout.setOnClickListener(v -> {
            onBackClick(v);
        });
        // Text zoom is fixed at 100 so the system font-size setting does not rescale the HTML, and
        // the page opens at a 250 percent initial scale.
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.setInitialScale(250);
    }
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showTncContent(TnC tnC) {
        if (tnC != null) {

            // The banner is shown only when the image has a non-empty URL; otherwise it keeps the
            // visibility set by the layout. It is loaded at full screen width.
            if (tnC.getImage() != null && !TextUtils.isEmpty(tnC.getImage().getUrl())) {
                String src = tnC.getImage().getUrl();
                int width = ScreenUtils.getScreenWidth(this);

                ImageLoaderFacade.loadWithPlaceholder(binding.bannerImage, src, width);
                binding.bannerImage.setVisibility(View.VISIBLE);
            }


            if (!TextUtils.isEmpty(tnC.getContent())) {
                // The HTML is base64-encoded so that loadData treats characters such as '#' or '%'
                // as content rather than URL syntax. getBytes uses the platform default charset.
                String content = Base64.encodeToString(tnC.getContent().getBytes(), Base64.NO_PADDING);
                WebView webView = binding.webView;
                // The analytics hook receives the same arguments as the real WebView load on the
                // next line.
                JSHookAop.loadData(webView, content, "text/html", "base64");
                webView.loadData(content, "text/html", "base64");
            }
        }
    }

    private void setUpContentDescription() {
        // Labels are skipped when no activity is current or the current one is already finishing.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) return;

        AccessibilityUtils.setContentDescription(binding.appBar.titleView, title, AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
        AccessibilityUtils.setContentDescription(binding.appBar.backLayout, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_copies1);
        binding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(CarparkMallViewModel.class);

        title = getIntent().getStringExtra("KEY_TITLE");
        // A T&C parcel takes priority, and copy types are read only when it is absent.
        if(getIntent().getParcelableExtra("KEY_OFFER_TNC") != null){
            viewModel.setTermsAndConditions((TnC) getIntent().getParcelableExtra("KEY_OFFER_TNC"));
        }else {
            String stringCopyTypes = getIntent().getStringExtra("KEY_COPIES_TYPES");
            copyTypes = new ArrayList<>();
            if (!TextUtils.isEmpty(stringCopyTypes)) {
                // Example: "tnc,privacy," splits into [tnc, privacy] because String.split drops
                // trailing empty strings, while "a,,b" keeps an empty middle entry.
                String[] resultTypes = stringCopyTypes.split(",");
                Collections.addAll(copyTypes, resultTypes);
            }
        }
        initUI();
        setListener();
        setUpContentDescription();

        // This runs on both paths, after setListener has attached the observers.
        viewModel.fetchMalls(copyTypes);

    }

    public void setListener() {
        viewModel.mallResult.observe(this, result -> {
            // Only a SUCCESS status with non-null data and a non-null entry changes the page.
            // Other statuses and empty responses leave the WebView as it was.
            Resource2 resource = (Resource2) result;
            if (resource.status == Resource.Status.SUCCESS) {
                if (resource.data != null) {
                    LSCopies copies = ((LSCMSCopiesResponse) resource.data).getEntry();
                    if (copies != null) {
                        String content = Base64.encodeToString(copies.content.getBytes(), Base64.NO_PADDING);

                        WebView webView = binding.webView;
                        JSHookAop.loadData(webView, content, "text/html", "base64");
                        webView.loadData(content, "text/html", "base64");
                    }
                }
            }
        });
        viewModel.termsAndConditions.observe(this, tnC -> {
            showTncContent(tnC);
        });
    }
}
