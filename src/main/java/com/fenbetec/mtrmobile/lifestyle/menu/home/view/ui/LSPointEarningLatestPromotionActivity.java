/*
 * Tabbed screen with a promotion tab and a jetso tab, sharing one pager adapter. onCreate reads
 * the launch extras, starts observing the promotion count, and links the tabs to the pager. When
 * Show_Jetso is set, it switches to the jetso tab shortly after start-up. Tab icons and labels are
 * replaced by custom views each time the binding rebinds. The stored promotion and jetso uids are
 * exposed through public getters for other code to read, and the jetso uid can be cleared.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;

import databinding.TabbedAppBarBinding;

import app.search.binding.HomeTabPagerAdapter;

import app.lifestyle.viewmodel2.PromotionViewModel;

public class LSPointEarningLatestPromotionActivity extends LifeStyleBaseActivity {

    public HomeTabPagerAdapter adapter;
    public PromotionViewModel viewModel;
    private TabbedAppBarBinding binding;



    private String privilegePromotionUid = null;

    /**
     * clearJetsoUid sets this to an empty string rather than null, so readers need to treat both
     * null and empty as "no uid".
     */
    private String jetsoUid  = null;


    private void setupTabs(){
        // The before-change hook answers false for every position.
        binding.viewPager.setOnBeforeTabChange(newTabPos -> LSPointEarningLatestPromotionActivity.shouldSelectTab(newTabPos));
        // The false argument links the tabs to the pager without letting the pager adapter
        // re-create the tabs automatically.
        binding.tabs.setupWithViewPager(binding.viewPager, false);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    //jet.so
                } else {
                    //promo
                }
                // Runs on every tab selection, whichever tab it is.
                addFloatingButton();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Custom tab views are applied in onBound, so they are set again after each rebind rather
        // than only once.
        binding.addOnRebindCallback(new OnRebindCallback<TabbedAppBarBinding>() {
            @Override
            public void onBound(TabbedAppBarBinding binding) {
                bindTabViews(binding);
            }

            private void bindTabViews(TabbedAppBarBinding binding) {
                {
                    // Tab 0 is used without a null check, so at least one tab must exist when a
                    // rebind happens; tab 1 is optional.
                    TabLayout.Tab tab = binding.tabs.getTabAt(0);
                    View view = LayoutInflater.from(LSPointEarningLatestPromotionActivity.this).inflate(R.layout.cell_ls_earn_point_onboard_tab, tab.parent, false);
                    TextView title = view.findViewById(R.id.title);
                    ImageView image = view.findViewById(R.id.image);
                    title.setText(getText(R.string.nml_top_bar_promotion_button));
                    image.setImageResource(R.drawable.icon_tabbar_promotion);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    tab.setCustomView(view);
                }

                TabLayout.Tab tab = binding.tabs.getTabAt(1);
                if (tab != null) {
                    View view = LayoutInflater.from(LSPointEarningLatestPromotionActivity.this).inflate(R.layout.cell_ls_earn_point_onboard_tab, tab.parent, false);
                    TextView title = view.findViewById(R.id.title);
                    ImageView image = view.findViewById(R.id.image);
                    title.setText(getText(R.string.nml_top_bar_jet_so_button));
                    image.setImageResource(R.drawable.icon_tabbar_jetso);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    tab.setCustomView(view);
                }

            }
        });
    }

    private static boolean shouldSelectTab(int newTabPos) {
        return false;
    }

    private void initUI() {
        // Observes with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        viewModel.promotionCount.observe(this, LSPointEarningLatestPromotionActivity::onPromotionCountChanged);
    }

    private void setUpContentDescription(){
        if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()){
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.ls_header_latest_promotion_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    private static void onPromotionCountChanged(Integer count) {
        if (count == null) {
            return;
        }
        if (count > 0) {

        } else {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        adapter = new HomeTabPagerAdapter(this, true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_earning_latest_promotion);
        binding.setLifecycleOwner(this);
        binding.setAdapter(adapter);
        // The tab bar starts hidden. Nothing shown here makes it visible again.
        binding.tabs.setVisibility(View.GONE);

        boolean showJetso = false;
        Intent intent = getIntent();
        if (intent != null) {
            privilegePromotionUid = intent.getStringExtra("PrivilegePromotionUID");
            showJetso = intent.getBooleanExtra("Show_Jetso", false);
            jetsoUid = intent.getStringExtra("JetsoUID");
        }

        initUI();
        setupTabs();

        setUpContentDescription();

        if (showJetso) {
            // The switch is delayed 200 ms on the main thread, so it runs after onCreate has
            // returned and the tabs are set up.
            new Handler().postDelayed(() -> selectJetsoTabDelayed(), 200L);
        }
    }

    public String getUid4GotoDetailPage() {
        return privilegePromotionUid;
    }
    private void selectJetsoTabDelayed() {
        selectJetsoTab();
    }

    /**
     * Does nothing when there is no second tab.
     */
    public void selectJetsoTab() {
        if (binding.tabs.getTabAt(1) != null) {
            binding.tabs.getTabAt(1).select();
        }
    }

    public void clearJetsoUid() {
        jetsoUid = "";
    }
    public String getJetsoUid() {
        return jetsoUid;
    }
    /**
     * No extra bottom margin for the floating avatar on this screen.
     */
    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return 0;
    }

    @Override
    protected String getLoggingSourceName() {
        return "LatestPromotion";
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "latest_promotion";
    }
}
