/*
 * Shows one inbox message in detail. onCreate passes the launch extras to InboxMessageViewModel
 * and closes at once if it refuses them. Otherwise it binds the layout to the view model, logs a
 * page view with the message ID, wires clicks and accessibility labels, sets the source names and
 * loads ads. The title click reads the message detail held by the view model to open its deep
 * link. handleDeleteResult turns a Boolean Resource2 outcome into a toast and close, or an error
 * dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.binding8.ScrollDetailBinding;
import app.deeplink.DeepLinkHandler;
import app.viewmodel4.InboxMessageViewModel;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

public class LSProfileInboxDetailActivity extends LifeStyleBaseActivity {

    /**
     * Set once in the constructor. Used both as the base class's source values and as the ad
     * request's analytics screen and source.
     */
    private final String mainSourceName;
    private final String secondarySourceName;

    public LSProfileInboxDetailActivity() {
        super();
        mainSourceName = "Inbox Message";
        secondarySourceName = "Detail";
    }

    /**
     * Both are assigned in onCreate. binding stays null when init fails, so the setup methods
     * below must run only after the layout is inflated.
     */
    private ScrollDetailBinding binding;
    private InboxMessageViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        viewModel = viewModelProvider.get(InboxMessageViewModel.class);

        // getExtras() may return null when the intent has none, and it is passed on as is. On
        // false, the activity finishes before any layout is inflated and nothing below runs.
        boolean init = viewModel.init(getIntent().getExtras());
        if (!init) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_profile_inbox_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        HashMap<String, String> messageParams = new HashMap<>();
        // If the INBOX_ID extra is absent, the map holds a null value for the key.
        messageParams.put("Message ID", getIntent().getStringExtra("INBOX_ID"));
        UserTracker.getInstance().logEvent("Inbox Details Page", messageParams);

        setListener();
        setUpContentDescription();

        mainSource.setValue(mainSourceName);
        secondarySource.setValue(secondarySourceName);
        configureToolbar();
    }

    /**
     * Builds and loads the page's ad request. Cell ads go into topLayout and the doubler banner
     * into leftLayout. It reads binding views, so it must run after the layout is bound.
     */
    private void configureToolbar() {
        GoogleAdHelper.AdRequestBuilder googleAdHelper = new GoogleAdHelper.AdRequestBuilder(this);
        googleAdHelper.setLifecycleOwner(this);
        googleAdHelper.setAdListener(fullScreenHelper);
        googleAdHelper.setCellContainer(binding.topLayout);
        googleAdHelper.setDoublerContainer(binding.leftLayout);
        googleAdHelper.setDoublerAdUnitId(BannerAdManager.imDetailBanner);
        googleAdHelper.setCellAdUnitId(BannerAdManager.imDetailCellAd);
        googleAdHelper.setVideoAdUnitId(BannerAdManager.imDetailVideoCellAd);
        googleAdHelper.setAnalyticsScreen(mainSourceName);
        googleAdHelper.setAnalyticsSource(secondarySourceName);
        googleAdHelper.load();
    }



    /**
     * Static, so the activity is passed in. A true data value takes precedence: a toast shows and
     * the screen closes. With null or false data and ERROR status, the API error dialog shows. Any
     * other mix, such as a loading state, does nothing.
     */
    public static void handleDeleteResult(LSProfileInboxDetailActivity activity, Resource2<Boolean> resource) {
        if (resource.data != null && resource.data) {
            ToastUtils.showToast(activity, activity.getString(R.string.v3_inbox_item_delete_message));
            activity.finish();
        } else if (resource.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showError(activity, resource);
        }
    }


    private void setListener() {

        // The delete button only calls loadInboxMessage on the view model; no result is handled in
        // this listener.
        binding.appBar.deleteButton.setOnClickListener(view -> {
            viewModel.loadInboxMessage();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Updates to markReadResult go to a ProfileInboxChangeListener built for this activity and
        // observed with its lifecycle.
        viewModel.markReadResult.observeResource(this, new ProfileInboxChangeListener(this));


        binding.titleText.setOnClickListener(view -> {
            // Until the message detail has loaded, a click only records the tap. The stored value
            // is cast to LSCRMGetInboxMessageResponse to reach appDeepLink.
            if (viewModel.messageDetail.getValue() != null) {
                String link = ((LSCRMGetInboxMessageResponse) viewModel.messageDetail.getValue()).appDeepLink;
                HashMap<String, String> parentsMap = HockeyAppLogManager.getInstance().buildProperties();
                parentsMap.put("trigger", "ClickCTA");
                parentsMap.put("source", "InboxDetails");
                parentsMap.put("InboxMessageDeeplink", link);
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.INBOX_DETAILS);

                AnalyticsTracker.trackInboxDetailCta(link);
                // A null or empty link is still tracked, but it is never opened. For example, a
                // message with no appDeepLink logs the CTA and then stops here.
                if (!TextUtils.isEmpty(link)) {
                    Uri uri = Uri.parse(link);
                    DeepLinkHandler.getInstance().handleDeepLink(this, uri);
                }
            }

            // Runs on every click, whether or not a detail was loaded.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    private void setUpContentDescription() {
        // Labels are applied only when the application reports a current activity that is not
        // finishing. The check is on that reported activity, which need not be this one.
        if (MTRMobileApplication.getCurrentActivity() != null && (!MTRMobileApplication.getCurrentActivity().isFinishing())) {
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            AccessibilityUtils.setContentDescription(binding.appBar.deleteButton, getString(R.string.ls_button_delete_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.in1_inbox_detail_page_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

}
