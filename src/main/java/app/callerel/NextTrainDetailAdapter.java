/*
 * Fills a pinned-section list with light-rail next-train rows for one station: headers, train or
 * status cells, and remark rows. buildRows classifies each item into a row holder at the same
 * index, so getCount and getItemViewType read rows while the binding code reads items at that
 * position. getView inflates the layout for the row type and, for cells, picks one status branch
 * from the item's flags, taking texts from the CMS static messages and the response's system time.
 * refresh swaps in new data and rebuilds rows, and the caller must tell the list to redraw.
 */
package app.callerel;

import android.annotation.SuppressLint;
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

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.tools.LocaleUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.PinnedSectionListView;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import app.format.DateFormatter;
import app.line.LineResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class NextTrainDetailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionCallback {
    private Context context;
    /**
     * Selects the layout variant. In mode 0, headers show the platform number and cells a bordered
     * route badge; in mode 1, headers show the route and cells a colored platform circle. Mode 1
     * also makes every platform item that has a platform a header, whatever its platform_id.
     */
    private int mode;
    public ArrayList<LSNextTrainLRStationDetailPage.Item> items;
    /**
     * Holds one row per entry of items, in the same order, so a position indexes both lists; it
     * has to be rebuilt whenever items changes.
     */
    private ArrayList<LSNextTrainLRStationDetailPage.ItemHolder> rows;
    public CmsManager cms;
    private LSNextTrainLRApiResponse response;
    private String stationId;
    private String darkColor = "#000000";
    private String greyColor = "#8e8e8e";
    /**
     * Lists the lines serving the station found by stationId. It stays null if the station is not
     * found, and then no train-length icons are shown.
     */
    private List<Line> lines;
    LayoutInflater inflater;
    /**
     * buildRows runs inside the constructor, so items, mode and stationId are assigned before it.
     */
    public NextTrainDetailAdapter(Context context, int mode, ArrayList<LSNextTrainLRStationDetailPage.Item> items,
                                  LSNextTrainLRApiResponse response, CmsManager cms, String stationId) {
        this.context = context;
        this.mode = mode;
        this.items = items;
        this.response = response;
        this.cms = cms;
        this.stationId = stationId;
        buildRows();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the cell's train info with a banner carrying the CMS all-routes message. If any
     * step throws, the row falls back to hideStatusViews and shows none of its sections.
     */
    private void showOutOfService(View vi) {
        try {
            TextView tvAllTrainsUnavailable = vi.findViewById(R.id.tvAllTrainsUnavailable);
            tvAllTrainsUnavailable.setText(cms.getStaticMsg().all_route_exception_message());
            vi.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            // A zero minimum height lets the banner shrink to its text; showNoTrain uses 48dp
            // instead because it hides the text.
            vi.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(DisplayExtensionsKt.dpToPx(context, 0));
            vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on OutOfService()");
            hideStatusViews(vi);
        }
    }

    /**
     * Hides all four sections of the cell so a partly bound status row is not left showing; only
     * the status helpers' catch blocks call it.
     */
    private void hideStatusViews(View vi) {
        vi.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
        vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.GONE);
        vi.findViewById(R.id.llTrainSubInfo).setVisibility(View.GONE);
        vi.findViewById(R.id.llTrainsUnavailable).setVisibility(View.GONE);
    }

    private void showEndOfService(View vi) {
        try {
            TextView tvAllTrainsUnavailable = vi.findViewById(R.id.tvAllTrainsUnavailable);
            tvAllTrainsUnavailable.setText(cms.getStaticMsg().end_of_service_message());
            vi.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            vi.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(DisplayExtensionsKt.dpToPx(context, 0));
            vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on EndOfServiceMessage()");
            hideStatusViews(vi);
        }
    }

    /**
     * Shows the same banner as end of service but with empty text; getView picks it for
     * end-of-service items when isAfter3am is true.
     */
    private void showMidnightSpecial(View vi) {
        try {
            TextView tvAllTrainsUnavailable = vi.findViewById(R.id.tvAllTrainsUnavailable);
            tvAllTrainsUnavailable.setText("");
            vi.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            vi.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(DisplayExtensionsKt.dpToPx(context, 0));
            vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on MidNightSpecialHandledMessage()");
            hideStatusViews(vi);
        }
    }

    /**
     * Hides the message text itself, leaving an empty banner held open at 48dp so the row keeps a
     * visible height.
     */
    private void showNoTrain(View vi) {
        try {
            TextView tvAllTrainsUnavailable = vi.findViewById(R.id.tvAllTrainsUnavailable);
            tvAllTrainsUnavailable.setVisibility(View.GONE);
            vi.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            vi.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(DisplayExtensionsKt.dpToPx(context, 48));
            vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on NoTrainMessage()");
            hideStatusViews(vi);
        }
    }

    /**
     * Shows a disrupted route's marker next to the CMS route-exception message, with the per-train
     * sub-info hidden. Mode 1 uses the platform circle and indents the message by 24 scaled units;
     * other modes use the bordered route badge.
     */
    private void bindRouteUnavailable(int position, View vi) {
        TextView tvRouteNumber = vi.findViewById(R.id.tvRouteNumber);
        CircleTextView tvRouteNumberPlat = vi.findViewById(R.id.tvRouteNumberPlat);
        LinearLayout tvRouteNumberLL = vi.findViewById(R.id.tvRouteNumber_ll);
        try {
            // A failed color lookup is only printed, and the circle keeps its existing color; the
            // platform text below is set regardless.
            tvRouteNumberPlat.setCircleBackgroundColor(context.getColor(LineResources.getLrResultColor(items.get(position).getRoute().route_no)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRouteNumberPlat.setText(items.get(position).getRoute().platform_id + "");
        TextView tvTrainsUnavailable = vi.findViewById(R.id.tvTrainsUnavailable);
        if (mode == 1) {
            tvRouteNumberLL.setVisibility(View.GONE);
            tvRouteNumber.setVisibility(View.GONE);
            tvRouteNumberPlat.setVisibility(View.VISIBLE);
            tvTrainsUnavailable.setPadding(LocaleUtils.scaleIntToPixels(24), 0, 0, 0);
        } else {
            tvRouteNumber.setVisibility(View.VISIBLE);
            tvRouteNumberPlat.setVisibility(View.GONE);
            tvRouteNumberLL.setVisibility(View.VISIBLE);
            styleRouteBadge(tvRouteNumber, items.get(position).getRoute().route_no);
        }
        tvTrainsUnavailable.setText(cms.getStaticMsg().route_exception_message());
        vi.findViewById(R.id.llTrainInfo).setVisibility(View.VISIBLE);
        vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.GONE);
        vi.findViewById(R.id.llTrainSubInfo).setVisibility(View.GONE);
        vi.findViewById(R.id.llTrainsUnavailable).setVisibility(View.VISIBLE);

    }

    @SuppressLint("SetTextI18n")
    private void bindTrainItem(int position, View vi, int train_length) {

        TextView tvRouteNumber = vi.findViewById(R.id.tvRouteNumber);
        CircleTextView tvRouteNumberPlat = vi.findViewById(R.id.tvRouteNumberPlat);
        RelativeLayout rlBg = vi.findViewById(R.id.rl_bg);
        TextView tvDestination = vi.findViewById(R.id.tvDestination);
        TextView tvArrivalStatus = vi.findViewById(R.id.tvArrivalStatus);
        TextView tvMin = vi.findViewById(R.id.tvMin);

        try {
            // Mode 0 draws the bordered route badge. Otherwise the badge background is hidden and
            // the colored platform circle shows platform_id.
            if (mode == 0) {
                styleRouteBadge(tvRouteNumber, items.get(position).getRoute().route_no);
            } else {
                rlBg.setVisibility(View.GONE);
                tvRouteNumberPlat.setVisibility(View.VISIBLE);
                tvRouteNumberPlat.setCircleBackgroundColor(context.getColor(LineResources.getLrResultColor(items.get(position).getRoute().route_no)));
                tvRouteNumberPlat.setText(items.get(position).getRoute().platform_id + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDestination.setText(LocaleUtils.isEnglish() ? items.get(position).getRoute().dest_en : items.get(position).getRoute().dest_ch);
        tvArrivalStatus.setText(LocaleUtils.formatTime(LocaleUtils.isEnglish() ? items.get(position).getRoute().time_en : items.get(position).getRoute().time_ch));

        // When the formatted arrival text contains the minute word, it is split at spaces. The
        // first token, plus a trailing space, stays in tvArrivalStatus and the second goes to
        // tvMin, so a text shaped "N word" becomes "N " and "word".
        if (tvArrivalStatus.getText().toString().contains(context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
            String[] str = tvArrivalStatus.getText().toString().split(" ");
            tvMin.setVisibility(View.VISIBLE);
            tvArrivalStatus.setText(str[0] + " ");
            tvMin.setText(str[1]);
        } else {
            // Texts with neither the minute word nor a dash are drawn at 16dp; dashed texts keep
            // the layout's size.
            if (!tvArrivalStatus.getText().toString().contains("-")) {
                tvArrivalStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            tvMin.setVisibility(View.GONE);
        }

        vi.findViewById(R.id.llTrainInfo).setVisibility(View.VISIBLE);
        vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.GONE);
        vi.findViewById(R.id.llTrainSubInfo).setVisibility(View.VISIBLE);
        vi.findViewById(R.id.llTrainsUnavailable).setVisibility(View.GONE);

        // The icons appear only when the item's route_no equals the ID of one of the station's
        // lines; with lines null, contains stays false.
        boolean contains = false;
        if (lines != null) {
            for (Line line : lines) {
                if (line.getID().equals(items.get(position).getRoute().route_no)) {
                    contains = true;
                    break;
                }
            }
        }
        if (!contains) {
            vi.findViewById(R.id.ivTrainIcon2).setVisibility(View.INVISIBLE);
            vi.findViewById(R.id.ivTrainIcon).setVisibility(View.INVISIBLE);
        } else {
            // A length below 2, including 0, counts as one car: the second icon is hidden and both
            // icons get the one-car spoken text. Two or more shows the second icon and gives the
            // first icon the two-car text.
            if (train_length < 2) {
                vi.findViewById(R.id.ivTrainIcon2).setVisibility(View.INVISIBLE);
                AccessibilityUtils.setAccessibilityText(vi.findViewById(R.id.ivTrainIcon2),
                        context.getString(R.string.next_train_lr_detail_car_one_vi),
                        AccessibilityUtils.TextStyle.NORMAL,
                        context);

                AccessibilityUtils.setAccessibilityText(vi.findViewById(R.id.ivTrainIcon),
                        context.getString(R.string.next_train_lr_detail_car_one_vi),
                        AccessibilityUtils.TextStyle.NORMAL,
                        context);
            } else {
                vi.findViewById(R.id.ivTrainIcon2).setVisibility(View.VISIBLE);
                AccessibilityUtils.setAccessibilityText(vi.findViewById(R.id.ivTrainIcon),
                        context.getString(R.string.next_train_lr_detail_car_two_vi),
                        AccessibilityUtils.TextStyle.NORMAL,
                        context);
            }
        }
    }

    private void showSystemError(View vi) {
        try {
            TextView tvAllTrainsUnavailable = vi.findViewById(R.id.tvAllTrainsUnavailable);
            tvAllTrainsUnavailable.setText(cms.getStaticMsg().system_error_message());
            vi.findViewById(R.id.llTrainInfo).setVisibility(View.GONE);
            vi.findViewById(R.id.llAllTrainsUnavailable).setMinimumHeight(DisplayExtensionsKt.dpToPx(context, 0));
            vi.findViewById(R.id.llAllTrainsUnavailable).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil2.logInfo("WARNING", "LSNextTrainLRStationDetailPageAdapter - exceptions on SystemErrorMessage");
            hideStatusViews(vi);
        }
    }

    private void buildRows() {
        // Starts a new list on every call, so refresh replaces rows rather than appending to them.
        rows = new ArrayList<>();
        // Reloads lines from the station repository for bindTrainItem's icon check; if the station
        // is not found, lines keeps its previous value.
        LRStation stationById = Repository.getStationBaseInfo()
                .getLRStationsResponse().getStation(stationId);
        if (stationById != null) {
            lines = stationById.getLineObjects();
        }

        for (LSNextTrainLRStationDetailPage.Item item : items) {
            LSNextTrainLRStationDetailPage.ItemHolder row = new LSNextTrainLRStationDetailPage.ItemHolder();

            row.item = item;
            // The checks run in order. In mode 0 a platform item with a non-zero platform_id is a
            // header, and in mode 1 any platform item with a platform is one; anything else is a
            // cell unless it is flagged as remarks. For example, in mode 0 a platform item with
            // platform_id 0 and no remarks flag becomes a CELL.
            if (item.isPlatformItem() && item.getPlatform() != null && item.getPlatform().platform_id != 0 && mode == 0) {
                row.type = LSNextTrainLRStationDetailPage.ItemType.HEADER;
            } else if (item.isPlatformItem() && item.getPlatform() != null && mode == 1) {
                row.type = LSNextTrainLRStationDetailPage.ItemType.HEADER;
            } else if (!item.isRemarks()) {
                row.type = LSNextTrainLRStationDetailPage.ItemType.CELL;
            } else {
                row.type = LSNextTrainLRStationDetailPage.ItemType.REMARK;
            }

            rows.add(row);
        }


    }

    /**
     * Draws the route text on a white rounded rectangle with a 2dp border in the route's alternate
     * color, building a new drawable on each call.
     */
    private void styleRouteBadge(TextView view, String route) {
        view.setText(route);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(30.0F);
        gd.setColor(context.getColor(R.color.white));
        gd.setStroke(DisplayExtensionsKt.dpToPx(context, 2), context.getColor(LineResources.getLrResultColorAlt(route)));
        view.setBackground(gd);
    }

    /**
     * Compares the response's system_time with 03:00:00 on the device's current date, parsing both
     * with DateFormatter.dateTimeDashFormat. The test is strictly after: 03:00:01 on that date
     * gives true, exactly 03:00:00 gives false, and any time on an earlier date gives false. A
     * ParseException is logged and yields false.
     */
    private boolean isAfter3am() {
        boolean time3 = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String strDate = sdf.format(new Date());
        String time3String = String.format("%s 03:00:00", strDate);

        try {
            if (DateFormatter.dateTimeDashFormat.parse(response.system_time).after(DateFormatter.dateTimeDashFormat.parse(time3String))) {
                time3 = true;
            }
        } catch (ParseException e) {
            LogUtil2.logException("Error", "", e);
        }
        return time3 ? true : false;
    }

    @Override
    public boolean isPinned(int paramInt) {
        if (paramInt == 0) {
            Log.e("adccddd", "acdddd");
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vi;

        if (rows.get(position).type == LSNextTrainLRStationDetailPage.ItemType.HEADER) {
            vi = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_header1, null);
            TextView tvPlatformHeader = (TextView) vi.findViewById(R.id.tvPlatformHeader);
            // Headerless items still get a header row, but with empty text.
            if (!items.get(position).isHeaderless()) {
                if (mode == 0) {
                    tvPlatformHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header,
                            Integer.toString(items.get(position).getPlatform().platform_id)));
                    AccessibilityUtils.setAccessibilityText(tvPlatformHeader,
                            context.getString(R.string.ls_next_train_LR_station_detail_list_header,
                                    Integer.toString(items.get(position).getPlatform().platform_id)),
                            AccessibilityUtils.TextStyle.NORMAL,
                            context);
                } else {
                    tvPlatformHeader.setText(context.getString(R.string.ls_next_train_LR_station_detail_list_header_route,
                            items.get(position).getPlatform().route_no));
                    AccessibilityUtils.setAccessibilityText(tvPlatformHeader,
                            context.getString(R.string.ls_next_train_LR_station_detail_list_header_route,
                                    items.get(position).getPlatform().route_no),
                            AccessibilityUtils.TextStyle.NORMAL,
                            context);
                }
            } else {
                tvPlatformHeader.setText("");
            }
        } else if (rows.get(position).type == LSNextTrainLRStationDetailPage.ItemType.CELL) {
            vi = inflater.inflate(R.layout.next_train_lr_station_detail_page_list_cell1, null);
            LinearLayout llParent = vi.findViewById(R.id.llParent);
            llParent.setOnTouchListener(NextTrainDetailAdapter::consumeTouchOnCell);
            // The status flags are tested in a fixed priority: system error, all routes down, end
            // of service, no routes, disruption, then a normal train. An item with both
            // isAllRoutesDown and isDisrupted set shows the all-routes banner.
            if (items.get(position).isSystemError()) {
                showSystemError(vi);
            } else if (items.get(position).isAllRoutesDown()) {
                showOutOfService(vi);
            } else if (items.get(position).isEndOfService()) {
                // The time comes from the response's system time, not the device clock, apart from
                // the date used as the 03:00 reference.
                if (isAfter3am()) {
                    showMidnightSpecial(vi);
                } else {
                    showEndOfService(vi);
                }
            } else if (items.get(position).isNoRoutes()) {
                showNoTrain(vi);
            } else if (items.get(position).isDisrupted()) {
                bindRouteUnavailable(position, vi);
            } else {
                if (items.get(position).getRoute() != null) {
                    bindTrainItem(position, vi, items.get(position).getRoute().train_length);
                } else {
                    // A cell with no route and no status flag is hidden instead of being bound.
                    llParent.setVisibility(View.GONE);
                }
            }

            // No divider above the next platform header
            if (position + 1 < items.size() && items.get(position + 1) != null && items.get(position + 1).isPlatformItem()) {
                vi.findViewById(R.id.vDivider).setVisibility(View.GONE);
            }

        } else {
            vi = inflater.inflate(R.layout.next_train_station_detail_page_list_remark, null);
            TextView tvRemarks = (TextView) vi.findViewById(R.id.tvRemarks);
            tvRemarks.setText(cms.getStaticMsg().remind_message());
            LinearLayout llRemarks = (LinearLayout) vi.findViewById(R.id.llRemarks);
            // Remark rows consume touches the same way cells do.
            llRemarks.setOnTouchListener(NextTrainDetailAdapter::consumeTouchOnRemark);
        }


        return vi;
    }

    public void refresh(Context context, int mode, ArrayList<LSNextTrainLRStationDetailPage.Item> items,
                        LSNextTrainLRApiResponse response, CmsManager cms) {
        // Replaces all data and rebuilds rows but keeps stationId, and it does not notify the
        // list, so the caller has to call notifyDataSetChanged for the ListView to redraw.
        this.context = context;
        this.mode = mode;
        this.items = items;
        this.response = response;
        this.cms = cms;
        buildRows();
    }


    /**
     * Returning true consumes every touch on the cell, so the view's own touch handling, such as
     * press and click, never runs.
     */
    private static boolean consumeTouchOnCell(View v, MotionEvent event) {
        return true;
    }


    private static boolean consumeTouchOnRemark(View v, MotionEvent event) {
        return true;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row holder, not the underlying Item.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are type 0, and cells and remarks share type 1, giving the two types declared in
        // getViewTypeCount.
        if (rows.get(position).type == LSNextTrainLRStationDetailPage.ItemType.HEADER)
            return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
