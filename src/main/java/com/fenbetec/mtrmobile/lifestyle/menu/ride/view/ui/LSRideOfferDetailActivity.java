/*
 * Shows one ride offer and handles leaving the screen. onCreate asks the view model to init from
 * the intent extras. If init fails, it shows a "not found" dialog and stops. Otherwise it logs
 * entry, binds the layout and wires the footer button. The screen counts as loaded either at once
 * or after the first finished rideOfferResult. backTo holds the caller's "needBackTo" extra. It is
 * handed back with result code 612 by the back button and by both not-found dialogs. onStop logs
 * the matching exit event.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import app.databinding.rideoffer.RideOfferDetailBinding;
import viewmodel2.RideOfferDetailViewModel;
import utilV2.AccessibilityUtils;

public class LSRideOfferDetailActivity extends LifeStyleBaseActivity {
    /**
     * Assigned only after init succeeds. When init fails, onCreate returns before setContentView,
     * so binding stays null.
     */
    private RideOfferDetailBinding binding;
    private RideOfferDetailViewModel viewModel;
    /**
     * Empty or null means there is no caller target to return. When it is non-empty, every exit
     * through back press or a not-found dialog returns it under the same key.
     */
    private String backTo = null;

    private void setListener() {
        // Each footer action click reports the current offer id and the link type code of the
        // clicked link.
        binding.footerButton.setOnActionListener((actionBtn, linkConfig) -> trackRideOfferClick(actionBtn, linkConfig));

        // With neither a back target nor a "RideOfferUID" extra, the offer is taken to be ready as
        // soon as init has run. Otherwise the screen waits for rideOfferResult to deliver its
        // data.
        if (TextUtils.isEmpty(backTo) && TextUtils.isEmpty(getIntent().getStringExtra("RideOfferUID"))) {
            viewModel.loaded.setValue(true);
        } else {
            // This observer is tied to the activity lifecycle. It stays attached until the
            // first finished result, then removes itself, or until the activity is destroyed.
            viewModel.rideOfferResult.observe(this, new Observer<Resource2<RideOffer>>() {
                @Override
                public void onChanged(Resource2<RideOffer> resource) {
                    // A null resource and any LOADING update are ignored. Any other status,
                    // success or not, is treated as finished.
                    if (resource != null && resource.status != Resource2.Status.LOADING) {

                        // Storing the offer in rideOfferData is what lets onClickShareButton work.
                        // Until then, sharing does nothing.
                        if (resource.data != null) {
                            viewModel.rideOfferData.setValue(resource.data);
                            viewModel.loaded.setValue(true);

                        } else {
                            // No offer came back, so the user is told and the screen closes on OK.
                            // Because the dialog is not cancelable, OK is the only way out.
                            new DialogHelper.AlertDialogBuilder(LSRideOfferDetailActivity.this)
                                    .setMessage(getString(R.string.ls_content_not_found))
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                                        if (!TextUtils.isEmpty(backTo)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("needBackTo", backTo);
                                            setResult(612, intent);
                                        }
                                        finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }).show();
                        }

                        // Removing itself inside onChanged makes this a one-shot handler. Later
                        // emissions on rideOfferResult are not reacted to by this activity.
                        viewModel.rideOfferResult.removeObserver(this);
                    }
                }
            });
        }

    }

    private void setUpContentDescription() {
        // The check is against the application's current activity, not necessarily this one. If it
        // is missing or finishing, no labels are set.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibility(binding.appBar.titleTextView, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        AccessibilityUtils.setAccessibility(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    /**
     * An offerUid of null is sent as the text "null", because of the + "" conversion.
     */
    private void trackRideOfferClick(CallToAction callToAction, LinkConfig linkConfig) {
        Map eventParams = new HashMap();
        eventParams.put("Promotion ID", viewModel.offerUid + "");
        AnalyticsTracker.getInstance().trackEvent("Ride Promotion > Click Button", eventParams);

        // The ride offer id and action type go into the logger's shared map before logEvent is
        // called. This is the same put-then-log order used for entry, exit and share.
        HashMap ho = HockeyAppLogger.getInstance().getLogData();
        ho.put("rideOfferID", viewModel.offerUid);
        ho.put("actionType", linkConfig.getLinkTypeCode());

        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.RIDE_OFFER_ACTION);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed(), which by default finishes the activity.
        if (!TextUtils.isEmpty(backTo)) {
            Intent intent = new Intent();
            intent.putExtra("needBackTo", backTo);
            setResult(612, intent);
        }

        super.onBackPressed();
    }

    /**
     * Nothing happens until rideOfferData holds an offer. For example, contentTypeID 7 and uid 123
     * build SHARE_URL_PREFIX + "7/?id=123". That URL is shared after a newline, with the offer
     * title.
     */
    public void onClickShareButton(View view) {
        RideOffer rideOffer = viewModel.rideOfferData.getValue();

        if (rideOffer != null) {
            String url = AppConfig.SHARE_URL_PREFIX + rideOffer.contentTypeID + "/?id=" + rideOffer.uid;
            DeepLinkHandler.getInstance().shareContent(this, rideOffer.title, String.format("\n%s", url));

            HashMap<String, Object> hashMap = HockeyAppLogger.getInstance().getLogData();
            hashMap.put("rideOfferID", viewModel.offerUid);
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.RIDE_OFFER_SHARE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes from ViewModelProviders, so the same instance survives a
        // configuration change. init is called again on it each time onCreate runs.
        viewModel = ViewModelProviders.of(this).get(RideOfferDetailViewModel.class);

        // init must run first, because the logging below and the tracking both read
        // viewModel.offerUid.
        boolean result = viewModel.init(getIntent().getExtras());
        backTo = getIntent().getStringExtra("needBackTo");

        if (!result) {
            // The OK handler reads backTo when it is clicked, and backTo is already set by then.
            // The return skips all binding and logging for a failed init.
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(getString(R.string.ls_content_not_found))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                        if (!TextUtils.isEmpty(backTo)) {
                            Intent intent = new Intent();
                            intent.putExtra("needBackTo", backTo);
                            setResult(612, intent);
                        }
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
            return;
        }

        // Hockey Log
        HashMap ho = HockeyAppLogger.getInstance().getLogData();
        // enterTime here pairs with the exitTime written in onStop under the same origin, type and
        // id.
        ho.put("enterTime", HockeyAppLogger.getInstance().getCurrentTime());
        ho.put("origin", "Ride");
        ho.put("promoType", "Ride");
        ho.put("promoID", viewModel.offerUid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.PROMO_ENTER);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ride_offer_detail);
        binding.setViewModel(viewModel);
        // With a lifecycle owner, the layout's expressions follow LiveData such as loaded and
        // rideOfferData.
        binding.setLifecycleOwner(this);

        initUI();
        // setListener needs binding.footerButton, so it has to run after setContentView.
        setListener();
        setUpContentDescription();

        // The page view is tracked on every onCreate, including recreation after a configuration
        // change.
        Map eventParams = new HashMap();
        eventParams.put("Promotion ID", viewModel.offerUid + "");
        AnalyticsTracker.getInstance().trackEvent("Ride Promotion Details Page", eventParams);
    }

    @Override
    protected void onStop() {
        // Hockey Log
        HashMap ho = HockeyAppLogger.getInstance().getLogData();
        // onStop runs each time the screen leaves the foreground, so one visit can log several
        // PROMO_EXIT events.
        ho.put("exitTime", HockeyAppLogger.getInstance().getCurrentTime());
        ho.put("origin", "Ride");
        ho.put("promoType", "Ride");
        ho.put("promoID", viewModel.offerUid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.PROMO_EXIT);
        super.onStop();
    }

    private void initUI() {

    }
}
