/*
 * Builds the view for the shopping section of the earn-point onboarding screen and keeps it in
 * step with the activity's shared view model. The constructor inflates the layout, wires the
 * binding to the activity's listener and lifecycle, and subscribes to the shopping source. Each
 * emission runs bindDescription, which fills the subtitle and hands the entry to a list adapter.
 * Inflation does not attach the view, so the caller adds getRoot() to the container.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse;

import app.ui.earnpoints.ItemEarnPointOnboardShoppingBinding;

import earnpoint.EarnPointViewModel;

import earnpoint2.EarnPointShoppingAdapter;

import utilV2.AccessibilityUtils;

public class ShoppingDescriptionViewHolder {

    /**
     * Created on the first emission that carries sections and reused afterwards, so later updates
     * go to the same adapter instance.
     */
    private EarnPointShoppingAdapter adapter;
    private final View root;

    public ShoppingDescriptionViewHolder(ViewGroup container, LSEarnPointOnboardActivity activity) {
        // Scoped to the activity, so every holder built from that activity shares one view model
        // and its data.
        EarnPointViewModel viewModel = ViewModelProviders.of(activity).get(EarnPointViewModel.class);
        ItemEarnPointOnboardShoppingBinding binding = ItemEarnPointOnboardShoppingBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.setListener(activity.clickListener);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(activity);

        root = binding.getRoot();

        // Runs on every emission while the activity's lifecycle is active, so a later update
        // re-binds the same views.
        viewModel.shoppingSource.observe(activity, resource -> bindDescription(binding, resource));
        AccessibilityUtils.setHeading(binding.tvTitle4, true);
        AccessibilityUtils.setContentDescription(binding.rlQrCode, activity.getString(R.string.e1_self_earn_button_vi), AccessibilityUtils.TextStyle.BUTTON, activity.mContext);
    }

    private void bindDescription(ItemEarnPointOnboardShoppingBinding binding, com.fenbetec.mtrmobile.common.network.resource.Resource2<LSCMSEarnPointShoppingDescriptionResponse> resource) {
        // A null resource, data or entry changes nothing, leaving whatever was shown before in
        // place.
        if (resource != null && resource.data != null && resource.data.getEntry() != null) {
            binding.tvSubTitle1.setVisibility(View.VISIBLE);
            binding.tvSubTitle1.setText(resource.data.getEntry().description);

            LinearLayoutManager llm = new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false);
            // With no sections the description text is still shown, but on this pass the list gets
            // no layout manager or adapter.
            if (resource.data.getEntry().earnPointSections == null) return;

            binding.earnPointFunctions.setLayoutManager(llm);
            if (adapter == null) {
                adapter = new EarnPointShoppingAdapter();
            }

            binding.earnPointFunctions.setAdapter(adapter);
            adapter.setDescription(resource.data.getEntry());
        }
    }

    public View getRoot() {
        return root;
    }
}
