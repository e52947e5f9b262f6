/*
 * Shows the detail page of one car park promotion using its own CarparkPromotionViewModel, which
 * is built from the intent extras. If init returns false, the activity finishes before inflating
 * anything. Otherwise it binds the layout, logs a page-view analytics event that carries the mall
 * title, and sets accessibility labels on the toolbar back button and title.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import app.binding.main.PromotionBaseBinding;

import java.util.HashMap;
import java.util.Map;

import app.mall.CarparkPromotionViewModel;
import utilV2.AccessibilityUtils;

public class LSMallCarParkPromotionDetailActivity extends LifeStyleBaseActivity {

    private PromotionBaseBinding binding;
    private CarparkPromotionViewModel viewModel;

    private void setUpContentDescription(){
        // Labels are applied only while the app reports a current activity that is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, this.getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, this.getString(R.string.cr1_promotion_scheme_vi), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
    }
    // ===> actions
    public void onClickShareButton(View view) {
        MTRMallCarpark.CarparkPromotion promotion = viewModel.carparkPromotion;
    }

    // ===> Interfaces
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(CarparkPromotionViewModel.class);
        // The early return matters: without it, binding and analytics would run on a closing
        // activity with a view model that failed to initialise.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return;
        }

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_carpark_promotion_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        Map<String, String> parameters = new HashMap();
        // Read only after init succeeded, so the value comes from the view model's state built
        // from the extras.
        parameters.put("mall_name", viewModel.mallTitle);
        AnalyticsTracker.getInstance().logEvent("Parking Promotion Details Page", parameters);

        //==> accessibility
        setUpContentDescription();
    }
}
