/*
 * A RecyclerView adapter that shows one RouteListData as a flat list mixing header rows and route
 * rows, where each entry's heardType chooses the layout. setRouteInfo swaps in new data and
 * rebinds every row. Binding fills the header title, or the route labels, a coloured number badge
 * and an optional remark. Taps on a route row or a remark go to the optional RouteClickListener
 * and are always passed to the Sensors Data click tracker as well.
 */
package app.obmero.info;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainObmeRoInfoPage;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.transit.ui.LineResources;

public class ObmeRoInfoAdapter extends RecyclerView.Adapter {

    private final String logTag = "LSNextTrainObmeRoInfoAdapter";

    /**
     * onRouteClick gets the adapter position, the route entry and its special flag; onRemarkClick
     * gets the remark text in the current language.
     */
    public interface RouteClickListener {
        void onRouteClick(int position, LSNextTrainLRRoutesApiResponse.Route route, boolean isSpecial);
        void onRemarkClick(String message);
    }

    private Context context;
    /**
     * Positions map one-to-one onto info.routes, so header and route rows share this single list.
     */
    private LSNextTrainObmeRoInfoPage.RouteListData info;

    private RouteClickListener listener;

    public ObmeRoInfoAdapter(Context context) {
        super();
        this.context = context;
    }

    // Registers the listener notified of taps on routes and route remarks.
    public void setListener(RouteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns zero when info or its routes are null or empty, otherwise one row per entry,
        // headers included; for example, 2 headers and 5 routes give 7 rows.
        int sections = info != null && info.routes != null && !info.routes.isEmpty() ?
                info.routes.size() : 0;
        sections = info != null ? sections : 0;
        return sections;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder treats a heardType above zero as a header and any other value as a
        // route cell.
        return info.routes.get(position).heardType;
    }

    public void setRouteInfo(LSNextTrainObmeRoInfoPage.RouteListData info) {
        // The reference is kept as given, and notifyDataSetChanged rebinds all visible rows
        // instead of animating single items.
        this.info = info;
        notifyDataSetChanged();
    }

    /**
     * The listener may be absent, but the tap is still reported to the tracker.
     */
    private void notifyRouteClick(int position, LSNextTrainLRRoutesApiResponse.Route route, boolean isSpecial, View view) {
        if (listener != null) {
            listener.onRouteClick(position, route, isSpecial);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void notifyRemarkClick(String message, View view) {

        if (listener != null) {
            listener.onRemarkClick(message);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows read only isSpecial from their entry; every other field is used by route
        // rows.
        LSNextTrainLRRoutesApiResponse.Route r = info.routes.get(position);
        boolean isSpecial = r.isSpecial;

        HeaderViewHolder headerViewHolder = null;
        RouteViewHolder routeViewHolder = null;

        // Holders come from onCreateViewHolder by view type, so any holder that is not a header is
        // a RouteViewHolder.
        if (holder instanceof HeaderViewHolder) {
            headerViewHolder = (HeaderViewHolder) holder;
        } else {
            routeViewHolder = (RouteViewHolder) holder;
        }

        if (headerViewHolder != null) {
            String headerTitle = context.getString(
                    isSpecial ? R.string.ls_next_train_LR_station_detail_special_route : R.string.ls_next_train_LR_station_detail_list_header2);
            headerViewHolder.titleView.setText(headerTitle);
        } else {

            String routeNumber = r.routeNo;
            // A null route number falls back to one fixed colour resource; otherwise the colour is
            // looked up from the number, ignoring case.
            int routeLineColorResId = routeNumber == null ? R.color.lrl_result_761p_line : LineResources.lrlResultLineColorIgnoringCase(routeNumber);
            String routeLabel = routeNumber;

            // Special routes take the special line colour; a display code of "SPR" shows the
            // localised special text, and any other code is shown as it is.
            if (isSpecial) {
                routeLineColorResId = R.color.lrl_result_special_line;
                routeLabel = "SPR".equals(r.displayCode) ? context.getString(R.string.ls_next_train_LR_station_detail_special) : r.displayCode;
            }

            // remark
            String remark = AppUtils.isEnglish() ? r.routeRemarksEng2 : r.routeRemarksChi2;
            // A null remark becomes an empty string, so the remark text and the click message are
            // never null.
            String remarkString = remark != null ? remark : "";
            // Visibility is set in both branches because recycled holders keep the state from
            // their last bind.
            if (isSpecial && !remarkString.isEmpty()) {
                routeViewHolder.remarkContainer.setVisibility(View.VISIBLE);
            } else {
                routeViewHolder.remarkContainer.setVisibility(View.GONE);
            }

            routeViewHolder.remarkText.setText(remarkString);
            routeViewHolder.chiLabel.setText(r.routeDescriptionChi);
            routeViewHolder.engLabel.setText(r.routeDescriptionEng);
            routeViewHolder.numberText.setText(routeLabel);
            // Each bind builds a new badge: a white rectangle with a 30-pixel corner radius and a
            // 2dp stroke in the route colour.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.RECTANGLE);
            circle.setCornerRadius(30.0F);
            circle.setColor(context.getColor(R.color.white));
            circle.setStroke(ScreenUtils.dpToPx(context, 2), context.getColor(routeLineColorResId));
            routeViewHolder.numberText.setBackground(circle);
            // The lambdas capture position, route and remark at bind time; because setRouteInfo
            // rebinds every row, they are refreshed whenever the data changes.
            routeViewHolder.itemView.setOnClickListener(v -> notifyRouteClick(position, r, isSpecial, v));
            routeViewHolder.remarkContainer.setOnClickListener(v -> notifyRemarkClick(remarkString, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // A positive view type inflates the header layout; zero or a negative value inflates the
        // route cell.
        if (viewType > 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ls_next_train_lr_route_info_header, parent, false);
            vh = new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ls_next_train_lr_route_info_cell, parent, false);
            vh = new RouteViewHolder(v);
        }
        return vh;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvHeaderTittle);
        }
    }

    class RouteViewHolder extends RecyclerView.ViewHolder {

        TextView chiLabel;
        TextView engLabel;
        TextView numberText;
        TextView remarkText;

        LinearLayout remarkContainer;


        public RouteViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            this.chiLabel = itemView.findViewById(R.id.routeLabel);
            this.engLabel = itemView.findViewById(R.id.routeLabelEn);
            this.remarkText = itemView.findViewById(R.id.tvRouteRemark);
            this.numberText = itemView.findViewById(R.id.tvRouteNumber);
            this.remarkContainer = itemView.findViewById(R.id.llRouteRemark);
        }
    }
}
