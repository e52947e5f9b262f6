/*
 * Adapts a list of light rail next-train items for a pinned-section list, turning each item into a
 * header, a train cell or a remark row. buildRows classifies every item into an ItemHolder in the
 * parallel rows list, and getView reads both lists at the same position, so they stay
 * index-aligned. Cells show either one station-wide or route-level status message or a live
 * arrival, and fall back to hiding their status blocks if the CMS text cannot be read. displayMode
 * 0 groups by platform, with headers showing a platform id and cells a route badge; mode 1 groups
 * by route, with headers showing a route and cells a platform circle. updateData swaps in fresh
 * data and rebuilds the rows.
 */
package app.obmero.info;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.checkbox.DateFormatUtils;
import app.transit.ui.LineResources;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage.Item;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage.ItemHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage.Type;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.PinnedSectionListView;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

/**
 * Acts as both the list's adapter and the pinned-section source. Any view it returns is built from
 * scratch, since getView never reuses convertView.
 */
public class NextTrainLRStationDetailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {
    private Context context;
    /**
     * Only 0 and 1 are tested. Mode 0 puts a route badge on each cell, and mode 1 puts a platform
     * circle there instead.
     */
    private int displayMode;
    /**
     * One ItemHolder per element of items, in the same order, rebuilt by buildRows whenever items
     * changes.
     */
    private ArrayList rows;
    /**
     * The raw Item list. getView indexes it with the same position as rows, so replacing it
     * without calling buildRows would misalign the two lists.
     */
    public ArrayList items;
    LayoutInflater inflater;
    private LSNextTrainLRApiResponse nextTrainResponse;
    /**
     * Supplies every status and remark text. If it or its static messages are null, the status
     * helpers catch the failure and hide their views.
     */
    public CmsResponse cmsResponse;
    private String defaultTextColor = "#000000";
    private String secondaryTextColor = "#8e8e8e";
    private String stationCode;
    /**
     * Filled from the repository's station entry in buildRows. It stays null if that station is
     * not found on the first build, and a later rebuild with a missing station keeps the old
     * value.
     */
    private List lines;
    /**
     * Optional. When unset, remark taps are still reported to analytics but nothing else happens.
     */
    private RemarkClickListener remarkClickListener;

    /**
     * Receives the tapped remark view and the remark text, which is in English or Chinese
     * depending on AppUtils.isEnglish.
     */
    public interface RemarkClickListener {
        void onClick(View v, String remark);
    }

    /**
     * Builds the rows before the list first asks for a count, so getCount never sees a null rows
     * list.
     */
    public NextTrainLRStationDetailAdapter(Context context, int displayMode, ArrayList items, LSNextTrainLRApiResponse nextTrainResponse, CmsResponse cmsResponse, String stationCode) {
        this.context = context;
        this.displayMode = displayMode;
        this.items = items;
        this.nextTrainResponse = nextTrainResponse;
        this.cmsResponse = cmsResponse;
        this.stationCode = stationCode;
        this.buildRows();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the all-routes exception message in place of train info. Any exception, such as a
     * missing CMS message, is logged and replaced by hiding all four status blocks.
     */
    private void showOutOfService(View view) {
        try {
            ((TextView)view.findViewById(R.id.tvAllTrainsUnavailable)).setText(this.cmsResponse.getStaticMsg().all_route_exception_message());
            view.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(ScreenUtils.dpToPx(this.context, 0));
            view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logWarning("WARNING","LSNextTrainLRStationDetailPageAdapter - exceptions on OutOfService()");
            this.hideStatusViews(view);
        }
    }

    /**
     * Hides train info, the all-unavailable block, the sub-info and the route-unavailable block
     * together, leaving the cell visually empty but still laid out.
     */
    private void hideStatusViews(View view) {
        view.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
        view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.GONE);
        view.findViewById(R.id.llTrainSubInfo).setVisibility(View.GONE);
        view.findViewById(R.id.llTrainsUnavailable).setVisibility(View.GONE);
    }


