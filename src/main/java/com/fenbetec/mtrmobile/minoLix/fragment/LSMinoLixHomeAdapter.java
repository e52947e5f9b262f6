package com.fenbetec.mtrmobile.minoLix.fragment;

import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.activity.LSMinoLixActivity;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETAETA;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.transit.eta.MinoLixAdapter;
import collection.CollectionUtils2;
import util.ViewUtils;

/**
 * Rows of the next-bus home list: a header row per section (bookmarks, nearby), then its routes
 * and stops; an empty section shows the no-route cell, the nearby section without a location fix
 * the location cell. View types are the rows' layout ids, so the sticky header decoration finds the
 * header rows by cell_ls_transit_eta_list_header.
 */
class LSMinoLixHomeAdapter extends RecyclerView.Adapter<LSMinoLixHomeAdapter.RowHolder> {

    interface OnItemClickListener {
        /** item: the LSMinoLixRoute or LSMinoLixStop of the row tapped. */
        void onItemClick(Object item);
    }

    /** A section's header row; its view is tagged with it so that it sticks. */
    static class SectionHeader implements MinoLixAdapter.HeaderItem {
        final String title;

        SectionHeader(String title) {
            this.title = title;
        }
    }

    /** The empty cells (no route, no location fix). */
    private static final Object NO_ROUTE = new Object();
    private static final Object NO_LOCATION = new Object();

    private final LSMinoLixActivity activity;
    private final LSMinoLixManager etaManager;
    private final OnItemClickListener itemClickListener;
    private final View.OnClickListener locationClickListener;
    private final List<Object> items = new ArrayList<>();

    LSMinoLixHomeAdapter(LSMinoLixActivity activity, OnItemClickListener itemClickListener, View.OnClickListener locationClickListener) {
        this.activity = activity;
        this.etaManager = LSMinoLixManager.getInstance(activity);
        this.itemClickListener = itemClickListener;
        this.locationClickListener = locationClickListener;
    }

    /** nearby is ignored without a location fix (hasLocation false). */
    void setItems(String bookmarkTitle, List<?> bookmarks, String nearbyTitle, List<?> nearby, boolean hasLocation) {
        this.items.clear();
        this.items.add(new SectionHeader(bookmarkTitle));
        if (CollectionUtils2.isEmpty(bookmarks)) {
            this.items.add(NO_ROUTE);
        } else {
            this.items.addAll(bookmarks);
        }
        this.items.add(new SectionHeader(nearbyTitle));
        if (!hasLocation) {
            this.items.add(NO_LOCATION);
        } else if (CollectionUtils2.isEmpty(nearby)) {
            this.items.add(NO_ROUTE);
        } else {
            this.items.addAll(nearby);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof SectionHeader) {
            return R.layout.cell_ls_transit_eta_list_header;
        }
        if (item == NO_ROUTE) {
            return R.layout.cell_ls_transit_eta_no_route;
        }
        if (item == NO_LOCATION) {
            return R.layout.cell_ls_transit_eta_gps;
        }
        return R.layout.cell_ls_transit_route_stop;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object item = this.items.get(position);
        if (item instanceof SectionHeader) {
            holder.itemView.setTag(item);
            holder.titleText.setText(((SectionHeader) item).title);
        } else if (item == NO_LOCATION) {
            ViewUtils.setOnClickListener(holder.itemView, this.locationClickListener);
        } else if (item instanceof LSMinoLixStop) {
            bindStop(holder, (LSMinoLixStop) item);
        } else if (item instanceof LSMinoLixRoute) {
            bindRoute(holder, (LSMinoLixRoute) item);
        }
    }

    private void bindRoute(RowHolder holder, LSMinoLixRoute route) {
        holder.routeNoText.setText(route.getRouteNo());
        holder.destinationText.setText(AppUtils.isEnglish() ? route.getDestEn() : route.getDestTC());
        holder.stopNameText.setVisibility(View.GONE);
        holder.distanceText.setVisibility(View.GONE);
        holder.etaText.setVisibility(View.GONE);
        ViewUtils.setOnClickListener(holder.itemView, v -> this.itemClickListener.onItemClick(route));
    }

    private void bindStop(RowHolder holder, LSMinoLixStop stop) {
        holder.routeNoText.setText(stop.getRouteNo());
        holder.destinationText.setText(AppUtils.isEnglish() ? stop.getDestEn() : stop.getDestTC());
        holder.stopNameText.setVisibility(View.VISIBLE);
        holder.stopNameText.setText(AppUtils.isEnglish() ? stop.getNameEN() : stop.getNameTC());

        Location location = AppUtils.lastLocation;
        if (location != null && !TextUtils.isEmpty(stop.getLatitude()) && !TextUtils.isEmpty(stop.getLongitude())) {
            float[] result = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double.parseDouble(stop.getLatitude()), Double.parseDouble(stop.getLongitude()), result);
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText(this.activity.getString(R.string.label_transit_eta_meter, Integer.toString(Math.round(result[0]))));
        } else {
            holder.distanceText.setVisibility(View.GONE);
        }

        holder.etaText.setVisibility(View.VISIBLE);
        holder.etaText.setText(etaText(stop));
        ViewUtils.setOnClickListener(holder.itemView, v -> this.itemClickListener.onItemClick(stop));
    }

    /**
     * The stop's ETAs (or their remarks) one a line, as the activity keeps them by stopKeyWithSeq;
     * without any, the not-available text (with the error code when the answer has one).
     */
    private String etaText(LSMinoLixStop stop) {
        boolean isGmb = "GMB".equals(stop.getCompanyCode());
        LSMinoLixCompanyETA companyEta = this.activity.getCompanyEtas().get(this.etaManager.stopKeyWithSeq(stop));
        if (companyEta != null) {
            List<String> lines = new ArrayList<>();
            if (CollectionUtils2.isNotEmpty(companyEta.getETAS())) {
                for (LSTransitETAETA eta : companyEta.getETAS()) {
                    if (eta == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(eta.getETA())) {
                        lines.add(eta.getETA());
                    } else if (!TextUtils.isEmpty(eta.getRemark())) {
                        lines.add(eta.getRemark());
                    }
                }
            }
            if (!lines.isEmpty()) {
                return TextUtils.join("\n", lines);
            }
            if (companyEta.getEtaError() != null) {
                return this.activity.getString(R.string.label_transit_eta_not_available, "(" + companyEta.getEtaError().getErrorCode() + ")");
            }
        }
        return isGmb ? this.activity.getString(R.string.label_transit_eta_not_available_gmb) : this.activity.getString(R.string.label_transit_eta_not_available, "");
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView routeNoText;
        TextView destinationText;
        TextView stopNameText;
        TextView distanceText;
        TextView etaText;

        RowHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_transit_eta_header_title);
            routeNoText = itemView.findViewById(R.id.tv_transit_eta_route_no);
            destinationText = itemView.findViewById(R.id.tv_transit_eta_destination);
            stopNameText = itemView.findViewById(R.id.tv_transit_eta_stop_name);
            distanceText = itemView.findViewById(R.id.tv_transit_eta_distance);
            etaText = itemView.findViewById(R.id.tv_transit_eta_eta);
        }
    }
}
