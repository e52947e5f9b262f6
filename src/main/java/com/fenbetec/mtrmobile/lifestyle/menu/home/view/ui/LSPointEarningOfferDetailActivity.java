/*
 * Shows the details of a single point-earning offer. If the view model cannot be prepared from the
 * intent extras, a non-cancelable dialog closes the screen and nothing else is set up. Otherwise
 * it binds the view model, wires the footer action and a one-shot watcher on offerSource, and logs
 * an entry event. The shared "HockeyApp" extra, compared with PROMO_ENTER, selects the promotion
 * or hot-offer variant of every analytics event, and onStop logs the matching exit event.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import config.AppConfig;

import app.analytics2.AnalyticsEvent;

import utilV2.AccessibilityUtils;

import java.util.HashMap;

import databinding.ToolDetailsFullBinding;

import app.lifestyle.viewmodel2.PointEarningOfferViewModel;

public class LSPointEarningOfferDetailActivity extends LifeStyleBaseActivity {

    private PointEarningOfferViewModel viewModel;
    private ToolDetailsFullBinding binding;
    /**
     * Read from "isFromAbout" only after a successful init; selects the "about/" or
     * "latest_promotion/" path of the share URL.
     */
    private boolean fromAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PointEarningOfferViewModel.class);
        // When init returns false, the early return leaves binding null and skips all listeners
        // and entry logging; only the dialog's OK button, which finishes the activity, remains.
        boolean isPrepared = viewModel.init(getIntent().getExtras());
        if (!isPrepared) {
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(getString(R.string.ls_content_not_found))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .show();
            return;
        }
        fromAbout = getIntent().getBooleanExtra("isFromAbout", false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_earning_offer_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        setListener();
        // Fills the parameter map obtained from the logger singleton with entry time, origin
        // "Home" and an empty promoType before the entry event is chosen.
        HashMap<String, String> pointsParamMaps = HockeyAppLogger.getInstance().getParams();
        pointsParamMaps.put("enterTime", HockeyAppLogger.getInstance().getTimestamp());
        pointsParamMaps.put("origin", "Home");
        pointsParamMaps.put("promoType", "");
        // Entry event choice: a PROMO_ENTER marker logs PROMO_ENTER with promoID. Without the
        // marker, HOT_OFFER_ENTER with hotOfferID is logged only when "latestPromotionSource" is
        // missing or empty. For example, a source of "banner" logs no entry event here. A null uid
        // is recorded as an empty string.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("HockeyApp") != null &&
            getIntent().getExtras().getSerializable("HockeyApp").equals(AnalyticsEvent.PROMO_ENTER)) {
            pointsParamMaps.put("promoID", viewModel.uid != null ? viewModel.uid : "");
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.PROMO_ENTER);
        } else {
            if (getIntent().getExtras() == null || getIntent().getExtras().getString("latestPromotionSource") == null ||
                    getIntent().getExtras().getString("latestPromotionSource").isEmpty()) {
                pointsParamMaps.put("hotOfferID", viewModel.uid != null ? viewModel.uid : "");
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.HOT_OFFER_ENTER);
            }
        }

        setUpContentDescription();
    }

    private void initUI() {


    }

    private void setListener() {
        // Every footer call-to-action is forwarded with its link config to trackOfferAction for
        // analytics.
        binding.footerActionButton.setOnActionListener((cta, linkConfig) -> {
            trackOfferAction(cta, linkConfig);
        });

        // The observer is bound to the activity lifecycle and also removes itself
        // after the first non-null, non-loading result, and later updates are not seen. Null or
        // LOADING results leave it registered.
        viewModel.offerSource.observe(this, new Observer<Resource2<PointEarningOffer>>() {
            @Override
            public void onChanged(final Resource2<PointEarningOffer> r) {
                // Null and LOADING results are ignored, so only a settled result (success or
                // error) is handled.
                if (r != null && (r.status != Resource2.Status.LOADING)) {
                    // content not found
                    if (r.data == null) {
                        new DialogHelper.AlertDialogBuilder(LSPointEarningOfferDetailActivity.this)
                                .setMessage(getString(R.string.ls_content_not_found))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.Button_OK),
                                        (dialog, which) -> {
                                            onNotFoundConfirmed(dialog, which);
                                        })
                                .show();
                    }
                    getViewModel(LSPointEarningOfferDetailActivity.this).offerSource.removeObserver(this);

                }
            }

            private void onNotFoundConfirmed(DialogInterface dialog, int which) {
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * Unlike the other screens, the title here is announced with the HEADING role.
     */
    private void setUpContentDescription() {
        if(MTRMobileApplication.getCurrentActivity()!=null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.MWERIDE_PROMOTION_DETAIL_HEADER), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        }
    }

    /**
     * Gives the anonymous observer access to this activity's view model so it can detach itself
     * from offerSource.
     */
    static PointEarningOfferViewModel getViewModel(LSPointEarningOfferDetailActivity lsPointEarningOfferDetailActivity) {
        return lsPointEarningOfferDetailActivity.viewModel;
    }

    /**
     * Reads the uid of the offer currently in offerLiveData and the link's type code. It logs
     * POINT_EARNING_OFFER_ACTION under pointEarningOfferID for the PROMO_ENTER marker, or
     * HOT_OFFER_ACTION under hotOfferID otherwise.
     */
    private void trackOfferAction(CallToAction action, LinkConfig linkConfig) {
        if( getIntent().getExtras()!=null && getIntent().getExtras().getSerializable("HockeyApp") !=null &&
                getIntent().getExtras().getSerializable("HockeyApp").equals(AnalyticsEvent.PROMO_ENTER)){
            HashMap<String,String> hm = HockeyAppLogger.getInstance().getParams();
            hm.put("pointEarningOfferID",viewModel.offerLiveData.getValue().uid);
            hm.put("actionType",linkConfig.getLinkTypeCode());
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.POINT_EARNING_OFFER_ACTION);
        }else{
            HashMap<String,String> hm = HockeyAppLogger.getInstance().getParams();
            hm.put("hotOfferID",viewModel.offerLiveData.getValue().uid);
            hm.put("actionType",linkConfig.getLinkTypeCode());
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.HOT_OFFER_ACTION);
        }

    }
    /**
     * Does nothing until offerLiveData holds an offer. With uid "A1" and fromAbout false, the
     * shared URL is WEB_BASE_URL followed by "latest_promotion/?id=A1".
     */
    public void onClickShareButton(View view) {
        PointEarningOffer offer = viewModel.offerLiveData.getValue();
        if (offer != null) {

            String url;
            if (fromAbout) {
                url = AppConfig.WEB_BASE_URL + "about/?id=" + offer.uid;
            } else
                url = AppConfig.WEB_BASE_URL + "latest_promotion/?id=" + offer.uid;

            // The format puts a newline before the URL, so the shared text is "\n" plus the URL
            // and the offer title is passed separately.
            CharSequence dialogText = String.format("\n%s", url);

            DeepLinkHandler.getInstance().share(this,offer.title,dialogText);

            // The share event follows the same marker rule as the action event:
            // POINT_EARNING_OFFER_SHARE with pointEarningOfferID, or HOT_OFFER_SHARE with
            // hotOfferID.
            if( getIntent().getExtras()!=null && getIntent().getExtras().getSerializable("HockeyApp") !=null &&
                    getIntent().getExtras().getSerializable("HockeyApp").equals(AnalyticsEvent.PROMO_ENTER)){
                HashMap<String,String> hm = HockeyAppLogger.getInstance().getParams();
                hm.put("pointEarningOfferID",viewModel.offerLiveData.getValue().uid);
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.POINT_EARNING_OFFER_SHARE);
            }else{
                HashMap<String,String> hm = HockeyAppLogger.getInstance().getParams();
                hm.put("hotOfferID",viewModel.offerLiveData.getValue().uid);
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.HOT_OFFER_SHARE);
            }


        }
    }

    /**
     * Logs the exit event before super.onStop. This also runs after a failed init, since only
     * onCreate returns early.
     */
    @Override
    public void onStop(){
        HashMap<String,String> hm = HockeyAppLogger.getInstance().getParams();
        hm.put("exitTime",HockeyAppLogger.getInstance().getTimestamp());
        hm.put("origin", "Home");
        hm.put("promoType", "");
        // Three exit cases: a PROMO_ENTER marker gives PROMO_EXIT with promoID. A non-empty
        // "latestPromotionSource" gives POINTS_OFFER_PROMOTION. Anything else gives HOT_OFFER_EXIT
        // with hotOfferID.
        if( getIntent().getExtras()!=null && getIntent().getExtras().getSerializable("HockeyApp") !=null &&
                getIntent().getExtras().getSerializable("HockeyApp").equals(AnalyticsEvent.PROMO_ENTER)){
            hm.put("promoID", this.viewModel.uid != null ? this.viewModel.uid : "");
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.PROMO_EXIT);
        } else{
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("latestPromotionSource") != null &&
                    !getIntent().getExtras().getString("latestPromotionSource").isEmpty()) {
                // The promotion branch records a fresh timestamp, the fixed trigger, the source
                // and the "PointEarningOfferUID" extra as page, alongside the exit fields already
                // put in hm.
                HashMap<String, String> params = HockeyAppLogger.getInstance().getParams();
                params.put("timestamp", HockeyAppLogger.getInstance().getTimestamp());
                params.put("trigger", "ExitPromotionDetails");
                params.put("source", getIntent().getExtras().getString("latestPromotionSource"));
                params.put("page", getIntent().getExtras().getString("PointEarningOfferUID"));
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
            } else{
                hm.put("hotOfferID", this.viewModel.uid != null ? this.viewModel.uid : "");
                HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.HOT_OFFER_EXIT);
            }

        }

        super.onStop();
    }

}
