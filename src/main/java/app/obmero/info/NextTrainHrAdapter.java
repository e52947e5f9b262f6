/*
 * Builds and draws the next-train list for one heavy-rail station. The constructor stores the
 * station and line settings, then calls buildItems. buildItems turns the API response and the CMS
 * message bundle into one flat list. That list mixes String markers (the headers "UP", "DOWN" and
 * "UP/DOWN", plus message keys) with HeavyRailData train rows. getView inflates a new row for each
 * position according to the item's type. getView also writes shared fields (lineDirection,
 * upHeaderPos, downHeaderPos) that later train rows read, so the passenger-load graphic depends on
 * a header being bound before the rows beneath it.
 */
package app.obmero.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.checkbox.DateFormatUtils;
import app.transit.ui.LineResources;

import com.cp.mtrapi.Repository;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.widget.LSHighSpeedTrain;
import com.fenbetec.mtrmobile.nextTrain.widget.LSHighSpeedTrainEmpty;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.NextTrainStatusHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class NextTrainHrAdapter extends BaseAdapter {
    /**
     * Mixed list of String markers and HeavyRailData objects. Each buildItems call replaces it,
     * and getCount, getItem and getView read it by position.
     */
    List items;

    /**
     * Schedule for stationId taken from the response's data map. It is null when the map or the
     * entry is missing, and then header rows show an empty station name.
     */
    LSNextTrainHRApiResponse.HeavyRailSchedule schedule;

    /**
     * CMS bundle. getView and the message helpers call getStaticMsg() on it without a null check,
     * so message rows need a non-null bundle from buildItems.
     */
    CmsResponse staticMessages;
    LSNextTrainHRApiResponse response;

    View headerView;
    private Context context;
    LayoutInflater inflater;
    boolean hasHeader = false;
    /**
     * Position of the first row under the last UP or UP/DOWN header that was drawn.
     * isPaxLoadVisible compares positions against it, so only the first train under a header can
     * get the load graphic.
     */
    private int upHeaderPos = 0;
    /**
     * Same as upHeaderPos, but for DOWN or UP/DOWN headers.
     */
    private int downHeaderPos = 0;
    String stationCode;
    String stationId;
    String lineCode;
    /**
     * Set to true the first time an EAL row shows the car-count field.
     */
    boolean carFieldEnabled = false;
    /**
     * When true, buildItems emits one "UP/DOWN" section holding a single direction's trains, and a
     * one-minute ttnt counts as departing.
     */
    boolean upDownCombined;
    /**
     * On AEL, when this is false and the schedule reports the HKO case for a direction, that
     * direction shows the warning row instead of its trains.
     */
    boolean tclWarningDismissed;
    /**
     * Direction of the header getView drew last, or of the train row being bound.
     * getDirectionOffset reads it.
     */
    String lineDirection = "";

    /**
     * stationId, lineCode and upDownCombined must be set before buildItems runs, because it uses
     * them to pick the schedule and the section layout.
     */
    public NextTrainHrAdapter(Context context, CmsResponse cmsResponse, LSNextTrainHRApiResponse hrApiResponse, boolean upDownCombined, boolean tclWarningDismissed, String lineCode, String stationCode, String stationId) {
        headerView = null;

        this.context = context;
        this.upDownCombined = upDownCombined;
        this.tclWarningDismissed = tclWarningDismissed;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.stationId = stationId;

        inflater = LayoutInflater.from(context);
        buildItems(cmsResponse, hrApiResponse);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Makes one platform badge: white bold single-line text in a circle filled with the line
     * colour, 6dp padding and a 12dp minimum size. The LinearLayout WRAP_CONTENT params let the
     * caller cast them and add a margin.
     */
    private CircleTextView createPlatformCircle(Context context, String platText, int backgroundColor) {
        CircleTextView circle = new CircleTextView(context);
        circle.setText(platText);
        circle.setGravity(Gravity.CENTER);
        circle.setTextAppearance(R.style.text_sm_bold_sp);
        circle.setTextColor(context.getColor(R.color.white));
        circle.setMaxLines(1);

        int padding = (int) context.getResources().getDimension(R.dimen._6dp);
        circle.setPadding(padding, padding, padding, padding);

        int minSize = (int) context.getResources().getDimension(R.dimen._12dp);
        circle.setMinWidth(minSize);
        circle.setMinHeight(minSize);

        circle.setCircleBackgroundColor(backgroundColor);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        circle.setLayoutParams(params);
        return circle;
    }

    /**
     * Every recognised item gets a freshly inflated layout, so each row starts from the layout's
     * defaults. An unknown String marker, or an item of any other type, returns the recycled view
     * unchanged.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View convertView;
        LayoutInflater inflater1 = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.items.get(position) instanceof String) {

            String val = (String) this.items.get(position);
            // The raw marker is stored first. For "UP/DOWN", the line below replaces it with the
            // schedule's own direction.
            this.lineDirection = val;
            if (val.equals("UP/DOWN")) {
                convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_header1, viewGroup, false);
                TextView arriveStationTv = (TextView) convertView.findViewById(R.id.arrive_station_tv);
                String stationName = "";
                if (schedule != null) {
                    this.lineDirection = schedule.getUpOrDownLine();

                    // Uses the up departure station when it is non-empty, otherwise the down one.
                    // If both are empty the header is formatted with an empty name.
                    if (schedule.upDepartStation().length() > 0) {
                        stationName = schedule.upDepartStation();
                    } else if (schedule.downDepartStation().length() > 0) {
                        stationName = schedule.downDepartStation();
                    }
                    // Handle airport special case
                    if ((stationName.equals("AsiaWorld-Expo") || stationName.equals("博覽館")) && (this.stationCode.equals("HOK") || this.stationCode.equals("KOW") || this.stationCode.equals("TSY"))) {
                        stationName = AppUtils.isEnglish() ? "Airport/AsiaWorld-Expo" : "機場/博覽館";
                    }
                }

                arriveStationTv.setText(this.context.getString(R.string.ls_next_train_HR_station_detail_list_header, stationName));
                this.hasHeader = true;
                // In the combined view, the row just below is the load-graphic candidate for both
                // directions.
                this.downHeaderPos = position + 1;
                this.upHeaderPos = position + 1;
            } else if (val.equals("UP")) {
                convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_header1, viewGroup, false);
                TextView arriveStationTv = (TextView) convertView.findViewById(R.id.arrive_station_tv);
                String stationName = "";
                if (schedule != null) {
                    stationName = schedule.upDepartStation();
                }
                // Handle airport special case
                if ((stationName.equals("AsiaWorld-Expo") || stationName.equals("博覽館")) && (this.stationCode.equals("HOK") || this.stationCode.equals("KOW") || this.stationCode.equals("TSY"))) {
                    stationName = AppUtils.isEnglish() ? "Airport/AsiaWorld-Expo" : "機場/博覽館";
                }

                arriveStationTv.setText(this.context.getString(R.string.ls_next_train_HR_station_detail_list_header, stationName));
                this.hasHeader = true;
                this.upHeaderPos = position + 1;
            } else if (val.equals("DOWN")) {
                convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_header1, viewGroup, false);
                TextView headerTv = (TextView) convertView.findViewById(R.id.arrive_station_tv);
                String stationName = "";
                if (schedule != null) {
                    stationName = schedule.downDepartStation();
                }
                // Handle airport special case
                if ((stationName.equals("AsiaWorld-Expo") || stationName.equals("博覽館")) && (this.stationCode.equals("HOK") || this.stationCode.equals("KOW") || this.stationCode.equals("TSY"))) {
                    stationName = AppUtils.isEnglish() ? "Airport/AsiaWorld-Expo" : "機場/博覽館";
                }

                headerTv.setText(this.context.getString(R.string.ls_next_train_HR_station_detail_list_header, stationName));
                this.hasHeader = true;
                this.downHeaderPos = position + 1;
            } else {
                // Each message key reuses the train-row layout: it shows error_msg_tv, hides
                // hr_data_layout, and hides the divider when the next item is a header.
                if (val.equals("system_error_message")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    downTv.setText(this.staticMessages.getStaticMsg().system_error_message());
                } else if (val.equals("not_enable_station")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    // Text is the CMS station-specific message looked up by stationCode.
                    downTv.setText(this.staticMessages.getStaticMsg().getStationErrorMsg(stationCode));

                } else if (val.equals("route_exception_message")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    downTv.setText(this.staticMessages.getStaticMsg().route_exception_message());
                } else if (val.equals("all_route_exception_message")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    downTv.setText(this.staticMessages.getStaticMsg().all_route_exception_message());
                } else if (val.equals("end_of_service_message")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    downTv.setText(this.staticMessages.getStaticMsg().end_of_service_message());
                } else if (val.equals("no_train_message")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    downTv.setText(this.staticMessages.getStaticMsg().no_train_message());
                } else if (val.equals("LB_TCLAEL_Warning_Message")) {
                    convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
                    TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                    downTv.setVisibility(View.VISIBLE);
                    ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                    hideDividerBeforeHeader(convertView, position);
                    // This warning comes from a local string resource, not from the CMS bundle.
                    downTv.setText(this.context.getString(R.string.ls_next_train_airport_express_exception_msg));

                } else if (val.equals("remind_message")) {
                    convertView = inflater1.inflate(R.layout.next_train_station_detail_page_list_remark, viewGroup, false);
                    TextView remarkTv = (TextView) convertView.findViewById(R.id.tvRemarks);
                    remarkTv.setText(this.staticMessages.getStaticMsg().remind_message());
                    ((LinearLayout) convertView.findViewById(R.id.llRemarks)).setOnTouchListener(
                            NextTrainHrAdapter::onRemarksTouch
                    );
                } else {
                    // Marker not listed above: the recycled view is returned as passed in.
                    convertView = view;
                }
            }

        } else if (this.items.get(position) instanceof LSNextTrainHRApiResponse.HeavyRailData) {
            LSNextTrainHRApiResponse.HeavyRailData data =
                    (LSNextTrainHRApiResponse.HeavyRailData) this.items.get(position);
            convertView = inflater1.inflate(R.layout.cell_ls_next_train_hr_list_item1, viewGroup, false);
            // The load graphic appears only for the first train under a header, and only when both
            // the schedule and the CMS enable it.
            if (isPaxLoadVisible(data, position)) {
                // headerDirection reads the items list, because lineDirection holds whichever
                // header was bound last, and after scrolling that can be another section.
                this.lineDirection = headerDirection(position);
                // The direction offset is handed to bindPaxLoad in its position parameter.
                int offset = getDirectionOffset(this.lineCode);
                bindPaxLoad(convertView, data, offset, null);
                this.hasHeader = false;
            } else {
                // Without the load graphic, the train view, empty placeholder, bottom holder and
                // message are all hidden.
                TextView msgTv = (TextView) convertView.findViewById(R.id.tv_msg);
                LSHighSpeedTrainEmpty emptyView =
                        (LSHighSpeedTrainEmpty) convertView.findViewById(R.id.tv_empty);
                LSHighSpeedTrain hrTrain =
                        (LSHighSpeedTrain) convertView.findViewById(R.id.high_speed_train);
                View holderView = convertView.findViewById(R.id.v_bottom_holder);
                hrTrain.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                holderView.setVisibility(View.GONE);
                msgTv.setVisibility(View.GONE);

            }

            // EAL with the CMS car field enabled: length 12 shows green 12-car text, length 9
            // shows blue 9-car text. Other positive lengths keep the layout's text but stay
            // visible. Zero or less makes the field INVISIBLE, so it still takes its space.
            if ("EAL".equals(this.lineCode) &&
                    this.staticMessages.getStaticMsg().isEALCarNoFieldEnable()) {
                if (!this.carFieldEnabled) {
                    this.carFieldEnabled = true;
                }
                TextView carTv = (TextView) convertView.findViewById(R.id.tv_car);
                if (data.getLength() == 12) {
                    carTv.setTextColor(this.context.getColor(R.color.green56));
                    carTv.setText(this.context.getString(R.string.next_train_car_12));
                    AccessibilityUtils.setAccessibilityDescription(carTv,
                            this.context.getString(R.string.next_train_car_12_vi),
                            AccessibilityUtils.AccessibilityRole.NORMAL, this.context);
                } else if (data.getLength() == 9) {
                    carTv.setTextColor(this.context.getColor(R.color.blue0c));
                    carTv.setText(this.context.getString(R.string.next_train_car_9));
                    AccessibilityUtils.setAccessibilityDescription(carTv,
                            this.context.getString(R.string.next_train_car_9_vi),
                            AccessibilityUtils.AccessibilityRole.NORMAL, this.context);
                }

                if (data.getLength() > 0) {
                    carTv.setVisibility(View.VISIBLE);
                } else {
                    carTv.setVisibility(View.INVISIBLE);
                }
            }

            // A train more than 59 minutes away becomes a message row. It shows the end-of-service
            // text when isEndOfService is true, otherwise the no-train text, and returns early
            // with the divider visible.
            if (data.ttnt > 59) {
                TextView downTv = (TextView) convertView.findViewById(R.id.error_msg_tv);
                downTv.setVisibility(View.VISIBLE);
                ((LinearLayout) convertView.findViewById(R.id.hr_data_layout)).setVisibility(View.GONE);
                convertView.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);

                String noTrainMsg = staticMessages.getStaticMsg().no_train_message();
                downTv.setText(isEndOfService() ? staticMessages.getStaticMsg().end_of_service_message() : noTrainMsg);
                return convertView;
            }

            ((TextView) convertView.findViewById(R.id.error_msg_tv)).setVisibility(View.GONE);
            LinearLayout contentLayout = (LinearLayout) convertView.findViewById(R.id.hr_data_layout);
            contentLayout.setVisibility(View.VISIBLE);
            // The listener returns true, so touches on the train details are consumed.
            contentLayout.setOnTouchListener(NextTrainHrAdapter::onTrainTouch);
            TextView destinationTv = (TextView) convertView.findViewById(R.id.dest_tv);

            String origDest = getStationName(data.dest);
            // Racecourse-route trains get a second, smaller line with the CMS racecourse label,
            // and the data row is set to 64dp to fit it.
            if (!TextUtils.isEmpty(data.route) && data.route.equals("RAC")) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                params.height = AppUtils.dpToPx(64);
                String raceDest = "\n" + staticMessages.getStaticMsg().racecourse_label();
                destinationTv.setText(AppUtils.makeSmallNewlineSpan(origDest + raceDest));
            } else {
                destinationTv.setText(origDest);
            }

            LinearLayout platformContainer = (LinearLayout) convertView.findViewById(R.id.platform_tv_ll);
            // The container is emptied before the badges for this row are added.
            platformContainer.removeAllViews();

            // 處理平台號（支援如 "1/2"）
            String platformRaw = data.plat;
            int backgroundColor = this.context.getColor(LineResources.lineColor(lineCode));
            // Example: "1/2" splits into "1" and "2", giving two badges, the second with a 4dp
            // left margin. A value without a slash gives one badge; null becomes an empty badge.
            if (platformRaw != null && platformRaw.contains("/")) {
                String[] parts = platformRaw.split("/");
                for (int i = 0; i < parts.length; i++) {
                    String part = parts[i].trim();
                    CircleTextView circle = createPlatformCircle(context, part, backgroundColor);

                    // 添加左邊距（除第一個外）
                    if (i > 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) circle.getLayoutParams();
                        params.leftMargin = ScreenUtils.dpToPx(this.context, 4);
                        circle.setLayoutParams(params);
                    }

                    platformContainer.addView(circle);
                }
            } else {
                // 單一平台號
                String platText = platformRaw != null ? platformRaw : "";
                CircleTextView circle = createPlatformCircle(context, platText, backgroundColor);
                platformContainer.addView(circle);
            }

            TextView timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            TextView timeTv1 = (TextView) convertView.findViewById(R.id.time_tv1);
            TextView minTV = (TextView) convertView.findViewById(R.id.tvMin);
            String textResult;
            // Example: ttnt 0 or less shows departing. ttnt 1 shows departing in the combined view
            // or for an EAL train with timeType "D", and arriving otherwise. ttnt 5 becomes "5 "
            // followed by the minute string.
            if (data.ttnt <= 0) {
                // This branch reads the string from the current activity, not from the adapter's
                // context.
                textResult = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
            } else if (data.ttnt == 1) {
                if (upDownCombined) {
                    textResult = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                } else {
                    if ("EAL".equals(lineCode) && "D".equals(data.timeType)) {
                        textResult = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                    } else {
                        textResult = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_arriving);
                    }
                }
            } else {
                String mins = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1);
                int ttnt = data.ttnt;
                textResult = String.valueOf(ttnt + " " + mins);
            }
            timeTv.setText(textResult);
            // Minute text is split on spaces: "5 min" puts "5 " in time_tv and "min" in tvMin.
            // Departing or arriving text goes whole into time_tv1, and the other two views are
            // hidden.
            if (timeTv.getText().toString().contains(context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
                String[] timeStrTemp = timeTv.getText().toString().split(" ");
                minTV.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.VISIBLE);
                timeTv1.setVisibility(View.GONE);
                timeTv.setText(timeStrTemp[0] + " ");
                minTV.setText(timeStrTemp[1]);
            } else {
                minTV.setVisibility(View.GONE);
                timeTv.setVisibility(View.GONE);
                timeTv1.setVisibility(View.VISIBLE);
                timeTv1.setText(textResult);
            }
            // The divider is made visible here and then hidden again if the next item is a header.
            convertView.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
            hideDividerBeforeHeader(convertView, position);
        } else {
            convertView = view;
        }

        return convertView;
    }

    /**
     * An AWE alias at HOK, KOW or TSY returns the combined airport label. Any other alias is
     * resolved through the repository's heavy-rail station list. stationAlias must be non-null,
     * since equals is called on it.
     */
    private String getStationName(String stationAlias) {
        if (stationAlias.equals("AWE") && (stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY"))) {
            return AppUtils.isEnglish() ? "Airport/AWE" : "機場/博覽館";
        } else {
            return Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias(stationAlias);
        }
    }

    /**
     * Returns true so the event is consumed and goes no further.
     */
    private static boolean onRemarksTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Returns true so touches on a train row are consumed.
     */
    private static boolean onTrainTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Returns the direction of the nearest header above position, as the header branch sets it.
     */
    private String headerDirection(int position) {
        // Example: for items ["UP", train, train, "DOWN", train], position 4 yields "DOWN". With
        // no header above the position, the current lineDirection is returned.
        for (int i = position - 1; i >= 0; i--) {
            Object item = this.items.get(i);
            if ("UP".equals(item) || "DOWN".equals(item)) return (String) item;
            if ("UP/DOWN".equals(item)) return this.schedule != null ? this.schedule.getUpOrDownLine() : "UP/DOWN";
        }
        return this.lineDirection;
    }

    /**
     * Returns 4 for UP and 6 for DOWN on EAL and ERL, and 0 for every other line or direction. It
     * is passed to the train view as the side constant. lineDirection is whatever header getView
     * rendered last, or the header of the train row being bound.
     */
    private int getDirectionOffset(String lineCode) {
        // The result is passed to LSHighSpeedTrain.bindData as its first argument.
        int sidesConst = 0;
        if ("EAL".equals(lineCode) ||
                "ERL".equals(lineCode)) {
            if (lineDirection.equals("UP")) {
                sidesConst = 4;
            } else if (lineDirection.equals("DOWN")) {
                sidesConst = 6;
            }

        }
        return sidesConst;
    }

    /**
     * Example: ttnt 1 with timeType "D" counts as departing on any line here. getView applies the
     * "D" rule only on EAL when it picks the text.
     */
    private boolean isDepartingNow(LSNextTrainHRApiResponse.HeavyRailData data) {
        return data.ttnt <= 0
                || data.ttnt == 1 && this.upDownCombined
                || data.ttnt == 1 && "D".equals(data.timeType);
    }

    // True when the server time lies between 00:00 and 06:00 of its day
    private boolean isEarlyMorning() {
        // Uses the date part of sys_time. If splitting throws or gives an empty string, today's
        // device date in the default locale is used instead.
        String beginDate = "";
        try {
            beginDate = response.sys_time.split(" ")[0];
        } catch (Exception e) {
        }
        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date());

        if (TextUtils.isEmpty(beginDate)) {
            beginDate = currentDateStr;
        }

        String beginDateTime =
                String.format("%s 00:00:00", beginDate);
        String endDateTime =
                String.format("%s 06:00:00", beginDate);

        Date sysDateTime;
        try {

            Date beginDatetime = DateFormatUtils.dashDateTimeFormat.parse(beginDateTime);
            Date endDatetime = DateFormatUtils.dashDateTimeFormat.parse(endDateTime);
            sysDateTime = DateFormatUtils.dashDateTimeFormat.parse(response.sys_time());
            // Both bounds are exclusive: a server time of 05:59:59 gives true, while exactly
            // 00:00:00 or 06:00:00 gives false. A parse failure is logged and gives false.
            return beginDatetime.before(sysDateTime) && endDatetime.after(sysDateTime);
        } catch (ParseException e) {
            AppLogger.logException("Error", "", e);
        }
        return false;
    }

    /**
     * Hides vDivider when the next item is a header marker, so no line is drawn just above the
     * next section. The last item keeps its divider.
     */
    private void hideDividerBeforeHeader(View view, int position) {
        if (position + 1 < this.items.size() && this.items.get(position + 1) != null &&
                (this.items.get(position + 1).equals("UP/DOWN")
                        || this.items.get(position + 1).equals("UP")
                        || this.items.get(position + 1).equals("DOWN"))) {
            (view.findViewById(R.id.vDivider)).setVisibility(View.GONE);
        }
    }

    /**
     * True only for a non-null train that is not departing, is not 12 cars long and has at least
     * one load entry. showPaxLoad uses it to decide whether to hide the bottom holder.
     */
    private boolean shouldShowPaxLoad(LSNextTrainHRApiResponse.HeavyRailData data) {
        return data != null && !isDepartingNow(data) && data.getLength() != 12 && data.getPaxLoadSize() > 0;
    }

    /**
     * Example: a header drawn at position 3 sets the candidate to 4, so a train at 5 gets false.
     * Data must also be null or carry more than one load entry. The schedule flag must be "Y" and
     * the CMS must enable load for lineCode.
     */
    private boolean isPaxLoadVisible(LSNextTrainHRApiResponse.HeavyRailData data, int position) {
        if ((this.upHeaderPos == position || this.downHeaderPos == position) && this.schedule != null &&
                "Y".equals(this.schedule.isPaxLoadEnabled) && this.staticMessages.getStaticMsg().isPaxLoad(this.lineCode) &&
                (data == null || data.getPaxLoadSize() > 1)) {
            return true;
        }

        return false;
    }

    /**
     * position carries the direction offset from getView, not a list index. In the combined view
     * the graphic needs ttnt above 1; otherwise ttnt 1 or more is enough. Example: ttnt 1 shows
     * the empty placeholder when combined and the graphic when not.
     */
    private void bindPaxLoad(View view, LSNextTrainHRApiResponse.HeavyRailData data, int position, String hrStationId) {
        LinearLayout trainLayout = (LinearLayout) view.findViewById(R.id.hr_train_layout);
        trainLayout.setVisibility(View.VISIBLE);
        if (this.upDownCombined) {
            if (data.ttnt > 1) {
                showPaxLoad(view, data, position);
            } else {
                showNoPaxLoad(view);
            }
        } else if (data.ttnt >= 1) {
            showPaxLoad(view, data, position);
        } else {
            showNoPaxLoad(view);
        }
    }

    /**
     * Passes the side constant and the load entries to the train view. The "full" message is
     * chosen only when the list is non-empty and every entry's availability is "H". A null or
     * empty list gets the normal load message.
     */
    private void showPaxLoad(View view, LSNextTrainHRApiResponse.HeavyRailData data, int sidePaxConst) {

        TextView msgView = (TextView) view.findViewById(R.id.tv_msg);
        LSHighSpeedTrainEmpty emptyView =
                (LSHighSpeedTrainEmpty) view.findViewById(R.id.tv_empty);
        LSHighSpeedTrain trainView =
                (LSHighSpeedTrain) view.findViewById(R.id.high_speed_train);
        View holderView = view.findViewById(R.id.v_bottom_holder);

        trainView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        trainView.bindData(sidePaxConst, data.paxLoad);
        boolean isAllHighCapacity = false;
        if (data.paxLoad != null) {
            isAllHighCapacity = data.paxLoad.size() > 0;
            for (int i = 0; i < data.paxLoad.size(); i++) {
                if (!"H".equals(data.paxLoad.get(i).getAvailability())) {
                    isAllHighCapacity = false;
                    break;
                }
            }
        }
        if (isAllHighCapacity) {
            msgView.setText(staticMessages.getStaticMsg().pax_load_full_message());
        } else {
            msgView.setText(staticMessages.getStaticMsg().pax_load_message());
        }
        // If the CMS message is empty it is hidden. Because emptyView was just set to GONE, the
        // holder is then hidden whenever shouldShowPaxLoad is false.
        if (TextUtils.isEmpty(msgView.getText().toString())) {
            msgView.setVisibility(View.GONE);

            if (emptyView.getVisibility() == View.GONE && !shouldShowPaxLoad(data)) {
                holderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the empty train placeholder with a car count taken from the line category, plus the
     * CMS "load not available" text.
     */
    private void showNoPaxLoad(View view) {
        TextView msgView = (TextView) view.findViewById(R.id.tv_msg);
        LSHighSpeedTrainEmpty emptyView =
                (LSHighSpeedTrainEmpty) view.findViewById(R.id.tv_empty);
        LSHighSpeedTrain trainView =
                (LSHighSpeedTrain) view.findViewById(R.id.high_speed_train);
        trainView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setCarCount(NextTrainStatusHelper.getLineCategory(this.lineCode));
        msgView.setText(staticMessages.getStaticMsg().pax_load_not_available());
    }

    /**
     * Appends non-null trains with ttnt of 59 or less, in list order. If none qualify, including
     * an empty list, one end-of-service or no-train marker is appended instead. Example: ttnt 3
     * and 61 adds only the first; 60 and 75 adds the marker.
     */
    public void addTrains(ArrayList<LSNextTrainHRApiResponse.HeavyRailData> list) {
        boolean isExpired = true;
        for (LSNextTrainHRApiResponse.HeavyRailData data : list) {
            if (data != null) {
                if (data.ttnt <= 59) {
                    isExpired = false;
                    items.add(data);
                }
            }
        }
        if (isExpired) {
            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
        }
    }

    /**
     * Builds a time from sys_time's date plus the CMS display time with ":00" added. Returns true
     * when sys_time is strictly earlier. Example: display time "06:00" with a server time of 00:30
     * gives true. An empty display time, empty sys_time or parse error gives false.
     */
    public boolean isEndOfService() {
        String no_train_message_display_time = staticMessages.getStaticMsg().no_train_message_display_time();
        if (!no_train_message_display_time.equals("")) {
            String sysTime = response.sys_time();
            if (!TextUtils.isEmpty(sysTime) && sysTime.length() > 0) {
                try {
                    String beginDate = sysTime.split(" ")[0];
                    String nowDate = String.format("%s %s:00", beginDate, no_train_message_display_time);
                    return DateFormatUtils.dashDateTimeFormat.parse(response.sys_time()).before(DateFormatUtils.dashDateTimeFormat.parse(nowDate));
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Decides in this order: disabled station, failed or null response, both directions empty, "-"
     * current time, then the per-direction exception flags. Each path that completes ends with
     * "remind_message" when the CMS has one. The two returns in each such block have the same
     * effect.
     */
    public void buildItems(CmsResponse cmsResponse, LSNextTrainHRApiResponse hrApiResponse) {
        ArrayList<LSNextTrainHRApiResponse.HeavyRailData> downList;
        ArrayList<LSNextTrainHRApiResponse.HeavyRailData> upList;
        this.staticMessages = cmsResponse;
        this.response = hrApiResponse;
        this.items = new ArrayList();
        // A disabled station gets only an UP header with the station message.
        if (hrApiResponse != null && !hrApiResponse.enableStation) {
            this.items.add("UP");
            this.items.add("not_enable_station");
            if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
                this.items.add("remind_message");
                return;
            }
            return;
        }
        // A null response or server status other than 1 shows the system error under UP, and also
        // under DOWN when not combined. The schedule is still looked up so headers can name
        // stations, and lookup failures are only logged.
        if (hrApiResponse == null || hrApiResponse.serverStatus() != 1) {
            if (hrApiResponse != null) {
                try {
                    if (hrApiResponse.data != null) {
                        this.schedule = hrApiResponse.data.get(this.stationId);
                    }
                } catch (Exception ex) {
                    AppLogger.logError("NextTrainHrObjectAd", "error on hrApiResponse");
                }
            }
            this.items.add("UP");
            this.items.add("system_error_message");
            if (!this.upDownCombined) {
                this.items.add("DOWN");
                this.items.add("system_error_message");
            }
            if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
                this.items.add("remind_message");
                return;
            }
            return;
        }
        // Cleared first, so a schedule from an earlier buildItems call never carries over.
        this.schedule = null;
        if (hrApiResponse.data != null) {
            this.schedule = hrApiResponse.data.get(this.stationId);
        }

        if (this.schedule != null) {
            // When both direction lists are null or empty, both sections appear even in the
            // combined view. Each shows the early-morning message or the all-route exception.
            if (this.schedule.UP == null || this.schedule.UP.isEmpty()) {
                if (this.schedule.DOWN == null || this.schedule.DOWN.isEmpty()) {
                    this.items.add("UP");
                    if (isEarlyMorning()) {
                        this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else {
                        this.items.add("all_route_exception_message");
                    }
                    this.items.add("DOWN");
                    if (isEarlyMorning()) {
                        this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else {
                        this.items.add("all_route_exception_message");
                    }
                    if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
                        this.items.add("remind_message");
                        return;
                    }
                    return;
                }
            }
            // AEL passes TRUE to both platform-list calls; every other line passes FALSE.
            if (this.lineCode.equals("AEL")) {
                upList = this.schedule.upPlatformList(Boolean.TRUE);
                downList = this.schedule.downPlatformList(Boolean.TRUE);
            } else {
                upList = this.schedule.upPlatformList(Boolean.FALSE);
                downList = this.schedule.downPlatformList(Boolean.FALSE);
            }
        } else {
            // Without a schedule both lists are null, so every check below falls through to a
            // message branch.
            upList = null;
            downList = null;
        }

        // The combined view takes UP trains when that list is non-empty and not flagged, otherwise
        // DOWN trains under the same test. It never shows both.
        if (this.upDownCombined) {
            this.items.add("UP/DOWN");
            // A "-" current time means no timetable is available, and the all-route exception is
            // shown.
            if ("-".equals(hrApiResponse.getCurrTime())) {
                this.items.add("all_route_exception_message");
                if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
                    this.items.add("remind_message");
                    return;
                }
                return;
            }
            if ((upList != null && upList.size() > 0) && !this.schedule.isUpListException) {
                addTrains(upList);
            } else if ((downList != null && downList.size() > 0) && !this.schedule.isDownListException) {
                addTrains(downList);
            } else if (upList != null && this.schedule.isUpListException && downList != null && this.schedule.isDownListException) {
                if (isEarlyMorning()) {
                    this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                } else {
                    this.items.add("all_route_exception_message");
                }
            } else {
                if (isEarlyMorning()) {
                    this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                } else {
                    this.items.add("all_route_exception_message");
                }
            }
            if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
                this.items.add("remind_message");
                return;
            }
            return;
        }
        if ("-".equals(hrApiResponse.getCurrTime())) {
            this.items.add("UP");
            this.items.add("all_route_exception_message");
            this.items.add("DOWN");
            this.items.add("all_route_exception_message");
            if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
                this.items.add("remind_message");
                return;
            }
            return;
        }
        // UP section: if both directions are flagged, the RAC station shows end of service. If
        // only UP is flagged and DOWN's first train is over 59 minutes, the whole route is treated
        // as out. Otherwise the early-morning or route exception message is shown.
        if (upList != null && this.schedule.isUpListException && downList != null && this.schedule.isDownListException) {
            this.items.add("UP");
            if ("RAC".equals(stationCode)) {
                this.items.add("end_of_service_message");
            } else if (isEarlyMorning()) {
                this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
            } else {
                this.items.add("all_route_exception_message");
            }
        } else if (upList != null && this.schedule.isUpListException) {
            this.items.add("UP");
            if (downList != null && !downList.isEmpty() && downList.get(0).ttnt > 59) {
                this.items.add("all_route_exception_message");
            } else if (isEarlyMorning()) {
                this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
            } else {
                this.items.add("route_exception_message");
            }
        } else {
            this.items.add("UP");
            if (upList != null && upList.size() > 0) {
                // An AEL up-direction HKO case shows the warning until it has been dismissed.
                if (!this.schedule.isUpToHKOCase() || !this.lineCode.equals("AEL") || this.tclWarningDismissed) {
                    addTrains(upList);
                } else {
                    this.items.add("LB_TCLAEL_Warning_Message");
                }
            } else if (isEarlyMorning()) {
                this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
            } else if (downList != null && downList.size() == 0) {
                this.items.add("all_route_exception_message");
            } else {
                this.items.add("route_exception_message");
            }
        }
        // DOWN section follows the same rules as the UP section, with the roles of the two lists
        // swapped.
        if (upList != null && this.schedule.isUpListException && downList != null && this.schedule.isDownListException) {
            this.items.add("DOWN");
            if ("RAC".equals(stationCode)) {
                this.items.add("end_of_service_message");
            } else if (isEarlyMorning()) {
                this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
            } else {
                this.items.add("all_route_exception_message");
            }
        } else if (downList != null && this.schedule.isDownListException) {
            this.items.add("DOWN");
            if (upList != null && !upList.isEmpty() && upList.get(0).ttnt > 59) {
                this.items.add("all_route_exception_message");
            } else if (isEarlyMorning()) {
                this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
            } else {
                this.items.add("route_exception_message");
            }
        } else {
            this.items.add("DOWN");
            if (downList != null && downList.size() > 0) {
                if (!this.schedule.isDownToHKOCase() || !this.lineCode.equals("AEL") || this.tclWarningDismissed) {
                    addTrains(downList);
                } else {
                    this.items.add("LB_TCLAEL_Warning_Message");
                }
            } else if (isEarlyMorning()) {
                this.items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
            } else if (upList != null && upList.size() == 0) {
                this.items.add("all_route_exception_message");
            } else {
                this.items.add("route_exception_message");
            }
        }
        // The remark row, when present, is always the last item.
        if (cmsResponse != null && cmsResponse.getStaticMsg().remind_message() != null) {
            this.items.add("remind_message");
        }
    }
}
