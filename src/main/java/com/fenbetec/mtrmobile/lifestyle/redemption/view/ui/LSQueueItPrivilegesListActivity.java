/*
 * Hosts the queue privileges list fragment and remembers an optional privilege uid passed in the
 * launch intent. onCreate builds the view model, whose init sets the page tag, then binds the
 * layout and observes that tag. When the observer fires, the fragment is placed into the main
 * container and the floating button is reset. The fragment later reads the remembered uid through
 * getSelectedPrivileges and clears it with resetSelectedPrivileges after trying to open it.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSQueueItPrivilegesListBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSQueueItPrivilegesListViewModel;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import utilV2.AccessibilityUtil;

public class LSQueueItPrivilegesListActivity extends LifeStyleBaseActivity {
    public static final String TAG = "LSQueueItPrivilegesListActivity";
    public static final String KEY_PRIVILEGES_ID = "key_privileges_id";

    private LSQueueItPrivilegesListBinding binding;
    private LSQueueItPrivilegesListViewModel viewModel;

    private String selectedPrivileges;

    private LSQueueItPrivilegesListFragment privilegesFragment;

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "reward";
    }

    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders keeps the same view model across configuration changes, but init
        // still sets the page on each onCreate, so the observer fires again after recreation.
        viewModel = ViewModelProviders.of(this).get(LSQueueItPrivilegesListViewModel.class);
        viewModel.init(getIntent());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_queue_it_privileges_list);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();
        // Reading the extra after registering the observer still comes first, because LiveData
        // delivers to this owner only once it is started, after onCreate returns.
        getIntentMsg(getIntent());
        setUpContentDescription();
    }

    private void getIntentMsg(Intent intent) {
        selectedPrivileges = intent.getStringExtra(KEY_PRIVILEGES_ID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new uid and reloads nothing, so it takes effect the next time the
        // fragment's list observer receives a list.
        getIntentMsg(intent);
    }

    private void setListener() {
        viewModel.showingPage.observe(this, s -> {
            if (s == null) {
                return;
            }
            showPrivilegesPage();
            resetFAB();
        });
    }

    private void setUpContentDescription() {
        // Checks the application's current activity, not necessarily this one, before setting
        // spoken descriptions on the title and back button.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtil.setContentDescription(binding.appBar.titleTextView, getString(R.string.PRIVILEGES_LIST_HEADER_vi),
                AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtil.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi),
                AccessibilityUtil.AccessibilityRole.NORMAL, mContext);
    }

    public void resetSelectedPrivileges() {
        // Cleared to an empty string rather than null; the fragment treats both as no selection
        // through TextUtils.isEmpty.
        selectedPrivileges = "";
    }

    public String getSelectedPrivileges() {
        return selectedPrivileges;
    }

    public void showPrivilegesPage() {
        AnalyticsTracker.getInstance().trackEvent("Rewards > Privileges Page", null);
        if (privilegesFragment == null) {
            privilegesFragment = new LSQueueItPrivilegesListFragment();
        }
        // The fragment instance is cached, so repeated calls replace the container's content with
        // the same instance under the page tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, privilegesFragment, LSQueueItPrivilegesListViewModel.TAG_PRIVILEGES_PAGE).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
