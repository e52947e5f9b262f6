/*
 * Shows the user's inbox list with a banner ad. onCreate gets InboxViewModel, builds the
 * InboxAdapter with the shared progress dialog manager and binds both to the layout. It then
 * attaches an InboxItemListener so row taps reach this activity. When a started activity returns,
 * onActivityResult passes the data through scheduleUpdateAfterOnActivityResult. Request code 1000,
 * used for the message detail screen, triggers a refresh of the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;

import app.databinding3.LsProfileInboxBinding;

import app.viewmodel4.InboxViewModel;

import ads.BannerAdManager;

import profile.InboxAdapter;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

public class LSProfileInboxActivity extends LifeStyleBaseActivity {

    private LsProfileInboxBinding binding;
    private InboxViewModel viewModel;
    private InboxAdapter inboxAdapter;
    /**
     * The page name and its parent are used both for ad analytics and as mainSource and
     * secondarySource.
     */
    private final String pageTitle = "Inbox Message";
    private final String parentPage = "Home";

    /**
     * Package-private accessor that InboxItemListener uses to refresh the list after a delete.
     */
    static InboxViewModel viewModelOf(LSProfileInboxActivity activity) {
        return activity.viewModel;
    }

    // Banner ad for this page
    private void setupDefaultHeader() {
        GoogleAdHelper.AdRequestBuilder builder = new GoogleAdHelper.AdRequestBuilder(this);
        builder.setDoublerAdUnitId(BannerAdManager.imListBanner);
        builder.setCellContainer(binding.adContainer);
        builder.setAnalyticsScreen(pageTitle);
        builder.setAnalyticsSource(parentPage);
        builder.setAdListener(fullScreenHelper);
        builder.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackInbox();
        viewModel = ViewModelProviders.of(this).get(InboxViewModel.class);

        // The adapter is created before the layout is bound, because setInboxAdapter needs it.
        inboxAdapter = new InboxAdapter(getProgressDialogManager());
        inboxAdapter.setLifecycleOwner(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_profile_inbox);
        binding.setInboxAdapter(inboxAdapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();

        setUpContentDescription();

        mainSource.setValue(pageTitle);
        secondarySource.setValue(parentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a new ad request is built and loaded each time the screen comes
        // back.
        setupDefaultHeader();
    }

    private void onDetailResult(int requestCode, Intent data) {
        // Only request code 1000 triggers a refresh. The result code is not checked, so any return
        // from the detail screen reloads the list.
        if (requestCode == 1000) {
            viewModel.refresh();
        }
    }

    private void setListener() {
        inboxAdapter.setListener(new InboxItemListener(this));
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.btnBack, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.tvTitle, getString(R.string.in1_inbox_page_title_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The lambda captures requestCode for onDetailResult; resultCode is not passed on.
        scheduleUpdateAfterOnActivityResult(data, intent -> onDetailResult(requestCode, (Intent) intent));
    }
}
