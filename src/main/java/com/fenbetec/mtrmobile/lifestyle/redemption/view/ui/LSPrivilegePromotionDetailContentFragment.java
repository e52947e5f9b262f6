/*
 * Shows the plain privilege promotion detail page inside LSPrivilegePromotionDetailActivity,
 * reading its state from the view model that the activity owns. onCreate must run first, because
 * it stores the host activity that onCreateView then asks for the view model. onCreateView binds
 * the layout, sets spoken labels, logs a page-view event with the offer ID, attaches click logging
 * to the action button and adjusts the detail text style.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionDetailContentBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;

public class LSPrivilegePromotionDetailContentFragment extends LifeStyleBaseFragment {

    private LSPrivilegePromotionDetailContentBinding binding;
    private LSPrivilegePromotionDetailActivity activity;
    private LSPrivilegePromotionDetailViewModel viewModel;

    /**
     * Gives the back button and title spoken descriptions for accessibility; it does nothing when
     * the app has no current activity or that activity is finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.rd_privileges_details_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other host fails at creation, before onCreateView can call getViewModel on the wrong
        // type.
        if (!(getActivity() instanceof LSPrivilegePromotionDetailActivity))
            throw new AssertionError("Parent activity must be LSPrivilegePromotionDetailActivity");
        activity = (LSPrivilegePromotionDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model belongs to the host activity, so this fragment sees the same promotion
        // data as the activity.
        viewModel = activity.getViewModel();
        binding = LSPrivilegePromotionDetailContentBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Needed so LiveData used in the layout's binding expressions updates the views.
        binding.setLifecycleOwner(this);
        setUpContentDescription();
        Map<String, String> event = new HashMap<>();
        // String concatenation turns the ID into text; a null ID is logged as "null".
        event.put("Offer ID", "" + viewModel.promoUID);
        UserTracker.getInstance().logEvent("Privileges Details Page", event);
        // The listener only logs the tap with the offer ID; it ignores the action and linkConfig
        // it is given.
        binding.btnAction.setOnActionListener((action, linkConfig) -> {
            Map<String, String> clickButtonEvent = new HashMap<>();
            clickButtonEvent.put("Offer ID", "" + viewModel.promoUID);
            UserTracker.getInstance().logEvent("Privileges Details > Click Button", clickButtonEvent);
        });
        binding.detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Adds 2dp, converted to pixels, to each line; the multiplier of 1 keeps the normal line
        // height.
        binding.detail.setLineSpacing(MtrUtils.dpToPx(2), 1);
        return binding.getRoot();
    }

}
