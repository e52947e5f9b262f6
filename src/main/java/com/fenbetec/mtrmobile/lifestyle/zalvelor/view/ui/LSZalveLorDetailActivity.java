/*
 * Shows the transaction history screen. ZalveLorDetailViewModel is set up from the launching
 * intent's extras, which LSZalveLorActivity fills with the transaction list and sometimes an id.
 * The view model and a ZalveLorAdapter are then bound to the layout. The points-to-note text gets
 * an underlined link that opens a promotion page in InAppWebBrowser, in English or Chinese
 * depending on the app language.
 */
package com.fenbetec.mtrmobile.lifestyle.zalvelor.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorDetailViewModel;
import com.fenbetec.mtrmobile.tools.AppUtils;

import activitybinding.ActivityCitySaverDetailBinding;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;
import utilV2.AccessibilityUtils;

public class LSZalveLorDetailActivity extends LifeStyleBaseActivity {
    private ActivityCitySaverDetailBinding binding;
    private ZalveLorDetailViewModel viewModel;
    private ZalveLorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new ZalveLorAdapter();
        adapter.setLifecycleOwner(this);
        viewModel = ViewModelProviders.of(this).get(ZalveLorDetailViewModel.class);
        // init runs before the binding is created, so the layout first binds to a view model that
        // already holds the passed extras.
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_city_saver_detail);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // With nested scrolling off, the transaction list does not take part in nested scrolling
        // with its parent.
        binding.transactionList.setNestedScrollingEnabled(false);
        // Only the hyperlink_click_here part of the points-to-note text is underlined and
        // clickable, and a tap leads to openPromoDetails.
        AppUtils.setUnderlinedLink(binding.pointsToNoteText,
                getString(R.string.e1_points_to_note),
                getString(R.string.hyperlink_click_here),
                () -> {
                    onHyperlinkClick();
                });
        setUpContentDescription();
    }

    private void setUpContentDescription() {
        // Accessibility labels are set only while some current activity exists and is not
        // finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityLabel(binding.header.titleText,
                    getString(R.string.e1_city_saver_history_header_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
            AccessibilityUtils.setAccessibilityLabel(binding.header.backButton, getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        }
    }

    private void onHyperlinkClick() {
        openPromoDetails();
    }

    private void openPromoDetails() {
        Intent intent = new Intent(this.getApplicationContext(),InAppWebBrowser .class);

        Bundle bundle = new Bundle();
        // AppUtils.isEnglish chooses the English page; otherwise the Chinese page is used. The
        // browser receives the address under the "key_webURL" bundle key.
        String url =  AppUtils.isEnglish() ? "http://www.railapp.example/promo-details-en.html" :
                "http://www.railapp.example/promo-details-ch.html";
        bundle.putString("key_webURL", url);

        intent.putExtras(bundle);

        startActivity(intent);
    }
}
