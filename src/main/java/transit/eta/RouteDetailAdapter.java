/*
 * Shows a route's stops as an expandable list, ending in one footer text row, and overlays live
 * arrival data that callers push in. Callers supply stops and then feed arrival batches through
 * updateEtas, which are stored by key in etaByStopKey. Each onBindViewHolder reads that map back
 * to draw times, status text, remarks and vehicle icons. Taps flow the other way: onStopClicked
 * and onStopNearbyClicked change expandedSeq or forward to the StopActionListener. The
 * expandedSeq, selectedStop and isDelayed fields are shared state between binding and these
 * handlers, so every change ends in notifyDataSetChanged.
 */
package transit.eta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.activity.LSTransitETATNCActivity;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETAETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixFare;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import collection.CollectionUtils2;
import utilV2.AccessibilityUtils;

/**
 * Renders route detail stops and manages expand/collapse ETA interactions.
 */
public class RouteDetailAdapter extends RecyclerView.Adapter<RouteDetailAdapter.StopViewHolder> {

    /**
     * Callback contract for route detail stop interactions.
     */
    public interface StopActionListener {
        /**
         * fromUser is true when expandStop triggers this, and false when the last stop is tapped,
         * which never expands.
         */
        void onExpandStop(LSMinoLixStop stop, boolean fromUser, boolean animated);

        /**
         * Called before expandedSeq is reset to -1 and the list is redrawn.
         */
        void onCollapseStop(LSMinoLixStop stop);

        /**
         * Reached only when no screen reader is on and a network connection is available.
         */
        void onLocateStop(LSMinoLixStop stop);

        /**
         * Called first on every row tap, before any expand or collapse decision.
         */
        void onClearSelection();
    }

    private final Activity activity;
    private List<LSMinoLixStop> stops;
    private List<LSMinoLixStop> nearbyStops;
    private final StopActionListener listener;
    private final boolean isRailRoute;
    private final String footerText;
    /**
     * Holds every stop in order, then the footer string as the final element, so the list has one
     * more row than there are stops.
     */
    private final List<Object> items;
    private final LSMinoLixManager etaHelper;
    /**
     * Filled by updateEtas under etaHelper.etaKey and read during binding under
     * etaHelper.stopKeyWithSeq; a row finds its data only when both helpers give the same string.
     */
    private final Map<String, LSMinoLixCompanyETA> etaByStopKey = new HashMap<>();
    private final Map<String, List<String>> remarksByCompany;
    private final String companyCode;
    /**
     * Holds the seq of the single open stop; -1 is written whenever nothing should be open.
     */
    private int expandedSeq;
    private LSMinoLixStop selectedStop;
    private String selectedDistance;
    /**
     * Scratch value written by populateEtas for rail routes and read right after in
     * onBindViewHolder to pick the delay icons; it is reset to false before each use.
     */
    private boolean isDelayed;
    private boolean isGmbRoute = false;

    /**
     * Creates adapter data source and company remark dictionary.
     */
    public RouteDetailAdapter(Activity activity, List<LSMinoLixStop> stops, List<LSMinoLixStop> nearbyStops, int expandedSeq, StopActionListener listener, boolean isRailRoute, String footerText, boolean isGmbRouteParam) {
        this.activity = activity;
        this.stops = stops;
        this.nearbyStops = nearbyStops;
        this.expandedSeq = expandedSeq;
        this.listener = listener;
        this.isRailRoute = isRailRoute;
        this.footerText = footerText;
        remarksByCompany = new HashMap<>();
        // These lists hold each company's routine remarks; a remark found in its company's list is
        // shown as plain text, with no icon and no tap action.
        remarksByCompany.put("KMB_LWB", Arrays.asList(activity.getResources().getStringArray(R.array.normalKMBLWBRemark)));
        remarksByCompany.put("CTB", Arrays.asList(activity.getResources().getStringArray(R.array.normalCTBRemark)));
        remarksByCompany.put("NWFB", Arrays.asList(activity.getResources().getStringArray(R.array.normalNWFBRemark)));
        remarksByCompany.put("GMB", Arrays.asList(activity.getResources().getStringArray(R.array.normalGMBRemark)));
        remarksByCompany.put("MTR", Arrays.asList(activity.getResources().getStringArray(R.array.normalMTRRemark)));
        etaHelper = LSMinoLixManager.getInstance(activity);
        items = new ArrayList<>();
        items.addAll(stops);
        // The footer goes in as a plain String, which onBindViewHolder tells apart from stops by
        // its type and position.
        items.add(footerText);
        // Requires a non-empty stop list; get(0) throws IndexOutOfBoundsException on an empty one,
        // and the first stop's company decides which remark list applies to all rows.
        companyCode = stops.get(0).getCompanyCode();
        this.isGmbRoute = isGmbRouteParam;
    }

