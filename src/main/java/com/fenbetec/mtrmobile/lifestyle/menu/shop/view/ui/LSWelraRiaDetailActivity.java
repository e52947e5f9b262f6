/*
 * Shows the detail screen for one shop record that the view model loads from the intent extras,
 * and closes at once if that load fails. After the load, onCreate inflates the data-bound layout
 * and then runs four setup steps in order: title and screen tracking, the phone-tap listener, an
 * analytics event, and accessibility labels. Every step reads the shop from viewModel.welraRia, so
 * each one depends on init having succeeded and on the binding already existing.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.cyrania.CallPhoneDialog;
import app.cyrania.CarparkServiceDialog;
import app.shop.binding.ViewBindingBase;
import app.priredor.WelraRiaDetailViewModel;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.HashMap;

public class LSWelraRiaDetailActivity extends LifeStyleBaseActivity {

    private WelraRiaDetailViewModel viewModel;
    private ViewBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(WelraRiaDetailViewModel.class);
        // A false result from init means the extras could not be used, so finishing and returning
        // keeps the binding and setup steps below from running without data.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return ;
        }
        // The layout has to be set before initUI and setListener, because both reach views through
        // binding. Setting the lifecycle owner lets LiveData in the view model update the bound
        // views.
        binding = (ViewBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_ls_station_shop_detail);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        initUI();
        setListener();
        logShopAnalytics();
        setUpContentDescription();
    }

    private void initUI() {
        WelraRia mShop = viewModel.welraRia;
        String mStationID = getIntent().getStringExtra("station_id");
        String categoryId = getIntent().getStringExtra("categoryId");

        // When there is no shop, the screen is still tracked, with an empty shop name. In both
        // branches a null category id is sent as an empty string, so the tracker never receives
        // null for it.
        if (mShop != null) {
            binding.appBar.setText(mShop.name);

            AnalyticsTracker.trackStationShopsDetail(
                    mStationID,
                    mShop.name,
                    categoryId == null? "":categoryId
            );
        } else {

            AnalyticsTracker.trackStationShopsDetail(
                    mStationID,
                    "",
                    categoryId == null? "":categoryId
            );
        }
    }

    private void setListener() {
        LSWelraRiaDetailActivity activity = LSWelraRiaDetailActivity.this;
        // A tap on the phone field shows nothing when contact_no is null or empty. Otherwise it
        // opens a confirmation dialog whose title is the format string filled with the shop name.
        // The click is reported to the analytics helper in both cases.
        binding.tvPhone.setOnClickListener(view -> {
            String phoneNo = viewModel.welraRia.contact_no;
            if (phoneNo != null && !phoneNo.equals("")) {
                String title = String.format(getString(R.string.v3_call_phone_format), viewModel.welraRia.name);
                String phone = viewModel.welraRia.contact_no;
                CarparkServiceDialog.OnConfirmListener listener = new CarparkServiceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The number is read from the view model again when the user confirms,
                        // rather than reusing the phone local. The permission-checked call only
                        // starts from this confirm callback.
                        checkPermissionCallPhone(viewModel.welraRia.contact_no);
                    }
                };
                CallPhoneDialog dialog = new CallPhoneDialog(activity, title, phone, listener);
                dialog.showDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void logShopAnalytics() {
        // Each property falls back to an empty string when its source is null or empty. For
        // example, a shop whose category has an empty title gives shopType "".
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();

        String station = "";
        if (!TextUtils.isEmpty(viewModel.getStationName())) {
            station = viewModel.getStationName();
        }

        properties.put("station", station);

        String shopType = "";
        WelraRiaCategory welraRiaCategory = viewModel.welraRia.getWelraRiaCategory();
        if (welraRiaCategory != null) {
            if (!TextUtils.isEmpty(welraRiaCategory.title)) {
                shopType = welraRiaCategory.title;
            }
        }

        properties.put("shopType", shopType);

        String shop = "";
        if (!TextUtils.isEmpty(viewModel.welraRia.name)) {
            shop = viewModel.welraRia.name;
        }

        properties.put("shop", shop);
        
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MTR_SHOPS);
    }

    private void setUpContentDescription() {
        // The labels are applied only while the application reports a current activity that is not
        // finishing.
        if(MTRMobileApplication.getCurrentActivity() != null && !(MTRMobileApplication.getCurrentActivity().isFinishing())) {
            AccessibilityUtils.setDescriptionAndRole(binding.appBar.titleTextView, getString(R.string.shop_shop_detail_header_vi), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
            AccessibilityUtils.setDescriptionAndRole(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }
}
