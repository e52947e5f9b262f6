/*
 * Shows one mall merchant offer held in OfferViewModel and bound to the detail layout. onCreate
 * initialises the view model from the intent extras. If that fails, it shows a "content not found"
 * dialog and stops; otherwise it logs entry, binds the layout and calls setListener. setListener
 * either marks an offer that init already supplied as loaded, or waits for the view model's
 * resource to deliver one. It then observes the offer, so each value rebinds the bottom
 * call-to-action button and the share icon. When the intent carried needBackTo, the back press and
 * both error dialogs set result code 612 with that value as an extra.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.ActionBinder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.binding.mall.OfferBaseBinding;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import app.mall2.OfferViewModel;

import app.cms.link.CallToActionLink;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import utilV2.AccessibilityUtils;

import java.util.HashMap;
import java.util.Map;

public class LSMallMerchantOfferDetailActivity extends LifeStyleBaseActivity {

    private OfferViewModel viewModel;
    private OfferBaseBinding binding;
    /**
     * Read from the "needBackTo" intent extra in onCreate. When it is non-empty, setListener loads
     * through the resource observer, and exits report it back with result 612.
     */
    private String needBackTo = null;

    /**
     * Click handler for the share icon added by w0. It runs the share first and then reports the
     * click to Sensors auto-tracking.
     */
    private void u0(View v) {
        onClickShareButton(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds the bottom button to the offer's call-to-action config. It returns without binding
     * while no offer is set, and runs again on each offer change through the observer in
     * setListener.
     */
    private void v0() {
        MTRMallMerchantOffer offer = viewModel.offer.getValue();
        if (offer == null) {
            return;
        }

        ActionBinder.bindAction(binding.bottomButton,
                offer.getCallToActionConfig(),
                new Function1<CallToActionLink, Unit>() {
                    @Override
                    public Unit invoke(CallToActionLink callToAction) {
                        Map<String, String> param = new HashMap<>();
                        // Concatenating with "" turns a null mall name or promotion id into the
                        // text "null" rather than failing.
                        param.put("mall_name", "" + viewModel.mallName);
                        param.put("Promotion ID", "" + viewModel.promotionId);
                        UserTracker.getInstance().logEvent("Merchant Offer Details > Click Button", param);
                        // The extra log event is sent only for calls to action that carry a link
                        // config.
                        if (callToAction.linkConfig != null) {
                            HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
                            properties.put("merchantOfferID", viewModel.promotionId);
                            properties.put("actionType", callToAction.linkConfig.getLinkTypeCode());
                            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MALL_MERCHANT_OFFER_ACTION);
                        }

                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Adds the share icon to the right of the action bar and gives it an accessibility label. Like
     * v0, it does nothing until an offer is set.
     */
    private void w0() {
        MTRMallMerchantOffer offer = viewModel.offer.getValue();
        if (offer == null) {
            return;
        }

        AccessibilityUtils.setContentDescription(
                binding.actionBar.addRightIcon(R.drawable.v3_icon_newsfeed_detail_page_share, v -> u0(v)),
                getString(R.string.v3_button_share_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this);
    }

    @Override
    protected boolean handleBackPressed() {
        // Sets result 612 only when needBackTo is non-empty, and returns false in every case.
        if (!TextUtils.isEmpty(needBackTo)) {
            Intent noData = new Intent();
            noData.putExtra("needBackTo", needBackTo);
            this.setResult(612, noData);
        }
        return false;
    }

    public void onClickShareButton(View v) {
        MTRMallMerchantOffer offer = viewModel.offer.getValue();
        if (offer != null) {
            // The share text is a newline followed by the deep link. For example, uid 42 gives
            // "\n" + deepLinkPrefix + "mall_merchant_offer/?id=42", and the offer title is passed
            // alongside it. Nothing happens before an offer is loaded.
            String url = AppConfig.deepLinkPrefix + "mall_merchant_offer/?id=" + offer.uid;
            String shareData = String.format("\n%s", url);
            DeepLinkHandler.getInstance().shareText(this, offer.title, shareData);
            HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
            properties.put("merchantOfferID", viewModel.promotionId);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MALL_MERCHANT_OFFER_SHARE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders keeps the same OfferViewModel across configuration changes, so init
        // runs on the retained instance.
        viewModel = ViewModelProviders.of(this).get(OfferViewModel.class);
        boolean passed = viewModel.init(getIntent().getExtras());
        // Read before the failure check so that the dialog's OK handler can return it.
        needBackTo = getIntent().getStringExtra("needBackTo");
        if (!passed) {
            // Not cancelable, so only OK dismisses it, and OK always finishes the activity.
            // Because of the early return, the layout is never bound on this path.
            new ApiErrorDialogs.DialogBuilder(this)
                    .setMessage(getString(R.string.ls_content_not_found))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), (dialogInterface, i) -> {
                        if (!TextUtils.isEmpty(needBackTo)) {
                            Intent noData = new Intent();
                            noData.putExtra("needBackTo", needBackTo);
                            setResult(612, noData);
                        }
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    })
                    .show();

            return;
        }

        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        String promotionIdStr = viewModel.promotionId;
        // A null promotion id is logged here as an empty string, while the UserTracker calls below
        // log it as "null".
        properties.put("merchantOfferID", promotionIdStr == null ? "" : promotionIdStr);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MERCHANT_OFFER_ENTER);

        // Binding happens only after init succeeds. setListener must come after it, because v0 and
        // w0 touch binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_merchant_offer_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        setListener();

        Map<String, String> param = new HashMap<>();
        param.put("mall_name", "" + viewModel.mallName);
        param.put("Promotion ID", "" + viewModel.promotionId);
        UserTracker.getInstance().logEvent("Merchant Offer Details Page", param);

        Map<String, String> param2 = new HashMap<>();
        param2.put("mall_name", viewModel.mallName);
        param2.put("merchantOfferID", "" + viewModel.promotionId);
        AnalyticsTracker.getInstance().track2("MallMerchantOffersEnter_3_0", param2);
    }

    @Override
    protected void onStop() {
        // Sends the exit event paired with MERCHANT_OFFER_ENTER. viewModel is assigned before
        // init, so this also runs safely when init failed.
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        String promotionIdStr = viewModel.promotionId;
        properties.put("merchantOfferID", promotionIdStr == null ? "" : promotionIdStr);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MERCHANT_OFFER_EXIT);
        super.onStop();
    }

    public void setListener() {
        // Inside the anonymous Observer, "this" means the observer, so the activity is captured
        // for the dialog, setResult and finish.
        Activity _this = this;
        // When the intent has neither needBackTo nor an MTRMallMerchantOfferUID extra, the offer
        // is expected to come from init. loaded is set only if that offer is non-null; otherwise
        // loaded is never set here.
        if (TextUtils.isEmpty(needBackTo) &&
                TextUtils.isEmpty(getIntent().getStringExtra("MTRMallMerchantOfferUID"))) {
            if (viewModel.offer.getValue() != null) {
                viewModel.loaded.setValue(true);
            }
        } else {
            // Tied to the activity lifecycle. It ignores null and LOADING updates and removes itself
            // after the first other result, whether success or failure.
            viewModel.resource.observe(this, new Observer<Resource2>() {
                @Override
                public void onChanged(Resource2 resource) {
                    if (resource == null || resource.status == Resource2.Status.LOADING) {
                        return;
                    }

                    // Any non-loading result with data counts as success, whatever its status. A
                    // result with null data shows the not-found dialog instead.
                    if (resource.data != null) {
                        viewModel.offer.setValue((MTRMallMerchantOffer) resource.data);
                        viewModel.loaded.setValue(true);
                    } else {
                        new ApiErrorDialogs.DialogBuilder(_this)
                                .setMessage(getString(R.string.ls_content_not_found))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.Button_OK), (dialogInterface, i) -> {
                                    finishWithResult(dialogInterface, i);
                                }).show();
                    }

                    viewModel.resource.removeObserver(this);
                }

                // Same exit as the onCreate dialog: it sets result 612 only when needBackTo is
                // non-empty, then finishes the activity and tracks the dialog click.
                private void finishWithResult(DialogInterface dialogInterface, int i) {
                    if (!TextUtils.isEmpty(needBackTo)) {
                        Intent noData = new Intent();
                        noData.putExtra("needBackTo", needBackTo);
                        _this.setResult(612, noData);
                    }
                    _this.finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
        }

        // LiveData also delivers the current value once the activity is started, so an offer
        // supplied by init triggers v0 and w0 without a later change.
        viewModel.offer.observe(this, new Observer<MTRMallMerchantOffer>() {
            @Override
            public void onChanged(MTRMallMerchantOffer offer) {
                v0();
                w0();
            }
        });
    }
}
