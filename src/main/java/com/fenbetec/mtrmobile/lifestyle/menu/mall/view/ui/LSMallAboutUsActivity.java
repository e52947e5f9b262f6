/*
 * Shows a mall's about-us page from a MallViewModel that is set up from the intent extras. If init
 * returns false, the activity simply finishes without inflating a layout. On success it binds the
 * layout, wires the click handlers, then logs a mall-visit event and an About Us tracker event
 * carrying the mall name. The social icons and the address row open external apps through
 * ACTION_VIEW intents. The two hotline rows open a call dialog whose callback passes the chosen
 * number to the base class's checkPermissionCallPhone.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import app.binding.mall.DataBindingBase;
import app.cyrania.CallPhoneDialog;
import app.mall2.MallViewModel;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class LSMallAboutUsActivity extends LifeStyleBaseActivity {
    private DataBindingBase binding;
    private MallViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MallViewModel.class);
        boolean init = viewModel.init(getIntent().getExtras());
        if (!init) {
            finish();
        } else {
            // The layout is inflated only after a successful init, so binding stays null on the
            // finish path.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_about_us);
            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(this);

            setListener();
            logMallVisit();
            Map<String, String> map = new HashMap<>();
            map.put("mall_name", viewModel.mallName);
            UserTracker.getInstance().logEvent("About Us", map);
        }
    }

    public void setListener() {
        // The icon is added only when a link exists, and the click handler checks again before
        // opening the link with ACTION_VIEW.
        if (viewModel.mall != null && !TextUtils.isEmpty(viewModel.mall.getFacebookLink()))
            binding.actionBar.addRightIcon(R.drawable.v3_icon_tapbar_facebook_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel.mall != null && !TextUtils.isEmpty(viewModel.mall.getFacebookLink())) {
                        Uri uri = Uri.parse(viewModel.mall.getFacebookLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        if (viewModel.mall != null && !TextUtils.isEmpty(viewModel.mall.getInstagramLink()))
            binding.actionBar.addRightIcon(R.drawable.v3_icon_tapbar_instagram_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel.mall != null && !TextUtils
                            .isEmpty(viewModel.mall.getInstagramLink())) {
                        Uri uri = Uri.parse(viewModel.mall.getInstagramLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        binding.addressText.setOnClickListener((v) -> {
                    if (viewModel.mall != null && !TextUtils.isEmpty(viewModel.mall.address)) {
                        // The address is URI-encoded into the q parameter; for example, "1 Main
                        // St" becomes q=1%20Main%20St.
                        Uri uri = Uri.parse("http://maps.google.com?q=" + Uri.encode(viewModel.mall.address));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Tries the Google Maps package first. If that app is missing, the retry
                        // drops the package so any handler of the URI can open it, and the toast
                        // is shown only when no app accepts it.
                        intent.setPackage("com.google.android.apps.maps");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            try {
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (ActivityNotFoundException innerEx) {
                                Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        binding.customerServiceText.setOnClickListener((v) -> {
                    // Nothing opens when the hotline is empty. Otherwise the dialog shows a
                    // message formatted with the mall name and receives callCustomerServiceHotline
                    // as its callback.
                    if (!TextUtils.isEmpty(viewModel.mall.customerServiceHotline)) {
                        String message = String.format(getString(R.string.mm_about_us_customer_call_service_hotline),
                                viewModel.mallName);
                        new CallPhoneDialog(this, message, viewModel.mall.customerServiceHotline,
                                this::callCustomerServiceHotline).showDialog();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        binding.leasingText.setOnClickListener((v) -> {
                    // Works like the customer-service row, but uses the leasing hotline, the
                    // leasing message and callLeasingHotline.
                    if (!TextUtils.isEmpty(viewModel.mall.leasingHotline)) {
                        String message = String.format(getString(R.string.mm_about_us_call_leasing_hotline),
                                viewModel.mallName);
                        new CallPhoneDialog(this, message, viewModel.mall.leasingHotline, this::callLeasingHotline)
                                .showDialog();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
    }


    private void logMallVisit() {
        HashMap<Object, Object> hashMap = HockeyAppLogManager.getInstance().buildProperties();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing title is stored as "".
        hashMap.put("mall", !TextUtils.isEmpty(viewModel.mall.title) ? viewModel.mall.title : "");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MTR_MALLS);
    }

    private void callCustomerServiceHotline() {
        // Reads the hotline when the callback runs, not when the dialog was built, and passes it
        // to the base class's permission-checking call.
        checkPermissionCallPhone(viewModel.mall.customerServiceHotline);
    }

    private void callLeasingHotline() {
        checkPermissionCallPhone(viewModel.mall.leasingHotline);
    }
}
