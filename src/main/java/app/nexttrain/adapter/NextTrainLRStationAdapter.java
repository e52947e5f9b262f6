/*
 * Builds the rows of a next-train station list: getView turns each position in items into a
 * header, a train or status cell, or a remarks row, chosen by flags on the item. Cell text comes
 * from the item's q() data and from the static messages in messages. displayMode 0 puts platform
 * ids in headers and route numbers in cells, and other values swap them. Every status cell follows
 * one pattern: a message in tvAllTrainsUnavailable replaces llTrainInfo, and any exception while
 * filling it falls back to hideAllInfo. update swaps all state in place.
 */
package app.nexttrain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainLRStationDetailPage;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.format.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class NextTrainLRStationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every bind. 0 gives platform headers with route numbers in cells; any other value
     * gives route headers with platform ids in cells. bindRouteException also tests for exactly 1.
     */
    private int displayMode;
    /**
     * Flat list mixing headers, cells and a remarks row. getCount is its size, and getView reads
     * the item at position and, for cells, the one after it.
     */
    public ArrayList<LSNextTrainLRStationDetailPage.Item> items;
    LayoutInflater inflater;
    /**
     * Only system_time is read, by isAfterThreeAm.
     */
    private LSNextTrainLRApiResponse response;
    public MessageConfigResponse messages;
    /**
     * Parsed with Color.parseColor on every train cell bind to colour the route number.
     */
    private String textColor = "#000000";
    private String grayColor = "#8e8e8e";

    public NextTrainLRStationAdapter(Context context, int displayMode, ArrayList<LSNextTrainLRStationDetailPage.Item> items, LSNextTrainLRApiResponse response, MessageConfigResponse messages) {
        this.context = context;
        this.displayMode = displayMode;
        this.items = items;
        this.response = response;
        this.messages = messages;
        this.inflater  = LayoutInflater.from(context);


    }

    /**
     * Shows the all-routes exception text instead of train info. A missing messages object or
     * static message set throws inside the try and ends in hideAllInfo, leaving the row blank.
     */
    private void showOutOfService(View view) {
        try {
            ((TextView) view.findViewById(R.ViewIds.tvAllTrainsUnavailable)).setText(messages.getStaticMsg().all_route_exception_message());
            view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on OutOfService()");
            hideAllInfo(view);
        }
    }

    /**
     * Fallback for all five show methods, so a failed message lookup yields an empty row rather
     * than a half-filled one.
     */
    private void hideAllInfo(View view) {
        view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.GONE);
        view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.GONE);
        view.findViewById(R.ViewIds.llTrainSubInfo).setVisibility(View.GONE);
        view.findViewById(R.ViewIds.llTrainsUnavailable).setVisibility(View.GONE);
    }

    /**
     * Same pattern as showOutOfService, with the end-of-service message. getView picks it for
     * end-of-service items only before 03:00.
     */
    private void showEndOfService(View view) {
        try {
            ((TextView) view.findViewById(R.ViewIds.tvAllTrainsUnavailable))
                    .setText(messages.getStaticMsg().end_of_service_message());
            view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING",
                    "LSNextTrainLRStationDetailPageAdapter - exceptions on EndOfServiceMessage()");
            hideAllInfo(view);
        }
    }

    /**
     * Shows the all-unavailable block with empty text. getView uses it for end-of-service items
     * once system_time is past 03:00, so the end-of-service message is not shown then.
     */
    private void showMidnightMessage(View view) {
        try {
            ((TextView) view.findViewById(R.ViewIds.tvAllTrainsUnavailable))
                    .setText("");
            view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING",
                    "LSNextTrainLRStationDetailPageAdapter - exceptions on MidNightSpecialHandledMessage()");
            hideAllInfo(view);
        }
    }

    /**
     * Used both for an empty list and for items flagged by J(). The text is the static no-train
     * message.
     */
    private void showNoTrain(View view) {
        try {
            ((TextView) view.findViewById(R.ViewIds.tvAllTrainsUnavailable))
                    .setText(messages.getStaticMsg().no_train_message());
            view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on NoTrainMessage()");
            hideAllInfo(view);
        }
    }

    /**
     * Shows a route row whose arrival details are replaced by the route exception message. In
     * displayMode 1 the route number is hidden, and the message is indented 16 scaled units to
     * take its place.
     */
    private void bindRouteException(int position, View view) {
        TextView tvRouteNumber = (TextView) view.findViewById(R.ViewIds.tvRouteNumber);
        tvRouteNumber.setText(items.get(position).q().route_no);

        // tvTrainsUnavailable sits in llTrainsUnavailable, which is made visible below while
        // llTrainSubInfo is hidden.
        TextView tvRouteException = (TextView) view.findViewById(R.ViewIds.tvTrainsUnavailable);
        if (displayMode == 1) {
            tvRouteNumber.setVisibility(View.GONE);
            tvRouteException.setPadding(AppUtils.scaleIntToPixels(16), 0, 0, 0);
        } else
            tvRouteNumber.setVisibility(View.VISIBLE);
        tvRouteException.setText(messages.getStaticMsg().route_exception_message());

        view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.VISIBLE);
        view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.GONE);
        view.findViewById(R.ViewIds.llTrainSubInfo).setVisibility(View.GONE);
        view.findViewById(R.ViewIds.llTrainsUnavailable).setVisibility(View.VISIBLE);
    }

    /**
     * Fills a normal arrival row from the item's q() data. AppUtils.isEnglish picks dest_en or
     * dest_ch and time_en or time_ch, and the time text is first shortened by
     * AppUtils.shrinkMinuteUnit.
     */
    private void bindTrainCell(int position, View view, int trainLength) {
        TextView tvRouteNumber = (TextView) view.findViewById(R.ViewIds.tvRouteNumber);
        TextView tvDestination = (TextView) view.findViewById(R.ViewIds.tvDestination);
        TextView tvArrivalStatus = (TextView) view.findViewById(R.ViewIds.tvArrivalStatus);
        TextView tvMin = (TextView) view.findViewById(R.ViewIds.tvMin);

        if (displayMode == 0)
            tvRouteNumber.setText(items.get(position).q().route_no);
        else
            tvRouteNumber.setText(items.get(position).q().platform_id + "");
        tvRouteNumber.setTextColor(Color.parseColor(textColor));

        tvDestination.setText(AppUtils.isEnglish() ? items.get(position).q().dest_en : items.get(position).q().dest_ch);

        tvArrivalStatus.setText(AppUtils.shrinkMinuteUnit(AppUtils.isEnglish() ? items.get(position).q().time_en : items.get(position).q().time_ch));

        // A text containing the localized minute string is split on spaces. For example "5 <unit>"
        // becomes "5 " in tvArrivalStatus and "<unit>" in tvMin, and only the first two parts are
        // used.
        if (tvArrivalStatus.getText().toString().contains(context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
            String[] spliter = tvArrivalStatus.getText().toString().split(" ");
            tvMin.setVisibility(View.VISIBLE);
            tvArrivalStatus.setText(spliter[0] + " ");
            tvMin.setText(spliter[1]);
        } else {
            // Texts without a dash are set to 16dp. Texts containing "-" keep the layout's size,
            // and the minute view is hidden either way.
            if (!tvArrivalStatus.getText().toString().contains("-"))
                tvArrivalStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvMin.setVisibility(View.GONE);
        }

        view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.VISIBLE);
        view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.GONE);
        view.findViewById(R.ViewIds.llTrainSubInfo).setVisibility(View.VISIBLE);
        view.findViewById(R.ViewIds.llTrainsUnavailable).setVisibility(View.GONE);

        // A train_length below 2 makes the second car icon INVISIBLE, so it keeps its space, and
        // gives both icons the one-car spoken label. Otherwise the second icon is shown and only
        // the first carries the two-car label.
        if (trainLength < 2) {
            view.findViewById(R.ViewIds.ivTrainIcon2).setVisibility(View.INVISIBLE);
            AccessibilityUtils.applyAccessibleText(view.findViewById(R.ViewIds.ivTrainIcon2), context.getString(R.string.next_train_lr_detail_car_one_vi), AccessibilityUtils.TextStyle.NORMAL, context);
            AccessibilityUtils.applyAccessibleText(view.findViewById(R.ViewIds.ivTrainIcon), context.getString(R.string.next_train_lr_detail_car_one_vi), AccessibilityUtils.TextStyle.NORMAL, context);
        } else {
            view.findViewById(R.ViewIds.ivTrainIcon2).setVisibility(View.VISIBLE);
            AccessibilityUtils.applyAccessibleText(view.findViewById(R.ViewIds.ivTrainIcon), context.getString(R.string.next_train_lr_detail_car_two_vi), AccessibilityUtils.TextStyle.NORMAL, context);
        }
    }

    /**
     * Highest-priority status in getView: an item flagged by u() shows this even if other flags
     * are also set.
     */
    private void showSystemError(View view) {
        try {
            // show system error message
            ((TextView) view.findViewById(R.ViewIds.tvAllTrainsUnavailable))
                    .setText(messages.getStaticMsg().system_error_message());
            view.findViewById(R.ViewIds.llTrainInfo).setVisibility(View.GONE);
            view.findViewById(R.ViewIds.llAllTrainsUnavailable).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            LogUtil2.logInfo("WARNING",
                    "LSNextTrainLRStationDetailPageAdapter - exceptions on SystemErrorMessage");
            hideAllInfo(view);
        }
    }

    /**
     * Builds today's 03:00:00 from the device date and compares it with the response's
     * system_time. Both are parsed with DateFormatter.dateTimeDashFormat, so that format must
     * accept "yyyy-MM-dd HH:mm:ss" style text.
     */
    private boolean isAfterThreeAm() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String today = dateFormat.format(new Date());
        String threeAM = String.format("%s 03:00:00", today);
        DateFormat dateTimeDashFormat = DateFormatter.dateTimeDashFormat;

        try {
            Date tempSystemTime = null;
            Date tempThreeAM = null;
            boolean isAfterThreeAm;

            tempSystemTime = dateTimeDashFormat.parse(response.system_time);
            tempThreeAM = dateTimeDashFormat.parse(threeAM);
            // after is strict. A system_time of 02:59:59 or exactly 03:00:00 gives false; 03:00:01
            // gives true.
            isAfterThreeAm = tempSystemTime.after(tempThreeAM);

            if (isAfterThreeAm) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            // A ParseException from either string is logged and the method returns false, which
            // makes getView show the end-of-service message.
            LogUtil2.logException("Error", "", e);
        }

        return false;
    }

    /**
     * The passed-in view is not reused: every call inflates a fresh layout. The show and bind
     * methods can therefore rely on the layout's default visibilities and only set what differs.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi=view;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        if(items.size() == 0)
        {
            // An empty items list is rendered as a single no-train cell.
            vi = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_cell, parent, false);
            LinearLayout llPlatformInfo = ((LinearLayout) vi.findViewById(R.ViewIds.llParent));
            // Returning true consumes every touch, so the row gives no press feedback and is not
            // clickable.
            llPlatformInfo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            showNoTrain(vi);
        }
        else if (items.get(position).j()) {
            // Items whose j() is true become headers. If o() is true the title is blank. Otherwise
            // the title is built from G(): platform_id in mode 0, route_no in other modes. Each
            // header text is also applied as its spoken text.
            vi = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_header, parent, false);
            TextView tvPlatformHeader = (TextView) vi.findViewById(R.ViewIds.tvPlatformHeader);
            TextView tvSubHeader = (TextView) vi.findViewById(R.ViewIds.tvSubHeader1);

            if (items.get(position).o()) {
                tvPlatformHeader.setText("");
            } else {
                if (displayMode == 0) {
                    tvPlatformHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header,
                            Integer.toString(items.get(position).G().platform_id)));
                    tvSubHeader.setText(context.getString(R.string.Label_Next_Train_Route));
                    AccessibilityUtils.applyAccessibleText(tvPlatformHeader, context.getString(R.string.ls_next_train_LR_station_detail_list_header,
                            Integer.toString(items.get(position).G().platform_id)), AccessibilityUtils.TextStyle.NORMAL, context);
                    AccessibilityUtils.applyAccessibleText(tvSubHeader, context.getString(R.string.Label_Next_Train_Route), AccessibilityUtils.TextStyle.NORMAL, context);

                } else {
                    tvPlatformHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header_route,
                            items.get(position).G().route_no));
                    tvSubHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header1));
                    AccessibilityUtils.applyAccessibleText(tvPlatformHeader, context.getString(R.string.ls_next_train_LR_station_detail_list_header_route,
                            items.get(position).G().route_no), AccessibilityUtils.TextStyle.NORMAL, context);
                    AccessibilityUtils.applyAccessibleText(tvSubHeader, context.getString(R.string.ls_next_train_LR_station_detail_list_header1), AccessibilityUtils.TextStyle.NORMAL, context);

                }
            }
        }


        else if (!items.get(position).t()) {

            // Items whose t() is false become cells, with checks in a fixed priority: u() system
            // error, K() out of service, z() end of service or the midnight variant, J() no train,
            // B() route exception, otherwise a train row. Only the first flag that matches is
            // shown.
            vi = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_cell, parent, false);
            LinearLayout llPlatformInfo = ((LinearLayout) vi.findViewById(R.ViewIds.llParent));
            llPlatformInfo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            if (items.get(position).u()) {
                showSystemError(vi);
            } else if (items.get(position).K()) {
                showOutOfService(vi);
            } else if (items.get(position).z()) {
                if (isAfterThreeAm())
                    showMidnightMessage(vi);
                else
                    showEndOfService(vi);
            } else if (items.get(position).J()) {
                showNoTrain(vi);
            } else if (items.get(position).B()) {
                // bind route exception
                bindRouteException(position, vi);
            } else {
                bindTrainCell(position, vi, items.get(position).q().train_length);
            }

            // Hides the divider when the next item is a header, so a section ends without a double
            // separator. Because position + 1 is read, each cell must be followed by another item
            // such as a header or the remarks row.
            if (items.get(position + 1) != null && items.get(position + 1).j())
                vi.findViewById(R.ViewIds.vDivider).setVisibility(View.GONE);
        } else {
            // Items whose t() is true become the remarks row showing the static remind message.
            // Its touches are consumed like those of the cells.
            vi = inflater.inflate(R.layout.next_train_station_detail_page_list_remark, parent, false);

            ((TextView) vi.findViewById(R.ViewIds.tvRemarks)).setText(messages.getStaticMsg().remind_message());

            LinearLayout llRemarks = ((LinearLayout) vi.findViewById(R.ViewIds.llRemarks));
            llRemarks.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }


        return vi;
    }


    /**
     * Replaces every field except the stored inflater and does not call notifyDataSetChanged. The
     * caller must do that for the list to redraw with the new data.
     */
    public void update(Context context, int displayMode, ArrayList<LSNextTrainLRStationDetailPage.Item> items, LSNextTrainLRApiResponse response, MessageConfigResponse messages) {
        this.context = context;
        this.displayMode = displayMode;
        this.items = items;
        this.response = response;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


}
