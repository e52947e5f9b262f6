/*
 * Builds the point-conversion section of the onboarding screen and fills a two-column grid of
 * links from the activity's shared view model. The constructor inflates the layout, wires it to
 * the activity's listener and lifecycle, finds the grid by id and observes the conversion
 * description. Each emission runs bindConversionList, which turns the link configs into adapter
 * items. Nothing is attached to the container, so the caller uses getRoot().
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointTelneRaDescriptionResponse;

import app.earnpoint.ConversionAdapter;
import app.ui.earnpoints.TelneRaItemBinding;

import java.util.ArrayList;
import java.util.List;

import earnpoint.EarnPointViewModel;

public class TelneRaViewHolder {

    private final View root;

    public TelneRaViewHolder(ViewGroup container, LSEarnPointOnboardActivity activity) {
        EarnPointViewModel viewModel = ViewModelProviders.of(activity).get(EarnPointViewModel.class);
        TelneRaItemBinding binding = TelneRaItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.setListener(activity.clickListener);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(activity);

        root = binding.getRoot();

        // Looked up once, so if the layout lacks this id it stays null and every emission is
        // ignored.
        RecyclerView rvTelneRa = root.findViewById(R.id.point_conversion_recyclerView);
        viewModel.conversionDescription.observe(activity, description -> bindConversionList(rvTelneRa, activity, description));
    }

    /**
     * Static, so it relies only on its arguments, and each call builds a new adapter and layout
     * manager rather than updating the old ones.
     */
    private static void bindConversionList(RecyclerView rvTelneRa, LSEarnPointOnboardActivity activity, LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription description) {
        if (description == null) return;
        List<LinkConfig> configs = description.link_configs;
        // A null or empty config list leaves the previous grid unchanged.
        if (rvTelneRa != null && configs != null && configs.size() > 0) {
            ArrayList<ConversionAdapter.ConversionItem> items = new ArrayList<>();
            for (int i = 0; i < configs.size(); i++) {
                LinkConfig linkConfig = configs.get(i);
                // Null entries are dropped, so five configs with one null give four items, laid
                // out as two rows of two.
                if (linkConfig == null) continue;
                items.add(new ConversionAdapter.ConversionItem(linkConfig, linkConfig.link_display_text, linkConfig.image.url, linkConfig.link_type));
            }

            ConversionAdapter adapter = new ConversionAdapter(activity, items, activity);
            rvTelneRa.setAdapter(adapter);
            rvTelneRa.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        }
    }

    public View getRoot() {
        return root;
    }
}