    /**
     * Opens remark notice content in transit remark screen.
     */
    private void openRemarkNotice(String remark, View view) {
        // Hands the remark text and a fixed notice title to the remark screen as bundle extras.
        Intent intent = new Intent(activity, LSTransitETATNCActivity.class);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", activity.getString(R.string.title_transit_eta_notice_remark));
        b.putString("KEY_TEXT", remark);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Expands or collapses a stop row depending on current selection.
     */
    private void onStopClicked(LSMinoLixStop stop, View view) {
        // Any nearby selection is cleared on every tap, whichever branch follows.
        listener.onClearSelection();
        // True when the tapped stop is the one already open, which leads to the collapse branch.
        boolean expand = expandedSeq == stop.getSeq();
        if (expand) {
            listener.onCollapseStop(stop);
            expandedSeq = -1;
            notifyDataSetChanged();
        } else {
            // The last stop never opens. Tapping it closes any open row and still tells the
            // listener, with fromUser and animated both false.
            if (!stop.isLast()) {
                expandStop(stop, true);
            } else {
                expandedSeq = -1;
                notifyDataSetChanged();
                listener.onExpandStop(stop, false, false);
            }
        }
    }

    /**
     * Handles direction icon click to locate stop on map.
     */
    private void onStopNearbyClicked(LSMinoLixStop stop, View view) {
        // With a screen reader on, the direction icon does nothing.
        if (AccessibilityUtils.isScreenReaderEnabled(activity)) {
            return;
        }

        if (!AppUtils.isNetworkAvailable(activity)) {// network connection verification
            AppUtils.showAlertDialog(activity, R.style.alert_dialog, null, activity.getResources().getString(R.string.err_no_network_map_cant_use), activity.getResources().getString(R.string.Button_OK), null, null, null);
        } else {
            listener.onLocateStop(stop);
        }
    }

    /**
     * Opens stop-level remark content.
     */
    private void openStopRemark(String remark, View view) {
        // Builds the same remark screen request as openRemarkNotice, used for stop-level remarks.
        Intent intent = new Intent(activity, LSTransitETATNCActivity.class);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", activity.getString(R.string.title_transit_eta_notice_remark));
        b.putString("KEY_TEXT", remark);

        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Populates ETA rows for one stop and returns rendered child count.
     */
    public int populateEtas(LinearLayout container, LSMinoLixCompanyETA arrivals) {
        // Old rows are cleared first, because recycled holders keep the views added during an
        // earlier bind.
        container.removeAllViews();
        List<LSTransitETAETA> etas = arrivals.getETAS();
        // On an empty or missing list, this returns before changing visibility, and the caller
        // hides the container.
        if (CollectionUtils2.isEmpty(etas)) {
            return 0;
        }

        container.setVisibility(View.VISIBLE);
        boolean first = true;
        // Only rail routes read the delay flag. For other routes delayChecked starts true, so
        // isDelayed is left as it was.
        boolean delayChecked = !isRailRoute;
        for (int i = 0; i < etas.size(); i++) {
            LSTransitETAETA eta = etas.get(i);
            // Entries that are null, or that have neither time nor remark, are skipped and do not
            // use up the "first" highlight.
            if (eta != null && (!TextUtils.isEmpty(eta.getETA()) || !TextUtils.isEmpty(eta.getRemark()))) {
                if (!delayChecked) {
                    // Only the first entry that is shown decides the delay state; later entries
                    // are ignored.
                    isDelayed = "1".equals(eta.getIsDelayed());
                    delayChecked = true;
                }
                View etaItem = View.inflate(activity, R.layout.cell_ls_transit_eat_eta, null);

                TextView tvRemark = (TextView) etaItem.findViewById(R.id.tv_eta_remark);
                // The first shown entry is drawn bright blue and each later one black, across
                // remark, time and unit alike.
                tvRemark.setTextColor(first ?
                        activity.getColor(R.color.bright_blue) :
                        activity.getColor(R.color.black));

                TextView tvEta = (TextView) etaItem.findViewById(R.id.tv_eta);
                tvEta.setTextColor(first ?
                        activity.getColor(R.color.bright_blue) :
                        activity.getColor(R.color.black));

                TextView tvMinute = (TextView) etaItem.findViewById(R.id.tv_minute);
                tvMinute.setTextColor(first ?
                        activity.getColor(R.color.bright_blue) :
                        activity.getColor(R.color.black));

                etaItem.findViewById(R.id.iv_icon).setVisibility(View.GONE);
                etaItem.findViewById(R.id.tv_eta).setVisibility(View.VISIBLE);

                TextView eta_remark = (TextView) etaItem.findViewById(R.id.tv_eta_remark);
                String rem = eta.getRemark();
                eta_remark.setText(rem);
                // The info icon and a tap action appear only for a non-empty remark that is not in
                // the company's routine list, or when the company has no list.
                if (!TextUtils.isEmpty(rem) &&
                        (remarksByCompany.get(companyCode) == null ||
                                !Objects.requireNonNull(remarksByCompany.get(companyCode)).contains(rem))) {
                    etaItem.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
                    ViewUtils.setOnClickListener(etaItem.findViewById(R.id.tv_eta_remark),
                            v -> openRemarkNotice(rem, v));
                }

                // A null time becomes "", which splits into one empty token and so shows an empty
                // time with the unit hidden.
                String etaStr = eta.getETA() == null ? "" : eta.getETA();
                String[] etaArray = etaStr.split(" ");
                etaItem.findViewById(R.id.tv_eta).setVisibility(View.VISIBLE);

                // A single token such as "Departed" fills the time field alone.
                if (etaArray.length == 1) {
                    etaItem.findViewById(R.id.tv_minute).setVisibility(View.GONE);
                    ((TextView) etaItem.findViewById(R.id.tv_eta)).setText(etaArray[0]);
                } else if (etaArray.length >= 2) {
                    // A leading integer is split from its unit: "5 mins" shows "5" as the time and
                    // "mins" as the unit. "Arriving soon" fails the parse, so the whole string
                    // goes in the time field and the unit is hidden.
                    try {
                        Integer.parseInt(etaArray[0]);
                        ((TextView) etaItem.findViewById(R.id.tv_eta)).setText(etaArray[0]);
                        etaItem.findViewById(R.id.tv_minute).setVisibility(View.VISIBLE);
                        ((TextView) etaItem.findViewById(R.id.tv_minute)).setText(etaStr.replaceFirst(etaArray[0] + " ", ""));
                    } catch (Exception e) {
                        ((TextView) etaItem.findViewById(R.id.tv_eta)).setText(etaStr);
                        etaItem.findViewById(R.id.tv_minute).setVisibility(View.GONE);
                    }
                }
                container.addView(etaItem);

                first = false;
            }
        }

        // The container was emptied at the start, so this counts exactly the entries added in this
        // call.
        return container.getChildCount();
    }

    /**
     * Expands stop and emits expand callback.
     */
    public void expandStop(LSMinoLixStop stop, boolean animated) {
        // The seq is set before the callback and the redraw, so both already see the new open
        // stop.
        expandedSeq = stop.getSeq();
        listener.onExpandStop(stop, true, animated);
        notifyDataSetChanged();
    }

    /**
     * Logs expanded stop analytics payload.
     */
    public void logEtaAnalytics(LSMinoLixStop stop) {
        // The logged key is stopKey, while the ETA lookup uses stopKeyWithSeq to match how the map
        // is keyed.
        String stopKey = etaHelper.stopKey(stop);
        StringBuilder etas = new StringBuilder();
        LSMinoLixCompanyETA companyETA = etaByStopKey.get(etaHelper.stopKeyWithSeq(stop));
        if (companyETA != null && CollectionUtils2.isNotEmpty(companyETA.getETAS())) {
            for (LSTransitETAETA eta : companyETA.getETAS()) {
                // Times are joined with commas, and a null entry or time gives an empty slot: "3
                // mins", null, "10 mins" becomes "3 mins,,10 mins".
                etas.append(eta != null && eta.getETA() != null ? eta.getETA() : "");
                etas.append(",");
            }
            // Removes the trailing comma; this runs only when at least one entry was appended, so
            // the buffer is never empty here.
            etas.deleteCharAt(etas.length() - 1);
        }
        HockeyAppLogManager.getInstance().logClickExpandBusStop(stopKey, stop.getStopId(), etas.toString());
    }

    /**
     * Binds stop row data, ETA state, and user actions.
     */
    @Override
    public void onBindViewHolder(StopViewHolder holder, int position) {
        // Anything that is not a stop, such as the footer, yields null here.
        LSMinoLixStop stop = (items.get(position) instanceof LSMinoLixStop) ? (LSMinoLixStop) items.get(position) : null;
        // Only a String in the final slot is drawn as the footer; the stop part of the row is
        // hidden.
        if (stop == null && position == items.size() - 1 && items.get(position) instanceof String) {
            holder.footerText.setVisibility(View.VISIBLE);
            holder.listItemLayout.setVisibility(View.GONE);
            holder.footerText.setText((String) items.get(position));
            return;
        }

        // Any other non-stop item hides both parts, leaving an empty row.
        if (stop == null) {
            holder.footerText.setVisibility(View.GONE);
            holder.listItemLayout.setVisibility(View.GONE);
            return;
        }

        // The default "not available" text is set on every bind, because holders are reused; the
        // error branch may overwrite it later.
        holder.scheduleStatusText.setText(isGmbRoute ? activity.getString(R.string.label_transit_eta_not_available_gmb) : activity.getString(R.string.label_transit_eta_not_available, ""));
        holder.scheduleStatusText.setContentDescription(isGmbRoute ? activity.getString(R.string.label_transit_eta_not_available_gmb_vi) : activity.getString(R.string.label_transit_eta_not_available, ""));
        holder.footerText.setVisibility(View.GONE);
        holder.listItemLayout.setVisibility(View.VISIBLE);

        // Row listeners are set again on each bind so they capture this row's stop and not a
        // recycled one.
        ViewUtils.setOnClickListener(holder.itemView,
                v -> onStopClicked(stop, v));

        StringBuilder farePrices = new StringBuilder();
        if (CollectionUtils2.isNotEmpty(stop.getFares())) {
            for (LSMinoLixFare fare : stop.getFares()) {
                // Each fare shows as "type: $amount " in the current language, all on one line;
                // for example "Adult: $9.8 Child: $4.9 ".
                farePrices.append(AppUtils.isEnglish() ? fare.getTypeEN() : fare.getTypeTC())
                        .append(": $").append(fare.getFare())
                        .append(" ");
            }
            // The text keeps its trailing space.
            holder.fareText.setText(farePrices.toString());
            holder.fareText.setVisibility(View.VISIBLE);
        } else {
            holder.fareText.setVisibility(View.GONE);
        }

        // The footer takes the last slot, so the last stop sits at getItemCount() - 2; with 5
        // stops there are 6 items and the last stop is at 4. The top line is hidden on the first
        // stop and the lower lines on the last.
        if (position == 0 || position == getItemCount() - 2) {
            if (position == 0) {
                holder.upLine.setVisibility(View.INVISIBLE);
                holder.downLine2.setVisibility(View.VISIBLE);
                holder.downLine3.setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 2) {
                holder.upLine.setVisibility(View.VISIBLE);
                holder.downLine2.setVisibility(View.INVISIBLE);
                holder.downLine3.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.upLine.setVisibility(View.VISIBLE);
            holder.downLine2.setVisibility(View.VISIBLE);
            holder.downLine3.setVisibility(View.VISIBLE);
        }

        holder.stopPoint.setImageResource(isRailRoute ? R.drawable.first_last_train_route_station : R.drawable.bus_route_stop_point_selected);
        // The open row gets the expanded background and its middle section; closed rows are white.
        boolean expanded = stop.getSeq() == expandedSeq;
        holder.listItemLayout.setBackgroundColor(expanded ? activity.getColor(R.color.bus_expand_cell_bg) : Color.WHITE);
        holder.middleLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);

        ViewUtils.setOnClickListener(holder.directionIcon,
                v -> onStopNearbyClicked(stop, v));

        holder.nameText.setText(AppUtils.isEnglish() ? stop.getNameEN() : stop.getNameTC());

        // Stops are matched to the selection by stop ID, and the distance string from
        // setSelectedStop fills the meter label.
        if (selectedStop != null && stop.getStopId().equals(selectedStop.getStopId())) {
            holder.walkIconLayout.setVisibility(View.VISIBLE);
            holder.distanceText.setText(activity.getResources().getString(R.string.label_transit_eta_meter, selectedDistance));
            holder.nearbyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.walkIconLayout.setVisibility(View.GONE);
            holder.nearbyLayout.setVisibility(View.GONE);
        }

        // Status text, vehicle icon and schedule area are reset here each bind, so values from a
        // recycled row do not carry over before the ETA branch runs.
        holder.etaLayout.setVisibility(stop.getSeq() == expandedSeq ? View.VISIBLE : View.GONE);
        holder.scheduleStatusText.setVisibility(View.VISIBLE);
        holder.busIconLayout.setVisibility(View.GONE);

        String stopRemark = AppUtils.isEnglish() ? stop.getStopRemarkEN() : stop.getStopRemarkTC();
        holder.estimatedScheduleLayout.setVisibility(View.VISIBLE);
        boolean isBusStatus = false;
        String busStopSatusRemarkContent = null;
        // When no data has arrived for this stop, the else branch hides the time list and the
        // default "not available" text stays.
        if (etaByStopKey.get(etaHelper.stopKeyWithSeq(stop)) != null) {
            LSMinoLixCompanyETA arrivals = etaByStopKey.get(etaHelper.stopKeyWithSeq(stop));
            if (arrivals != null) {

                // An error puts its code in brackets after the "not available" text, for both
                // display and screen readers.
                if (arrivals.getEtaError() != null) {
                    holder.scheduleStatusText.setText(activity.getString(R.string.label_transit_eta_not_available, "(" + arrivals.getEtaError().getErrorCode() + ")"));
                    holder.scheduleStatusText.setContentDescription(activity.getString(R.string.label_transit_eta_not_available, "(" + arrivals.getEtaError().getErrorCode() + ")"));
                }
                if (!TextUtils.isEmpty(arrivals.getRouteStopRemark())) {
                    String display = arrivals.getRouteStopRemark();
                    // Exact lowercase br tags of the three forms are turned into line breaks
                    // before the remark replaces the stop's own remark.
                    if (display.toLowerCase().contains("<br />") || display.toLowerCase().contains("<br/>") || display.toLowerCase().contains("<br>")) {
                        display = display.replace("<br />", "\n");
                        display = display.replace("<br/>", "\n");
                        display = display.replace("<br>", "\n");
                    }
                    stopRemark = display;
                }

                // On MTR routes a status title replaces any other remark, and its content becomes
                // what a tap opens.
                if ("MTR".equals(companyCode) && arrivals.getMTRStopInfo() != null && !TextUtils.isEmpty(arrivals.getMTRStopInfo().getBusStopStatusRemarkTitle())) {
                    isBusStatus = true;
                    stopRemark = arrivals.getMTRStopInfo().getBusStopStatusRemarkTitle();
                    busStopSatusRemarkContent = arrivals.getMTRStopInfo().getBusStopStatusRemarkContent();

                }

                boolean busStopSuspended = false;
                // Suspension counts only when the flag is exactly "1".
                if ("MTR".equals(companyCode) && arrivals.getMTRStopInfo() != null && arrivals.getMTRStopInfo().getIsSuspended() != null) {
                    if ("1".equals(arrivals.getMTRStopInfo().getIsSuspended())) {
                        busStopSuspended = true;
                    }
                }
                // Cleared before populateEtas, so a row with no delay flag does not take the
                // previous row's delay state.
                isDelayed = false;

                // A suspended stop hides the whole schedule area and shows the suspension remark
                // in its place.
                if (busStopSuspended) {
                    holder.estimatedScheduleLayout.setVisibility(View.GONE);
                    stopRemark = arrivals.getMTRStopInfo().getBusStopRemark();
                } else {
                    // When at least one time is drawn, the "not available" text is hidden;
                    // otherwise the empty list is hidden and the text stays.
                    if (populateEtas(holder.busScheduleEta, arrivals) > 0) {
                        holder.scheduleStatusText.setVisibility(View.GONE);
                    } else {
                        holder.busScheduleEta.setVisibility(View.GONE);
                    }

                    // On rail routes "1" shows the arrival vehicle and "2" the approaching one,
                    // each in a delay version when isDelayed is set; any other code hides the
                    // icon. Showing a vehicle also hides the nearby marker, which takes the same
                    // spot.
                    if (isRailRoute && arrivals.getBusIcon() != null) {
                        holder.busIconLayout.setVisibility(View.VISIBLE);
                        switch (arrivals.getBusIcon()) {
                            case "1":
                                holder.busIconImage.setImageResource(isDelayed ? R.drawable.infographic_car_arrival_delay : R.drawable.infographic_car_arrival);
                                // The icon background matches the row color, expanded or white.
                                holder.busIconImage.setBackgroundResource(stop.getSeq() == expandedSeq ? R.color.bus_expand_cell_bg : R.color.white);
                                holder.nearbyLayout.setVisibility(View.GONE);
                                break;
                            case "2":
                                holder.busIconImage.setImageResource(isDelayed ? R.drawable.infographic_car_approaching_delay : R.drawable.infographic_car_approaching);
                                holder.busIconImage.setBackgroundResource(stop.getSeq() == expandedSeq ? R.color.bus_expand_cell_bg : R.color.white);
                                holder.nearbyLayout.setVisibility(View.GONE);
                                break;
                            default:
                                holder.busIconLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        } else {
            // Keeps the empty time container from a recycled row hidden.
            holder.busScheduleEta.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(stopRemark)) {
            holder.stopRemarkText.setVisibility(View.GONE);
        } else {
            holder.stopRemarkText.setVisibility(View.VISIBLE);
            holder.stopRemarkText.setText(stopRemark);

            // A bus status title is only clickable when it has content to show
            if (!isBusStatus || !TextUtils.isEmpty(busStopSatusRemarkContent)) {
                // Picks the content for a bus status and the remark text itself otherwise.
                String busStopSatusRemarkContentNotice = (isBusStatus) ? busStopSatusRemarkContent : stopRemark;
                ViewUtils.setOnClickListener(holder.stopRemarkText,
                        v -> openStopRemark(busStopSatusRemarkContentNotice, v));
            } else {
                // The listener is removed so a recycled row does not open an earlier stop's
                // remark.
                holder.stopRemarkText.setOnClickListener(null);
            }
        }

        // Every service icon is hidden first, so only codes in this stop's list end up visible.
        holder.tmlIcon.setVisibility(View.GONE);
        holder.ealIcon.setVisibility(View.GONE);
        holder.lrIcon.setVisibility(View.GONE);
        holder.exitIcon.setVisibility(View.GONE);
        holder.tmlTopIcon.setVisibility(View.GONE);
        holder.ealTopIcon.setVisibility(View.GONE);
        holder.lrTopIcon.setVisibility(View.GONE);
        holder.exitTopIcon.setVisibility(View.GONE);

        if (CollectionUtils2.isNotEmpty(stop.getIcons())) {
            for (String icon : stop.getIcons()) {
                switch (icon) {
                    case "EAL":
                        holder.ealIcon.setVisibility(View.VISIBLE);
                        // The top copy of each icon shows only while the row is closed; the lower
                        // copy shows either way.
                        holder.ealTopIcon.setVisibility(stop.getSeq() == expandedSeq ? View.GONE : View.VISIBLE);
                        break;
                    case "EXIT":
                        holder.exitIcon.setVisibility(View.VISIBLE);
                        holder.exitTopIcon.setVisibility(stop.getSeq() == expandedSeq ? View.GONE : View.VISIBLE);
                        break;
                    case "LRS":
                        holder.lrIcon.setVisibility(View.VISIBLE);
                        holder.lrTopIcon.setVisibility(stop.getSeq() == expandedSeq ? View.GONE : View.VISIBLE);
                        break;
                    case "TML":
                        holder.tmlIcon.setVisibility(View.VISIBLE);
                        holder.tmlTopIcon.setVisibility(stop.getSeq() == expandedSeq ? View.GONE : View.VISIBLE);
                        break;
                }
            }
        }

        // The arrow points up on the open row and is invisible on the last stop, which never
        // opens.
        holder.arrowIcon.setImageResource(stop.getSeq() == expandedSeq ? R.drawable.icon_nav_list_arrow_up : R.drawable.icon_nav_list_arrow_down);
        holder.arrowIcon.setVisibility(stop.isLast() ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * A single layout serves both stop rows and the footer; binding chooses which part to show.
     */
    @Override
    public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_ls_transit_route_detail, parent, false);
        return new StopViewHolder(itemView);
    }

    /**
     * Updates adapter list and keeps footer row appended.
     */
    public void setStops(List<LSMinoLixStop> stops) {
        // No redraw happens here, so the caller must notify. companyCode stays the value read in
        // the constructor.
        this.stops = stops;
        items.clear();
        items.addAll(stops);
        // The footer is appended again so it remains the last item after the list is replaced.
        items.add(footerText);
    }

    /**
     * Updates selected nearby stop and formatted walking distance.
     */
    public void setSelectedStop(LSMinoLixStop selectedStop, float distanceMeters) {
        // Clearing the selection leaves the old distance string in place; it is shown only when a
        // stop is selected.
        if (selectedStop == null) {
            this.selectedStop = null;
        } else {
            this.selectedStop = selectedStop;
            // The distance is rounded to whole meters, so 152.6 becomes "153".
            selectedDistance = Integer.toString(Math.round(distanceMeters));
        }
        notifyDataSetChanged();
    }

    /**
     * Applies one ETA update batch and optional event logging.
     */
    public void updateEtas(List<LSMinoLixCompanyETA> etas, boolean clearExisting, Map<String, Object> mapEvent) {
        // Without clearing, the batch merges in, and a later entry with the same key replaces the
        // earlier one.
        if (clearExisting) {
            etaByStopKey.clear();
        }

        for (LSMinoLixCompanyETA eta : etas) {
            etaByStopKey.put(etaHelper.etaKey(eta), eta);
            // Objects.equals compares with equals, so the event's StopSeq must be the same type as
            // getStopSeq(): an Integer 3 does not equal the String "3".
            if (mapEvent != null && mapEvent.get("StopSeq") != null && Objects.equals(mapEvent.get("StopSeq"), eta.getStopSeq())) {
                StringBuilder etaStr = new StringBuilder();
                if (CollectionUtils2.isNotEmpty(eta.getETAS())) {
                    for (LSTransitETAETA eta_eta : eta.getETAS()) {
                        etaStr.append((eta_eta != null && eta_eta.getETA() != null) ? eta_eta.getETA() : "");
                        etaStr.append(",");
                    }
                    // Removes the trailing comma added after the last time.
                    etaStr.deleteCharAt(etaStr.length() - 1);
                }
                // String.valueOf writes "null" when routeId or distance is missing from the event
                // map.
                HockeyAppLogManager.getInstance().logClickRouteDetail("SearchBusPage", String.valueOf(mapEvent.get("routeId")), eta.getStopId(), String.valueOf(mapEvent.get("distance")), etaStr.toString());
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Returns total rendered row/footer count.
     */
    @Override
    public int getItemCount() {
        // Counts stops plus the footer, so it is never below 1 once built.
        return items.size();
    }

    /**
     * Returns current ETA snapshot keyed by stop key.
     */
    public Map<String, LSMinoLixCompanyETA> getEtaMap() {
        // Returns the live map, so a caller's changes alter what the next bind draws.
        return etaByStopKey;
    }

    /**
     * Updates currently expanded stop sequence.
     */
    public void setExpandedSeq(int expandedSeq) {
        // No redraw happens here; the new open row appears only after the caller notifies.
        this.expandedSeq = expandedSeq;

    }

    /**
     * Updates nearby stop list.
     */
    public void setNearbyStops(List<LSMinoLixStop> nearbyStops) {
        // Replaces the stored list only; nothing is redrawn.
        this.nearbyStops = nearbyStops;
    }

    /**
     * ViewHolder containing all row and nested ETA subview references.
     */
    public static class StopViewHolder extends RecyclerView.ViewHolder {

        ImageView upLine;
        ImageView downLine2;
        ImageView downLine3;
        ImageView stopPoint;
        RelativeLayout nearbyLayout;
        RelativeLayout busIconLayout;
        ImageView busIconImage;
        ImageView tmlIcon;
        ImageView ealIcon;
        ImageView lrIcon;
        ImageView exitIcon;
        ImageView tmlTopIcon;
        ImageView ealTopIcon;
        ImageView lrTopIcon;
        ImageView exitTopIcon;
        ImageView directionIcon;
        RelativeLayout etaLayout;
        LinearLayout busScheduleEta;
        RelativeLayout listItemLayout;
        TextView nameText;
        TextView scheduleStatusText;
        TextView stopRemarkText;
        TextView distanceText;
        TextView fareText;
        TextView footerText;
        RelativeLayout stopPointLayout;
        LinearLayout walkIconLayout;
        ImageView arrowIcon;
        LinearLayout middleLayout;
        RelativeLayout estimatedScheduleLayout;

        /**
         * Resolves all child view references for row rendering.
         */
        public StopViewHolder(View itemView) {
            // Every reference is looked up once here, so binding does not search the view tree
            // again.
            super(itemView);
            upLine = itemView.findViewById(R.id.iv_upLine);
            downLine2 = itemView.findViewById(R.id.iv_downLine2);
            downLine3 = itemView.findViewById(R.id.iv_downLine3);
            stopPoint = itemView.findViewById(R.id.ivStopPoint);
            nearbyLayout = itemView.findViewById(R.id.layoutStopPointNearBy);
            busIconLayout = itemView.findViewById(R.id.layoutMTRBus);
            busIconImage = itemView.findViewById(R.id.ivMTRBus);
            tmlIcon = itemView.findViewById(R.id.ivMileTixTML);
            ealIcon = itemView.findViewById(R.id.ivMileTixEAL);
            lrIcon = itemView.findViewById(R.id.ivMileTixLR);
            exitIcon = itemView.findViewById(R.id.ivMileTixExit);
            tmlTopIcon = itemView.findViewById(R.id.ivMileTixTMLTop);
            ealTopIcon = itemView.findViewById(R.id.ivMileTixEALTop);
            lrTopIcon = itemView.findViewById(R.id.ivMileTixLRTop);
            exitTopIcon = itemView.findViewById(R.id.ivMileTixExitTop);
            directionIcon = itemView.findViewById(R.id.ivDirection);
            etaLayout = itemView.findViewById(R.id.llEstimatedArrivalTime);
            busScheduleEta = itemView.findViewById(R.id.ll_bus_schedule_estimateTime);
            listItemLayout = itemView.findViewById(R.id.rl_bus_list);
            nameText = itemView.findViewById(R.id.tvName);
            scheduleStatusText = itemView.findViewById(R.id.tv_schedule_status);
            stopRemarkText = itemView.findViewById(R.id.tvStopRemark);
            distanceText = itemView.findViewById(R.id.tvDistance);
            fareText = itemView.findViewById(R.id.tvFare);
            footerText = itemView.findViewById(R.id.tv_footer);
            stopPointLayout = itemView.findViewById(R.id.layoutStopPoint);
            walkIconLayout = itemView.findViewById(R.id.llWalkIcon);
            arrowIcon = itemView.findViewById(R.id.ivArrow);
            middleLayout = itemView.findViewById(R.id.layoutMiddle);
            estimatedScheduleLayout = itemView.findViewById(R.id.rl_estimated_schedule);
        }
    }
}