    private void showEndOfService(View view) {
        try {
            ((TextView)view.findViewById(R.id.tvAllTrainsUnavailable)).setText(this.cmsResponse.getStaticMsg().end_of_service_message());
            view.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(ScreenUtils.dpToPx(this.context, 0));
            view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logWarning("WARNING","LSNextTrainLRStationDetailPageAdapter - exceptions on EndOfServiceMessage()");
            this.hideStatusViews(view);
        }
    }

    /**
     * Shows the all-unavailable block with blank text. getView picks this instead of the
     * end-of-service message once the server time is past 03:00.
     */
    private void showMidnightSpecial(View view) {
        try {
            ((TextView)view.findViewById(R.id.tvAllTrainsUnavailable)).setText("");
            view.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(ScreenUtils.dpToPx(this.context, 0));
            view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logWarning("WARNING","LSNextTrainLRStationDetailPageAdapter - exceptions on MidNightSpecialHandledMessage()");
            this.hideStatusViews(view);
        }
    }

    /**
     * Hides the message text rather than setting one. The 48dp minimum height keeps the empty
     * block from collapsing, unlike the other status helpers, which use 0.
     */
    private void showNoTrainMessage(View view) {
        try {

            ((TextView)view.findViewById(R.id.tvAllTrainsUnavailable)).setVisibility(View.GONE);
            view.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(ScreenUtils.dpToPx(this.context, 48));
            view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logWarning("WARNING","LSNextTrainLRStationDetailPageAdapter - exceptions on NoTrainMessage()");
            this.hideStatusViews(view);
        }
    }

    private void showSystemError(View view) {
        try {
            ((TextView)view.findViewById(R.id.tvAllTrainsUnavailable)).setText(this.cmsResponse.getStaticMsg().system_error_message());
            view.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(ScreenUtils.dpToPx(this.context, 0));
            view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logWarning("WARNING","LSNextTrainLRStationDetailPageAdapter - exceptions on SystemErrorMessage");
            this.hideStatusViews(view);
        }
    }

