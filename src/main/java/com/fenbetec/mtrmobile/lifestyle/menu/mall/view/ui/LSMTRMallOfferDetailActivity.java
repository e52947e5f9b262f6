/*
 * Shows one mall promotion, backed by a MallOfferViewModel that is set up from the launching
 * intent's extras. If init returns false, a non-cancellable not-found dialog closes the screen.
 * Otherwise the layout is bound, listeners are wired and an enter event is logged, with a matching
 * exit event in onStop. The offer is either treated as available at once or waited for through
 * offerResource, which is observed until its first final result. When a needBackTo extra is
 * present, the back press and both not-found dialogs return it to the caller under result code
 * 612.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import app.binding.mall.LsMallOfferDetailBinding;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import app.mall.MallOfferViewModel;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;

public class LSMTRMallOfferDetailActivity extends LifeStyleBaseActivity {

    private LsMallOfferDetailBinding binding;
    private MallOfferViewModel viewModel;
    /**
     * Read from the intent extra of the same name; when non-empty it is copied into the result
     * intent sent back with code 612.
     */
    private String needBackTo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(MallOfferViewModel.class);
        // The view model is obtained before the init check, so onStop can read offerUid on both
        // branches. A false result takes the dialog path below, where no layout is inflated and
        // binding stays null.
        boolean init = viewModel.init(getIntent().getExtras());
        needBackTo = getIntent().getStringExtra("needBackTo");
        if (!init) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getString(R.string.ls_content_not_found))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                        // The result is set only when needBackTo is non-empty; finish() runs
                        // either way.
                        if (!TextUtils.isEmpty(needBackTo)) {
                            Intent intent = new Intent();
                            intent.putExtra("needBackTo", needBackTo);
                            setResult(612, intent);
                        }
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .show();
        } else {
            // promoID falls back to "" when offerUid is null, so a null id is never stored in the
            // enter properties.
            HashMap<Object, Object> hashMap = HockeyAppLogManager.getInstance().buildProperties();
            hashMap.put("enterTime", HockeyAppLogManager.getInstance()
                    .formatHongKongTime());
            hashMap.put("origin", "Mall");
            hashMap.put("promoType", "Mall");
            hashMap.put("promoID", viewModel.offerUid == null ? "" : viewModel.offerUid);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PROMO_ENTER);

            // The binding must exist before setListener, because setListener attaches a listener
            // to binding.callToActionView.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_offer_detail);
            binding.setLifecycleOwner(this);
            binding.setViewModel(viewModel);
            setListener();

            Map<String, String> properties = new HashMap<String, String>();
            // Concatenating with "" turns a null title or id into the text "null" instead of
            // throwing.
            properties.put("mall_name", "" + viewModel.mallTitle);
            properties.put("Promotion ID", "" + viewModel.offerUid);
            UserTracker.getInstance().logEvent("Promotion Details Page", properties);

            setUpContentDescription();
        }
    }

    @Override
    protected void onStop() {
        // onStop also runs after a failed init, so this exit event is logged even when no offer
        // was shown. It uses the same null fallback for promoID as the enter event.
        HashMap<Object, Object> hashMap = HockeyAppLogManager.getInstance().buildProperties();
        hashMap.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
        hashMap.put("origin", "Mall");
        hashMap.put("promoType", "Mall");
        hashMap.put("promoID", viewModel.offerUid == null ? "" : viewModel.offerUid);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PROMO_EXIT);
        super.onStop();
    }

    private void setListener() {
        // With neither needBackTo nor an MTRMallOfferUID extra, isLoaded is set straight away. If
        // either is present, the page waits for offerResource to deliver the offer.
        if (TextUtils.isEmpty(needBackTo) && TextUtils.isEmpty(getIntent().getStringExtra("MTRMallOfferUID"))) {
            viewModel.isLoaded.setValue(true);
        } else {
            // The observer is tied to this activity's lifecycle and also removes itself after
            // the first non-LOADING result. Null and LOADING updates keep it attached.
            viewModel.offerResource.observe(this, new Observer<Resource2<MTRMallOffer>>() {
                @Override
                public void onChanged(Resource2<MTRMallOffer> mtrNews) {
                    if (mtrNews != null &&
                            mtrNews.status != Resource2.Status.LOADING) {
                        // A final result with data publishes the offer and marks it loaded. A
                        // final result with null data, whatever its status, shows the same
                        // not-found dialog used for a failed init.
                        if (mtrNews.data != null) {
                            viewModel.offer.setValue(mtrNews.data);
                            viewModel.isLoaded.setValue(true);
                        } else {
                            new ApiErrorDialogs.DialogBuilder(LSMTRMallOfferDetailActivity.this)
                                    .setTitle(getString(R.string.ls_content_not_found))
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                                        if (!TextUtils.isEmpty(needBackTo)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("needBackTo", needBackTo);
                                            setResult(612, intent);
                                        }
                                        finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    })
                                    .show();
                        }
                        viewModel.offerResource.removeObserver(this);
                    }
                }
            });
        }

        // Each tap logs a tracker event carrying the mall title and promotion id. It also logs an
        // action event tagged with the link type code of the tapped linkConfig.
        binding.callToActionView.setOnActionListener((action, linkConfig) ->
        {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("mall_name", "" + viewModel.mallTitle);
            properties.put("Promotion ID", "" + viewModel.offerUid);
            UserTracker.getInstance()
                    .logEvent("Promotion Details > Click Button",
                            properties);

            HashMap<Object, Object> hashMap = HockeyAppLogManager.getInstance().buildProperties();
            hashMap.put("mallOfferID", viewModel.offerUid);
            hashMap.put("actionType", linkConfig.getLinkTypeCode());
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MALL_OFFER_ACTION);
        });
    }

    private void setUpContentDescription() {
        // Check if the current activity is available and not finishing
        if ((MTRMobileApplication.getCurrentActivity() != null) && !MTRMobileApplication.getCurrentActivity()
                .isFinishing()) {
            // Gives the back button a normal role and the toolbar title a heading role, using the
            // app's localized strings for the labels.
            AccessibilityUtils.setContentDescription(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.toolbar.title, getString(R.string.mm_whats_new), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // Sets the same 612 result as the not-found dialogs when needBackTo is non-empty, and
        // returns false in every case.
        if (!TextUtils.isEmpty(needBackTo)) {
            Intent intent = new Intent();
            intent.putExtra("needBackTo", needBackTo);
            setResult(612, intent);
        }
        return false;
    }

    /**
     * Has the View-taking signature of a click handler and does nothing while offer holds no
     * value.
     */
    public void onClickShareButton(View v) {
        MTRMallOffer mallOffer = viewModel.offer.getValue();
        if (mallOffer != null) {
            // For uid "123", shareUrl is a newline followed by deepLinkPrefix +
            // "mall_offer/?id=123"; the leading newline separates the link from the title in the
            // shared text.
            String shareUrl = String.format("\n%s", AppConfig.deepLinkPrefix + "mall_offer/?id=" + mallOffer.uid);
            DeepLinkHandler.getInstance().shareText(this, mallOffer.title, shareUrl);
            HockeyAppLogManager.getInstance().buildProperties().put("mallOfferID", viewModel.offerUid);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MALL_OFFER_SHARE);
        }
    }
}
