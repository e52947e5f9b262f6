/*
 * Shows the promotions held in the static promotions field, which must be filled before this
 * screen starts; with none it finishes at once. The list goes into the view model, the layout
 * binds to it, and the toolbar title's spoken text follows the view model's title.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

import databinding.ActivityLsPromotionListBinding;

import app.search.binding.LifestyleRecyclerAdapter;

import viewmodel.LSPromotionListViewModel;

public class LSPromotionListActivity extends LifeStyleBaseActivity {

    private LifestyleRecyclerAdapter adapter;

    /**
     * Static and shared by every instance; nothing here clears it, so it keeps its value until
     * something else changes it.
     */
    public static List promotions;
    private LSPromotionListViewModel viewModel;
    private ActivityLsPromotionListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of( this ).get( LSPromotionListViewModel.class );

        // A null or empty list finishes the screen before any layout is set, and the return stops
        // the rest of onCreate.
        if (promotions == null || promotions.size() < 1) {
            finish();
            return;
        }
        viewModel.promotions.setValue( promotions );

        adapter = new LifestyleRecyclerAdapter();

        binding = DataBindingUtil.setContentView( this, R.layout.activity_ls_promotion_list );

        binding.setAdapter( adapter );

        binding.setViewModel(viewModel );

        binding.setLifecycleOwner(this);

        // Each title change becomes the toolbar title's spoken heading, but only while a current
        // activity exists and is not finishing.
        viewModel.title.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if ((MTRMobileApplication.getCurrentActivity() == null) || (MTRMobileApplication.getCurrentActivity().isFinishing())) {
                    return;
                }
                AccessibilityUtils.setContentDescription(binding.toolbar.titleView, title, AccessibilityRole.HEADING, mContext);
            }
        });

        setUpContentDescription();
    }

    public void setUpContentDescription() {
        if ((MTRMobileApplication.getCurrentActivity() == null) || (MTRMobileApplication.getCurrentActivity().isFinishing())) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, this.mContext);
    }
}
