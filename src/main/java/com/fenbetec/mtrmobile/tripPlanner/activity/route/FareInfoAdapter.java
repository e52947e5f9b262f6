/*
 * Shows fare-related info items as a RecyclerView list of display names, and opens a fare details
 * screen when a row is tapped. The constructor filters the given list once into the adapter's own
 * list. Every count and bind reads that filtered list, so positions refer to visible items only.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSCopiesActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.FareRelatedInfo;

import java.util.ArrayList;
import java.util.List;

import views.ViewUtils;

public class FareInfoAdapter extends RecyclerView.Adapter<FareInfoAdapter.RouteInfoViewHolder> {

    private final List<FareRelatedInfo.InfoItem> infoItems = new ArrayList<>();

    /**
     * Hidden items are dropped here, so an item hidden later still shows until a new adapter is
     * built; the list passed in is not kept, only its visible items are added.
     */
    public FareInfoAdapter(List<FareRelatedInfo.InfoItem> infoItemList) {
        for (FareRelatedInfo.InfoItem infoItem : infoItemList) {
            if (!infoItem.isHidden()) {
                infoItems.add(infoItem);
            }
        }
    }

    @Override
    public FareInfoAdapter.RouteInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = layoutInflater.inflate(R.layout.p2pjp_activity_fare_more_information_item, viewGroup, false);
        return new FareInfoAdapter.RouteInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FareInfoAdapter.RouteInfoViewHolder holder, int position) {
        FareRelatedInfo.InfoItem infoItem = infoItems.get(position);
        holder.displayNameView.setText(infoItem.getDisplay_name());
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        ViewUtils.setOnClickListener(holder.container, view -> openFareDetails(infoItem, view));
    }

    /**
     * Only the "type" query parameter of the item's URL is passed on; for example, a URL ending
     * "?type=x" gives "x", and a URL without that parameter gives a null extra. The title always
     * comes from the Title_Fare_Details string, whatever the item.
     */
    private static void openFareDetails(FareRelatedInfo.InfoItem infoItem, View view) {
        Context context = view.getContext();
        Uri uri = Uri.parse(infoItem.getUrl());
        String type = uri.getQueryParameter("type");
        Intent intent =new Intent(context, LSCopiesActivity.class);
        intent.putExtra("KEY_TITLE", context.getString(R.string.Title_Fare_Details));
        intent.putExtra("KEY_COPIES_TYPES", type);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return infoItems.size();
    }

    public static class RouteInfoViewHolder extends RecyclerView.ViewHolder {

        TextView displayNameView;
        View container;

        public RouteInfoViewHolder(View view) {
            super(view);
            // container is the click target for the whole row, and displayNameView receives the
            // item's display name.
            container = view.findViewById(R.id.moreInformationItem);
            displayNameView = view.findViewById(R.id.tvMoreInformationItem);
        }
    }
}
