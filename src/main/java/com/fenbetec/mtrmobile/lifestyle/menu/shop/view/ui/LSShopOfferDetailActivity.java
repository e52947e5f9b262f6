/*
 * Shows one shop offer's detail page. onCreate initialises a WelraRiaOfferViewModel from the
 * intent extras. If that fails, it shows a content-not-found dialog and stops; otherwise it binds
 * the layout and sets listeners. The offer comes either straight from offerParcelLiveData or from
 * the first finished load of offerResource, and both paths copy it into offerLiveData for display.
 * Promo enter and exit events carry timestamps from onCreate and onStop. When the intent has a
 * needBackTo value, back and both error dialogs return it with result code 612.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import shopoffer.ShopOfferDetailBinding;
import app.priredor.WelraRiaOfferViewModel;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import utilV2.AccessibilityUtils;

public class LSShopOfferDetailActivity extends LifeStyleBaseActivity  {

    private ShopOfferDetailBinding binding;
    private WelraRiaOfferViewModel viewModel;
    /**
     * Filled from the needBackTo intent extra in onCreate; null or empty means no result is set on
     * exit.
     */
    private String backTo = null;

    @Override
    protected boolean handleBackPressed() {
        // The result is set only when needBackTo is present, and before the activity finishes, so
        // the caller can receive it.
        if (!TextUtils.isEmpty(backTo)) {
            final Intent intent = new Intent();
            intent.putExtra("needBackTo",this.backTo);
            setResult(612, intent);
        }
        return false;
    }

    public void onClickShareButton(View view) {
        WelraRiaOffer offerDetail = viewModel.offerParcelLiveData.getValue();
        if(offerDetail != null) {
            // For uid "123" the link is the configured prefix followed by "shop_offer/?id=123";
            // the shared text is the title plus a newline and that link.
            String deepLinkUrl = AppConfig.deepLinkPrefix + "shop_offer/?id="+ offerDetail.uid;
            String postfix = String.format("\n%s", deepLinkUrl);
            DeepLinkHandler.getInstance().shareText(this, offerDetail.title, postfix);

            HockeyAppLogManager.getInstance().buildProperties().put("welraRiaOfferID", viewModel.offerParcelLiveData.getValue().uid);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_SHOP_OFFER_SHARE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HashMap<String, String> parameter = new HashMap<>();
        // Logged before init, so it is sent even when init fails; a missing extra puts null in the
        // map.
        parameter.put("promotion ID", this.getIntent().getStringExtra("WelraRiaOfferUID"));
        AnalyticsTracker2.getInstance().logEvent("MTR Shops > Promotion Details Page", parameter);

        this.viewModel = ViewModelProviders.of(this).get(WelraRiaOfferViewModel.class);
        boolean isInitViewModelSuccess = this.viewModel.init(this.getIntent().getExtras());

        // Read before the failure branch so the dialog's OK handler can return it.
        this.backTo = this.getIntent().getStringExtra("needBackTo");

        if (!isInitViewModelSuccess) {
            (new ApiErrorDialogs.DialogBuilder(this))
                    .setTitle(this.getString(R.string.ls_content_not_found))
                    .setCancelable(false)
                    .setPositiveButton(this.getString(R.string.Button_OK), (dialog, which) -> {
                        if (!TextUtils.isEmpty(this.backTo)) {
                            final Intent intent = new Intent();
                            intent.putExtra("needBackTo",this.backTo);
                            setResult(612, intent);
                        }
                        this.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show2();
            // Skips binding and listeners, so binding stays null on this path.
            return;
        }

        // Paired with PROMO_EXIT in onStop; both carry the same origin, promo type and offer id.
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        properties.put("origin", "Shop");
        properties.put("promoType", "Shop");
        properties.put("promoID", viewModel.offerUid);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PROMO_ENTER);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_shop_offer_detail);
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        this.initUI();
        this.setListener();
        this.setUpContentDescription();
    }

    @Override
    protected void onStop() {
        // Also runs after a failed init, so an exit event is still sent, with whatever offerUid
        // the view model holds.
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        properties.put("origin", "Shop");
        properties.put("promoType", "Shop");
        properties.put("promoID", viewModel.offerUid);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PROMO_EXIT);
        // The event is sent before super.onStop.
        super.onStop();
    }

    private void initUI() {
    }

    private void trackOfferAction(CallToAction cta, LinkConfig linkConfig) {
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        // The call-to-action argument is not used; the event carries the offer id and the link
        // type code.
        properties.put("welraRiaOfferID", this.viewModel.offerParcelLiveData.getValue().uid);
        properties.put("actionType",  linkConfig.getLinkTypeCode());
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_SHOP_OFFER_ACTION);
    }

    private void setListener() {
        // With neither a needBackTo nor an offer UID extra, the offer already in
        // offerParcelLiveData is shown directly with no load.
        if (TextUtils.isEmpty(backTo) && TextUtils.isEmpty(this.getIntent().getStringExtra("WelraRiaOfferUID"))) {
            viewModel.offerLiveData.setValue(viewModel.offerParcelLiveData.getValue());
        }else {
            // The observer is tied to the activity lifecycle. It removes itself after the
            // first non-LOADING result, so it handles exactly one load.
            this.viewModel.offerResource.observe(this, new Observer<Resource2>() {
                @Override
                public void onChanged(Resource2 resource) {
                    if (resource != null && resource.status != Resource2.Status.LOADING) {
                        if (resource.data != null) {
                            // A non-null data is taken to be a WelraRiaOffer. Setting the
                            // parcel before the flag lets the view read the offer when it is
                            // shown.
                            viewModel.offerParcelLiveData.setValue((WelraRiaOffer) resource.data);
                            viewModel.offerLiveData.setValue((WelraRiaOffer) resource.data);
                        } else {
                            (new ApiErrorDialogs.DialogBuilder(LSShopOfferDetailActivity.this))
                                    .setTitle(LSShopOfferDetailActivity.this.getString(R.string.ls_content_not_found))
                                    .setCancelable(false)
                                    .setPositiveButton(LSShopOfferDetailActivity.this.getString(R.string.Button_OK), (dialog, which) -> {
                                        this.onErrorDismissed(dialog, which);
                                    })
                                    .show2();
                        }

                        viewModel.offerResource.removeObserver(this);
                    }
                }

                // Returns the needBackTo result just like the init-failure dialog, then finishes.
                private void onErrorDismissed(DialogInterface dialog, int which) {
                    if(!TextUtils.isEmpty(backTo)){
                        final Intent intent = new Intent();
                        intent.putExtra("needBackTo",backTo);
                        setResult(612, intent);
                    }

                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        // Each action tap in the detail view is reported through trackOfferAction.
        this.binding.offerDetailView.setOnActionListener((cta, linkConfig) -> this.trackOfferAction(cta, linkConfig));
    }

    private void setUpContentDescription() {
        // Content descriptions are skipped while no activity is current or it is finishing.
        if(null == MTRMobileApplication.getCurrentActivity() || MTRMobileApplication.getCurrentActivity().isFinishing()){
            return;
        }

        AccessibilityUtils.setContentDescription(this.binding.toolbar.title, this.getString(R.string.ls_station_shop_promotion_detail_title_vi),AccessibilityUtils.AccessibilityRole.HEADING, this.mContext);
        AccessibilityUtils.setContentDescription(this.binding.toolbar.backButton, this.getString(R.string.back_button_vi),AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
    }
}
