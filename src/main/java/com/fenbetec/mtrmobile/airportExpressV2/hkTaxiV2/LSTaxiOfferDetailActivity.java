/*
 * Shows one taxi offer from TaxiOfferViewModel with a share action. onCreate has the view model
 * init from the intent extras. If that reports nothing found, it shows a non-cancelable not-found
 * dialog and never sets the layout; otherwise it binds the layout, then sets up listeners and
 * accessibility text. When the offer has to be fetched, a one-shot observer on the loader fills in
 * the offer and title or shows the same dialog. A non-empty needBackTo extra is handed back with
 * result code 612 on back press and on each not-found exit.
 */
package com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.ShopDetailActionBinding;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import taxi.TaxiOfferViewModel;
import utilV2.AccessibilityUtils;

public class LSTaxiOfferDetailActivity extends LifeStyleBaseActivity {

    private ShopDetailActionBinding binding;
    private TaxiOfferViewModel viewModel;
    /**
     * Read from the intent in onCreate. When it is non-empty, it is returned in the result intent
     * whenever the screen closes by back press or a not-found dialog.
     */
    private String needBackTo = null;

    private static void onActionClicked(CallToAction call2Action, LinkConfig linkConfig) {
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initUI() {
        binding.appBar.setBackgroundColor(getColor(R.color.ui_2_title_color));
    }

    /**
     * With neither needBackTo nor a TaxiOfferUID extra, the offer is read straight from
     * taxiOfferLiveData and only the title is copied; a null offer gives a null title. In every
     * other case the offer comes from the loader.
     */
    private void setListener() {
        binding.footerButton.setOnActionListener(LSTaxiOfferDetailActivity::onActionClicked);
        if (TextUtils.isEmpty(needBackTo) && TextUtils.isEmpty(getIntent().getStringExtra("TaxiOfferUID"))) {
            TaxiOffer offer = viewModel.taxiOfferLiveData.getValue();
            viewModel.title.setValue(offer != null ? offer.title : null);
        } else {
            // Tied to this activity's lifecycle. This observer removes itself after the
            // first result that is not LOADING, whether it carries data or not.
            viewModel.loader.observe(this, new Observer<Resource2<TaxiOffer>>() {
                @Override
                public void onChanged(Resource2<TaxiOffer> resource) {
                    // Null and LOADING emissions are ignored, so the observer waits for a finished
                    // result before acting or removing itself.
                    if (resource == null || resource.status == Resource2.Status.LOADING)
                        return;

                    if (resource.data != null) {
                        viewModel.taxiOfferLiveData.setValue(resource.data);
                        viewModel.title.setValue(resource.data.title);
                    } else {
                        new ApiErrorDialogs.DialogBuilder(LSTaxiOfferDetailActivity.this)
                                .setTitle(getString(R.string.ls_content_not_found))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.Button_OK), (dialogInterface, i) -> {
                                    if (!TextUtils.isEmpty(needBackTo)) {
                                        Intent mIntent = new Intent();
                                        mIntent.putExtra("needBackTo", needBackTo);
                                        setResult(612, mIntent);
                                    }
                                    finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                }).show();

                    }
                    viewModel.loader.removeObserver(this);
                }
            });
        }
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibleRole(this.binding.appBar.titleTextView, getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.HEADING, mContext);
            AccessibilityUtils.setAccessibleRole(this.binding.appBar.backButton, getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    /**
     * The 612 result is set before returning false, so it is already in place however the base
     * class goes on to close the screen.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!TextUtils.isEmpty(needBackTo)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("needBackTo", needBackTo);
            setResult(612, mIntent);
        }
        return false;
    }

    /**
     * Shares the offer title with a deep link made of AppConfig.deepLinkPrefix, "taxi_offer/?id="
     * and the offer uid; for example, uid 42 gives prefix + "taxi_offer/?id=42". It does nothing
     * until an offer is present.
     */
    public void onClickShareButton(View view) {
        if (viewModel.taxiOfferLiveData.getValue() != null) {
            String deepLink = AppConfig.deepLinkPrefix + "taxi_offer/?id=" + viewModel.taxiOfferLiveData.getValue().uid;

            DeepLinkHandler.getInstance().shareText(this,
                    viewModel.taxiOfferLiveData.getValue().title,
                    String.format("\n%s", deepLink));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(TaxiOfferViewModel.class);
        boolean isFound = viewModel.init(getIntent().getExtras());
        needBackTo = getIntent().getStringExtra("needBackTo");
        // When nothing is found, the layout is never set, so binding stays null and setListener
        // and setUpContentDescription are never reached.
        if (!isFound) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getString(R.string.ls_content_not_found))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), (dialogInterface, i) -> {
                        if (!TextUtils.isEmpty(needBackTo)) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("needBackTo", needBackTo);
                            setResult(612, mIntent);
                        }
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }).show();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_taxi_offer_detail);
            binding.setModel(viewModel);
            binding.setLifecycleOwner(this);

            initUI();
            setListener();
            setUpContentDescription();
        }
    }
}
