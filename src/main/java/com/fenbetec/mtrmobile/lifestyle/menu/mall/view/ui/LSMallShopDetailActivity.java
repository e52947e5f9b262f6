/*
 * Shows one mall shop from MallShopViewModel. onCreate initialises the view model from the intent
 * extras and finishes if that fails. Otherwise it binds the layout, sets the shop, starts an
 * inline floor plan download and wires two buttons. The call button opens a confirmation dialog
 * before requesting a phone call. The floor plan button opens LSLocationActivity with the plan URL
 * and optional pin coordinates. Page views go to both UserTracker and AnalyticsTracker.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.LSLocationActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import layoutbinding.ShopDetailBindingImpl;
import app.cyrania.CallPhoneDialog;
import app.cyrania.CarparkServiceDialog;
import app.image.ImageLoadCallback;
import app.image.ImageLoaderFacade;
import app.mall.MallShopViewModel;
import utilV2.AccessibilityUtils;

import java.util.HashMap;
import java.util.Map;

public class LSMallShopDetailActivity extends LifeStyleBaseActivity {

    private MallShopViewModel viewModel;
    private ShopDetailBindingImpl binding;

    /**
     * Sets the shop on the binding and starts the asynchronous floor plan load. It must run after
     * the layout is bound.
     */
    private void initUI() {
        binding.setShop(viewModel.shop);

        loadFloorPlan();
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null &&
                !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(MallShopViewModel.class);
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_shop_detail);

        binding.setLifecycleOwner(this);

        initUI();

        setListener();

        Map<String, String> param = new HashMap<>();
        param.put("mall_name", "" + viewModel.mallTitle);
        // The shop's fields are read without null checks, so a successful init must leave shop
        // non-null. A null shop would throw here.
        param.put("Shop ID", "" + viewModel.shop.uid);
        UserTracker.getInstance().logEvent("Shop Details Page", param);

        Map<String, String> param2 = new HashMap<>();
        param2.put("mall", "" + viewModel.mallTitle);
        param2.put("shop", "" + viewModel.shop.name);
        // Also requires getMTRMallShopCategory to return non-null, or this throws
        // NullPointerException.
        param2.put("shop_category", "" + viewModel.shop.getMTRMallShopCategory().category);
        AnalyticsTracker.getInstance().track2("MallShopDetailPage_3_0", param2);

        // Content Description
        setUpContentDescription();
    }

    public void setListener() {

        // Only a non-null, non-empty contact number opens the dialog, whose text is formatted with
        // the shop name. On confirm, the number is read again and passed to
        // checkPermissionCallPhone. The click is tracked in every case.
        binding.callButton.setOnClickListener(v -> {
            String contactNo = viewModel.shop.contact_no;
            if (contactNo != null && !contactNo.equals("")) {
                String content = String.format(getString(R.string.v3_call_phone_format), viewModel.shop.name);
                String phoneNumber = viewModel.shop.contact_no;
                new CallPhoneDialog(this, content, phoneNumber, new CarparkServiceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        checkPermissionCallPhone(viewModel.shop.contact_no);
                    }
                }).showDialog();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.floorPlanButton.setOnClickListener(v -> {
            // Needs a floor plan href. The shop location is optional, so key_x and key_y are put
            // only when it exists, and LSLocationActivity gets at least key_webURL.
            if (viewModel.shop != null && viewModel.shop.floor_plan != null && viewModel.shop.floor_plan.href != null) {
                Intent intent = new Intent(this, LSLocationActivity.class);
                Bundle bundleData = new Bundle();
                bundleData.putString("key_webURL", viewModel.shop.floor_plan.href);
                if (viewModel.shop.shop_location != null) {
                    bundleData.putFloat("key_x", viewModel.shop.shop_location.bullet_x);
                    bundleData.putFloat("key_y", viewModel.shop.shop_location.bullet_y);
                }
                intent.putExtras(bundleData);
                startActivity(intent);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * Hides the floor plan area first and shows it only once a non-null bitmap arrives. Unlike the
     * button, this path also requires a shop location, and onFailed leaves the area hidden.
     */
    private void loadFloorPlan() {
        binding.floorPlanLayout.setVisibility(View.GONE);
        if (viewModel.shop != null && viewModel.shop.floor_plan != null && viewModel.shop.floor_plan.href != null && viewModel.shop.shop_location != null) {
            // The pin coordinates are copied into finals because the download callback runs later.
            final float x = viewModel.shop.shop_location.bullet_x;
            final float y = viewModel.shop.shop_location.bullet_y;
            String mFloorPlanHref = viewModel.shop.floor_plan.href;
            // An href that is non-null but empty skips the download, so the area stays hidden.
            if (!TextUtils.isEmpty(mFloorPlanHref)) {
                ImageLoaderFacade.downloadBitmap(this,
                        app.config2.AppConfig.serverUrl(mFloorPlanHref),
                        new ImageLoadCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                if (bitmap != null) {
                                    binding.floorPlanLayout.setVisibility(View.VISIBLE);

                                    binding.floorPlanView.setImage(ImageSource.bitmap(bitmap));
                                    binding.floorPlanView.setPin(new PointF(x, y));
                                    binding.floorPlanView.setMinScale(1.1f);
                                }
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
            }
        }
    }

}