    /**
     * Binds a row for a disrupted route: it shows the route or platform marker with the route
     * exception text and hides the arrival sub-info. A failure in the colour lookup is printed and
     * the circle keeps its default colour.
     */
    private void bindRouteException(int position, View view) {
        TextView tvRouteNumber = (TextView) view.findViewById(R.id.tvRouteNumber);
        CircleTextView tvRouteNumberPlat = (CircleTextView) view.findViewById(R.id.tvRouteNumberPlat);
        LinearLayout tvRouteNumberLl = (LinearLayout) view.findViewById(R.id.tvRouteNumber_ll);
        try {
            tvRouteNumberPlat.setCircleBackgroundColor(this.context.getColor(LineResources.lrlResultLineColor(((Item) items.get(position)).getRouteData().route_no)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvRouteNumberPlat.setText(((Item) items.get(position)).getRouteData().platform_id + "");

        TextView tvTrainsUnavailable = (TextView) view.findViewById(R.id.tvTrainsUnavailable);

        // In route-grouped mode the platform circle replaces the route badge, and the 24dp left
        // padding spaces the message away from the circle.
        if (this.displayMode == 1) {
            tvRouteNumberLl.setVisibility(View.GONE);
            tvRouteNumber.setVisibility(View.GONE);
            tvRouteNumberPlat.setVisibility(View.VISIBLE);
            tvTrainsUnavailable.setPadding(AppUtils.dpToPx(24), 0, 0, 0);
        } else {
            tvRouteNumber.setVisibility(View.VISIBLE);
            tvRouteNumberPlat.setVisibility(View.GONE);
            tvRouteNumberLl.setVisibility(View.VISIBLE);
            this.bindRouteBadge(tvRouteNumber, ((Item) this.items.get(position)).getRouteData());
        }

        // Unlike the status helpers, this call sits outside any try block, so a null cmsResponse
        // throws out of getView.
        tvTrainsUnavailable.setText(this.cmsResponse.getStaticMsg().route_exception_message());
        view.findViewById(R.id.llTrainInfo).setVisibility(View.VISIBLE);
        view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.GONE);
        view.findViewById(R.id.llTrainSubInfo).setVisibility(View.GONE);
        view.findViewById(R.id.llTrainsUnavailable).setVisibility(View.VISIBLE);
    }

    /**
     * Binds a live arrival: a route marker, an optional special-route remark, the destination, the
     * arrival text and one or two car icons chosen by num_car.
     */
    private void bindCell(int position, View view, int num_car) {
        // A one-element array gives the click lambda a final reference whose contents are read
        // when the remark is tapped.
        final String[] remarkData = {""};

        TextView tvRouteNumber = (TextView)view.findViewById(R.id.tvRouteNumber);
        CircleTextView tvRouteNumberPlat = (CircleTextView) view.findViewById(R.id.tvRouteNumberPlat);
        RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        TextView tvDestination = (TextView)view.findViewById(R.id.tvDestination);
        LinearLayout ll_route_remark = (LinearLayout) view.findViewById(R.id.llRouteRemark);
        TextView tvRemark = (TextView) view.findViewById(R.id.tvRouteRemark);
        TextView arrivalStatusTextView = (TextView)view.findViewById(R.id.tvArrivalStatus);
        TextView tvMin = (TextView) view.findViewById(R.id.tvMin);
        // Special routes use the special-line colour on the platform circle and are the only rows
        // that can carry a remark.
        boolean isSpecial    = ((Item) items.get(position)).getRouteData().special == 1;

        // Exceptions while colouring the badge or circle are printed and swallowed, so the rest of
        // the cell still binds.
        try {
            if(this.displayMode == 0) {
                this.bindRouteBadge(tvRouteNumber, ((Item) this.items.get(position)).getRouteData());
            } else {
                rlBg.setVisibility(View.GONE);
                tvRouteNumberPlat.setVisibility(View.VISIBLE);
                if (isSpecial) {
                    tvRouteNumberPlat.setCircleBackgroundColor(this.context.getColor(R.color.lrl_result_special_line));
                    tvRouteNumberPlat.setText(((Item) items.get(position)).getRouteData().platform_id + "");
                }else{
                    tvRouteNumberPlat.setCircleBackgroundColor(this.context.getColor(LineResources.lrlResultLineColor(((Item) items.get(position)).getRouteData().route_no)));
                    tvRouteNumberPlat.setText(((Item) items.get(position)).getRouteData().platform_id + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the second remark field in the current language is used. Non-special rows keep the
        // empty string.
        if (isSpecial) {
            remarkData[0] = AppUtils.isEnglish() ? ((Item) items.get(position)).getRouteData().routeRemarkEng2 : ((Item) items.get(position)).getRouteData().routeRemarkChi2;
        }

        // The remark strip shows only for a special route with non-null, non-empty text. Its click
        // listener is set either way, but a hidden strip cannot be tapped.
        ll_route_remark.setVisibility(!isSpecial || remarkData[0] == null || remarkData[0].isEmpty() ? View.GONE : View.VISIBLE);
        tvRemark.setText(remarkData[0]);
        ll_route_remark.setOnClickListener(v -> onRemarkClick(remarkData[0], v));

        tvDestination.setText(AppUtils.isEnglish() ? ((Item) items.get(position)).getRouteData().dest_en : ((Item) items.get(position)).getRouteData().dest_ch);

        arrivalStatusTextView.setText(AppUtils.shrinkMinuteUnit(AppUtils.isEnglish() ? ((Item) items.get(position)).getRouteData().time_en : ((Item) items.get(position)).getRouteData().time_ch));

        // Text of the form "<number> <unit>", where the unit matches the minute string, is split
        // at the first space. The number stays in the status view with a trailing space, and the
        // unit moves to tvMin.
        if(arrivalStatusTextView.getText().toString().contains(context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
            String[] parts = arrivalStatusTextView.getText().toString().split(" ");
            tvMin.setVisibility(View.VISIBLE);
            arrivalStatusTextView.setText(parts[0] + " ");
            tvMin.setText(parts[1]);
        } else if(!arrivalStatusTextView.getText().toString().contains("-")) {
            arrivalStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvMin.setVisibility(View.GONE);
        } else {
            tvMin.setVisibility(View.GONE);
        }

        // Sets all four blocks explicitly, so a cell always shows train info and sub-info and
        // never either unavailable message.
        view.findViewById(R.id.llTrainInfo).setVisibility(View.VISIBLE);
        view.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.GONE);
        view.findViewById(R.id.llTrainSubInfo).setVisibility(View.VISIBLE);
        view.findViewById(R.id.llTrainsUnavailable).setVisibility(View.GONE);

        if (this.lines != null) {
            Iterator iterator = this.lines.iterator();
            while(iterator.hasNext()) {
                Line line = (Line)iterator.next();
                if (line.getID().equals(((Item) items.get(position)).getRouteData().route_no)) {
                    break;
                }
            }
        }

        view.findViewById(R.id.ivTrainIcon).setVisibility(View.VISIBLE);
        // With fewer than two cars, which includes zero or negative values, the second icon is
        // hidden and both icons get the one-car description. Otherwise both icons show and the
        // first one gets the two-car description.
        if (num_car < 2) {
            view.findViewById(R.id.ivTrainIcon2).setVisibility(View.GONE);
            AccessibilityUtils.applyAccessibility(view.findViewById(R.id.ivTrainIcon2),
                context.getString(R.string.next_train_lr_detail_car_one_vi), AccessibilityUtils.AccessibilityRole.NORMAL, context);
            AccessibilityUtils.applyAccessibility(view.findViewById(R.id.ivTrainIcon),
                context.getString(R.string.next_train_lr_detail_car_one_vi), AccessibilityUtils.AccessibilityRole.NORMAL, context);

        } else {
            view.findViewById(R.id.ivTrainIcon2).setVisibility(View.VISIBLE);
            AccessibilityUtils.applyAccessibility(view.findViewById(R.id.ivTrainIcon),
                context.getString(R.string.next_train_lr_detail_car_two_vi), AccessibilityUtils.AccessibilityRole.NORMAL, context);
        }
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they are not stable across updateData calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Headers use type 0. Cells and remark rows both use type 1, which is harmless here
        // because getView never recycles views.
        return 2;
    }

    // Set item type to section header or the rest
    @Override
    public int getItemViewType(int position) {
        // The check is made on rows, which buildRows built one-to-one from items.
        return ((ItemHolder)rows.get(position)).type == Type.HEADER ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view with a null parent, so layout params from the parent list
        // are not applied to the root.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if(((ItemHolder)rows.get(position)).type == Type.HEADER) {
            view = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_header1, null);
            TextView tvPlatformHeader = (TextView)view.findViewById(R.id.tvPlatformHeader);
            LinearLayout llSpecialRoute  = (LinearLayout)view.findViewById(R.id.llSpecialRoute);
            // Items flagged as having no header number get a blank header but are still laid out
            // as headers.
            if(!((Item) items.get(position)).hasNoHeaderNumber()) {
                // In route-grouped mode the header shows the route, and the route code "SPR" is
                // replaced by the localized "special" label.
                if (displayMode != 0) {
                    String routeNo = ((Item) items.get(position)).getPlatform().route_no;
                    String displayRouteNo = "SPR".equals(routeNo) ? context.getString(R.string.ls_next_train_LR_station_detail_special) : routeNo;
                    tvPlatformHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header_route, displayRouteNo));

                    // The special-route strip shows only when the platform's route list is
                    // non-empty and every entry has special == 1. For example, two special routes
                    // plus one normal route hide it.
                    boolean hasRemark = ((Item) items.get(position)).getPlatform().route_list != null && !((Item) items.get(position)).getPlatform().route_list.isEmpty();
                    if (hasRemark) {
                        for (LSNextTrainLRApiResponse.LightRailRouteData routeData : ((Item) items.get(position)).getPlatform().route_list) {
                            if (routeData.special != 1) {
                                hasRemark = false;
                                break;
                            }
                        }
                    }
                    llSpecialRoute.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
                    // The accessibility text uses the raw route code, without the "SPR"
                    // substitution applied to the visible text.
                    AccessibilityUtils.applyAccessibility(tvPlatformHeader, context.getString(R.string.ls_next_train_LR_station_detail_list_header_route, ((Item) items.get(position)).getPlatform().route_no), AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else {
                    llSpecialRoute.setVisibility(View.GONE);
                    tvPlatformHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header, Integer.toString(((Item) items.get(position)).getPlatform().platform_id)));
                    AccessibilityUtils.applyAccessibility(tvPlatformHeader, context.getString(R.string.ls_next_train_LR_station_detail_list_header, Integer.toString(((Item) items.get(position)).getPlatform().platform_id)), AccessibilityUtils.AccessibilityRole.NORMAL, context);
                }
            } else {
                tvPlatformHeader.setText("");
            }
        } else if(((ItemHolder)rows.get(position)).type == Type.CELL){
            view = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_cell1, null);

            LinearLayout llParent = (LinearLayout) view.findViewById(R.id.llParent);
            llParent.setOnTouchListener((v, event) -> onParentTouch(v, event));
            // The first matching flag wins, in the order system error, route exception, end of
            // service, no routes, disrupted, then live data. A cell with none of these flags and
            // no route data is hidden.
            if(((Item) items.get(position)).isSystemError()) {
                this.showSystemError(view);
            } else if(((Item) items.get(position)).isRouteException()) {
                this.showOutOfService(view);
            } else if(((Item) items.get(position)).isEndOfService()) {
                // End-of-service rows show a blank message after 03:00 server time, and the CMS
                // end-of-service text before it.
                if(this.isAfterMidnight()) {
                    this.showMidnightSpecial(view);
                }else{
                    this.showEndOfService(view);
                }
            } else if(((Item) items.get(position)).isNoRoutes()) {
                this.showNoTrainMessage(view);
            } else if(((Item) items.get(position)).isDisrupted()) {
                this.bindRouteException(position, view);
            } else if (((Item) items.get(position)).getRouteData() != null){
                this.bindCell(position, view, ((Item) items.get(position)).getRouteData().train_length);
            } else {
            	// The cell is hidden but still occupies a list slot.
            	llParent.setVisibility(View.GONE);
            }

            // The divider is hidden when the next item starts a platform section, so a section's
            // last cell never draws a line above the next header.
            if(position + 1 < items.size() && items.get(position + 1) != null && ((Item) items.get(position + 1)).isPlatformSection()) {
                view.findViewById(R.id.vDivider).setVisibility(View.GONE);
            }
        } else {
            view = inflater.inflate(R.layout.next_train_station_detail_page_list_remark, null);

            ((TextView)view.findViewById(R.id.tvRemarks)).setText(this.cmsResponse.getStaticMsg().remind_message());
            LinearLayout llRemarks = (LinearLayout) view.findViewById(R.id.llRemarks);
            // Returning true consumes every touch on the remark block, as onParentTouch does for
            // cell containers.
            llRemarks.setOnTouchListener((v, event) -> onRemarkTouch(v, event));
        }
        return view;
    }

    @Override
    public boolean isHeaderPinned(int pos) {
        // Only the first row is pinned, whatever its type.
        if (pos == 0){
            Log.e("adccddd","acdddd");
            return true;
        }
        return false;
    }

    /**
     * Replaces everything but stationCode and rebuilds the rows. It does not notify the list, so
     * the caller must call notifyDataSetChanged to redraw.
     */
    public void updateData(Context context, int displayMode, ArrayList items, LSNextTrainLRApiResponse nextTrainResponse, CmsResponse cmsResponse) {
        this.context = context;
        this.displayMode = displayMode;
        this.items = items;
        this.nextTrainResponse = nextTrainResponse;
        this.cmsResponse = cmsResponse;
        this.buildRows();
    }

    public void setOnClickListener(RemarkClickListener listener) {
        this.remarkClickListener = listener;
    }

    /**
     * Forwards the remark first, then reports the click to the Sensors Data auto-track helper
     * whether or not a listener is set.
     */
    private void onRemarkClick(String remark, View v) {
        if (remarkClickListener != null) remarkClickListener.onClick(v, remark);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Always consumes the event, so touches on the remark block do not reach the list row beneath
     * it.
     */
    private static boolean onRemarkTouch(View v, MotionEvent event) {
        return true;
    }

    private static boolean onParentTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Draws the route code inside a white rounded rectangle with a 2dp border in the line colour.
     * Special routes show additionalInfo1 instead, with "SPR" replaced by the localized special
     * label, and use the special-line colour.
     */
    private void bindRouteBadge(TextView tvRouteNumber, LSNextTrainLRApiResponse.LightRailRouteData data) {
        String routeNo = data.route_no;
        boolean isSpecial = data.special == 1;
        int lineColor = LineResources.lrlResultLineColorIgnoringCase(routeNo);
        if (isSpecial) {
            routeNo = "SPR".equals(data.additionalInfo1) ? context.getString(R.string.ls_next_train_LR_station_detail_special) : data.additionalInfo1;
            lineColor = R.color.lrl_result_special_line;
        }
        tvRouteNumber.setText(routeNo);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is in raw pixels, not dp, so the rounding varies with screen density.
        drawable.setCornerRadius(30);
        drawable.setColor(context.getColor(R.color.white));
        drawable.setStroke(ScreenUtils.dpToPx(context, 2), context.getColor(lineColor));
        tvRouteNumber.setBackground(drawable);
    }

    // Whether the server time is past 03:00 of the current day
    private boolean isAfterMidnight() {
        // The date part comes from the device clock and default locale, while the time being
        // compared comes from the server response.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String checkTime = String.format("%s 03:00:00", date);
        boolean isAfter;

        try {
            // The comparison is strict. On the device's current date, a server time of 03:30
            // returns true, and 03:00 or 02:59 returns false. An unparsable server time is logged
            // and treated as false.
            isAfter = DateFormatUtils.dashDateTimeFormat.parse(this.nextTrainResponse.system_time).after(DateFormatUtils.dashDateTimeFormat.parse(checkTime));
        } catch (ParseException e) {
            AppLogger.logException("Error", "", e);
            return false;
        }

        if (isAfter) {
            return true;
        }

        return false;
    }

    /**
     * Looks up the station's line objects, then classifies each item into an ItemHolder. Header
     * rules differ by displayMode, and anything that is neither a header nor a remark becomes a
     * cell.
     */
    private void buildRows() {
        this.rows = new ArrayList();

        // The repository calls have no null guard, so a missing station response would throw here.
        LRStation item = Repository.getStationBaseInfo().getLRStationsResponse().getStation(this.stationCode);
        if(item != null) {
            this.lines = item.getLineObjects();
        }

        for(Item item1 : (ArrayList<Item>) this.items) {
            ItemHolder holder = new ItemHolder();
            holder.item = item1;
            // In platform-grouped mode a platform section with platform_id 0 is not a header. It
            // falls through to become a cell.
            if(item1.isPlatformSection() && item1.getPlatform() != null && item1.getPlatform().platform_id != 0 && displayMode == 0) {
                holder.type = Type.HEADER;
            } else if(item1.isPlatformSection() && item1.getPlatform() != null && displayMode == 1) {
                holder.type = Type.HEADER;
            } else if(!item1.isRemark()) {
                holder.type = Type.CELL;
            } else {
                holder.type = Type.REMARK;
            }
            this.rows.add(holder);
        }
    }
}
