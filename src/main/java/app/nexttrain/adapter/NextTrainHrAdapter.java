/*
 * Turns one heavy-rail next-train response and the CMS static messages into rows of a station's
 * next-train list, and draws each row on demand. populate flattens the response into items, a
 * mixed list of String markers (direction headers "UP", "DOWN" and "UP/DOWN", plus message keys)
 * and HeavyRailData trains; getView switches on each item's type and marker to inflate a header, a
 * message, a remark or a train row. Rendering a header records the position just after it and the
 * header view itself, so the first train below can get the passenger-load panel and a later train
 * can reveal the header's placeholder. The fields direction, carShown and rootView change while
 * views are drawn, so what a row shows depends on which rows were drawn before it. Time checks
 * compare the response's sys_time with the CMS end-of-service time and with a window from midnight
 * to 06:00.
 */
package app.nexttrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.widget.LSHighSpeedTrain;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.format.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class NextTrainHrAdapter extends BaseAdapter {
    /**
     * Each holds the index of the first row after the most recent matching header; a train at that
     * index gets the passenger-load panel. Every populate path puts a header marker at index 0, so
     * the default of 0 never matches a train before a header has been drawn.
     */
    private int upHeaderPos=0,downHeaderPos=0;
    /**
     * combinedDirection selects one shared "UP/DOWN" header instead of separate up and down
     * sections. carShown, once true, stays true for the life of the adapter.
     */
    boolean paxLoadSeen=false, carShown=false,headerShown=false,combinedDirection;
    private Context context;
    LayoutInflater inflater;
    /**
     * Raw list holding both String markers and HeavyRailData entries; getView tells them apart
     * with instanceof.
     */
    List items;
    LSNextTrainHRApiResponse response;
    LSNextTrainHRApiResponse.HeavyRailSchedule schedule;
    CmsResponse staticMsg;
    boolean showHkoWarning;
    /**
     * direction is overwritten by every String row that getView draws, and by headerDirection
     * before a passenger-load panel; getDirectionOffset reads it.
     */
    String lineCode,stationCode,scheduleKey,direction="";
    /**
     * The fields are assigned before populate runs because populate reads lineCode, stationCode,
     * scheduleKey, combinedDirection and showHkoWarning.
     */
    public NextTrainHrAdapter(Context context, CmsResponse staticMsg, LSNextTrainHRApiResponse hrResponse, boolean combinedDirection,boolean showHkoWarning,String lineCode,String stationCode,String scheduleKey){
        this.context=context;
        this.combinedDirection=combinedDirection;
        this.showHkoWarning=showHkoWarning;
        this.lineCode=lineCode;
        this.stationCode=stationCode;
        this.scheduleKey=scheduleKey;
        inflater=LayoutInflater.from(context);
        populate(staticMsg,hrResponse);
    }
    /**
     * Appends only non-null trains with ttnt of 59 or less. If none qualifies, including an empty
     * list, it appends one message key instead. Example: ttnt values 3 and 75 add only the first
     * train; values 60 and 75 add only a message key.
     */
    public void addTrains(ArrayList<LSNextTrainHRApiResponse.HeavyRailData> arr){
        // Stays true until at least one train is accepted.
        boolean isEoOvernight=true;
        for (LSNextTrainHRApiResponse.HeavyRailData hd : arr) {
            if(hd != null && hd.ttnt <= 59){
                items.add(hd);
                isEoOvernight=false;
            }
        }
        if(isEoOvernight){
            if (isEndOfService())
                items.add("end_of_service_message");
            else
                items.add("no_train_message");
        }
    }

    /**
     * Builds an end-of-service time from the date part of sys_time plus the CMS "HH:mm" value, and
     * returns true when the response time is strictly before it. Example: sys_time on date D at
     * 00:30:00 and CMS value "01:00" give "D 01:00:00", and 00:30 is before 01:00, so the result
     * is true. Both strings must match DateFormatter.dateTimeDashFormat.
     */
    public boolean isEndOfService(){
        Boolean eod = false;
        String endOfService = staticMsg.getStaticMsg().no_train_message_display_time();
        // An empty CMS display time turns the check off and the method returns false.
        if(!endOfService.equals("")){
            String dTime = response.sys_time();
            if(!TextUtils.isEmpty(dTime) && dTime.length() > 0){
                try{
                    // Keeps only the text before the first space, which is the date part.
                    dTime = dTime.split(" ")[0];
                    // The CMS value supplies hour and minute; the seconds are fixed at 00.
                    String endOfServiceTime = String.format("%s %s:00", dTime, endOfService);
                    DateFormat mDF =  DateFormatter.dateTimeDashFormat;
                    // Any parse or split failure is caught below and leaves eod at false.
                    Date respTime = mDF.parse(response.sys_time());
                    Date endServiceTime = mDF.parse(endOfServiceTime);
                    eod = respTime.before(endServiceTime);
                }catch (Exception e){}
            }
        }
        return eod;
    }
    /**
     * Used for train destinations. The alias "AWE" gets a fixed bilingual combined label, but only
     * when the current station is HOK, KOW or TSY; every other alias is looked up through
     * Repository's station list.
     */
    private String resolveStationName(String stationCode){
        if (stationCode.equals("AWE") && (this.stationCode.equals("HOK") || this.stationCode.equals("KOW") || this.stationCode.equals("TSY"))){
            if(AppUtils.isEnglish())
                return "Airport / AWE";
            else
                return "機場 / 博覽館";
        }else {
            return Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias(stationCode);
        }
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
        // Every row reports id 0, so nothing may rely on stable row ids.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated for every row; the recycled view passed in is never reused.
        final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        if ( items.get(i) instanceof String ) {
            // Every String marker, including message keys, is written into the direction field.
            direction = (String) items.get(i);
            // The combined header shows the up departure station and falls back to the down one
            // when that is empty; direction is then replaced with the schedule's getUpOrDownLine
            // value.
            if (direction.equals("UP/DOWN")) {
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_header, viewGroup, false);
                TextView upTV = view.findViewById(R.id.arrive_station_tv);
                String stationName = "";
                if(schedule != null){
                    direction = schedule.getUpOrDownLine();
                    if(schedule.upDepartStation().length() > 0)
                        stationName = schedule.upDepartStation();
                    else if(schedule.downDepartStation().length() > 0)
                        stationName = schedule.downDepartStation();
                    // Either language's form of the AsiaWorld-Expo name becomes a combined label
                    // when the current station is HOK, KOW or TSY, the same stations
                    // resolveStationName handles.
                    if(stationName.equals("AsiaWorld-Expo") || stationName.equals("博覽館")){
                        if(stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY")){
                            if(!AppUtils.isEnglish())
                                stationName = "機場 / 博覽館";
                            else
                                stationName = "Airport / AsiaWorld-Expo";
                        }
                    }
                }
                upTV.setText(context.getString(R.string.ls_next_train_HR_station_detail_list_header,stationName));
                setHeaderLabels(view);
                headerShown = true;
                // Both positions move, so the first train under a combined header gets the panel
                // whichever direction it runs.
                upHeaderPos = downHeaderPos = i+1;
            }else if (direction.equals("UP")) {
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_header, viewGroup, false);
                TextView upTV = view.findViewById(R.id.arrive_station_tv);
                String stationName = "";
                if(schedule != null){
                    stationName = schedule.upDepartStation();
                }
                if(stationName.equals("AsiaWorld-Expo") || stationName.equals("博覽館")){
                    if(stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY")){
                        if(!AppUtils.isEnglish())
                            stationName = "機場 / 博覽館";
                        else
                            stationName = "Airport / AsiaWorld-Expo";
                    }
                }
                upTV.setText(context.getString(R.string.ls_next_train_HR_station_detail_list_header,stationName));
                setHeaderLabels(view);
                headerShown = true;
                // Only the up position moves; downHeaderPos keeps whatever it held before.
                upHeaderPos = i+1;

            } else if (direction.equals("DOWN")) {
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_header, viewGroup, false);
                TextView downTV = view.findViewById(R.id.arrive_station_tv);
                String stationName = "";
                if(schedule != null){
                    stationName = schedule.downDepartStation();
                }
                if(stationName.equals("AsiaWorld-Expo") || stationName.equals("博覽館")){
                    if(stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY")){
                        if(!AppUtils.isEnglish())
                            stationName = "機場 / 博覽館";
                        else
                            stationName = "Airport / AsiaWorld-Expo";
                    }
                }
                downTV.setText(context.getString(R.string.ls_next_train_HR_station_detail_list_header, stationName));
                setHeaderLabels(view);
                headerShown = true;
                downHeaderPos = i+1;
            } else if(direction.equals("system_error_message")){
                // Message rows reuse the train-row layout with the data block hidden and only the
                // error text shown.
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                // Hides this row's divider when the next row is a header, so no line appears
                // directly above a header.
                hideDividerAfter(view, i);
                msgTV.setText(staticMsg.getStaticMsg().system_error_message());
            }else if(direction.equals("not_enable_station")){
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                hideDividerAfter(view, i);
                // The CMS text is chosen by the current station code.
                msgTV.setText(staticMsg.getStaticMsg().getStationErrorMsg(stationCode));
            }else if(direction.equals("route_exception_message")){
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                hideDividerAfter(view, i);
                msgTV.setText(staticMsg.getStaticMsg().route_exception_message());
            }else if(direction.equals("all_route_exception_message")){
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                hideDividerAfter(view, i);
                msgTV.setText(staticMsg.getStaticMsg().all_route_exception_message());
            }else if(direction.equals("end_of_service_message")){
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                hideDividerAfter(view, i);
                msgTV.setText(staticMsg.getStaticMsg().end_of_service_message());
            }else if(direction.equals("no_train_message")){
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                hideDividerAfter(view, i);
                msgTV.setText(staticMsg.getStaticMsg().no_train_message());
            }else if(direction.equals("LB_TCLAEL_Warning_Message")){
                view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                hideDividerAfter(view, i);
                // This warning comes from a local string resource, not from CMS.
                msgTV.setText(context.getString(R.string.ls_next_train_airport_express_exception_msg));
            }else if(direction.equals("remind_message")){
                // The remark uses its own layout, and its touch listener returns true so taps stop
                // at the remark.
                view = inflater.inflate(R.layout.next_train_station_detail_page_list_remark, viewGroup, false);
                TextView remarkHintTV = view.findViewById(R.id.tvRemarks);
                remarkHintTV.setText(staticMsg.getStaticMsg().remind_message());
                LinearLayout llRemarks = view.findViewById(R.id.llRemarks);
                llRemarks.setOnTouchListener((view1, motionEvent) -> {
                    //prevent event pass to listener
                    return true;
                });
            }
        }else if ( items.get(i) instanceof LSNextTrainHRApiResponse.HeavyRailData ) {
            // Train rows.
            LSNextTrainHRApiResponse.HeavyRailData info =(LSNextTrainHRApiResponse.HeavyRailData) items.get(i);
            view = inflater.inflate(R.layout.cell_ls_next_train_hr_list_item, viewGroup, false);
            // Applies only to the row directly below a header, and only when the schedule flag is
            // "Y", CMS enables passenger load for lineCode, and the train reports a non-zero
            // passenger-load size.
            if(upHeaderPos == i || downHeaderPos == i){
                if(schedule != null && "Y".equals(schedule.isPaxLoadEnabled) && staticMsg.getStaticMsg().isPaxLoad(lineCode) && (info == null || info.getPaxLoadSize() != 0)){ //no display when pax load size is 0
                    // direction must be set here because getDirectionOffset reads it on the next
                    // line.
                    direction = headerDirection(i);
                    bindPaxLoad( view,  info, getDirectionOffset(lineCode), null);
                    headerShown = false;
                }
            }
            // The car-count label appears only on EAL when CMS turns it on. Length 12 gets a green
            // label and 9 a blue one, each with its own spoken text. Any other positive length
            // keeps the layout's default text, and a length of 0 or less uses INVISIBLE, which
            // still reserves the label's space.
            if ("EAL".equals(lineCode) && staticMsg.getStaticMsg().isEALCarNoFieldEnable()){
                if (!carShown)
                    carShown=true;
                TextView tv_car = view.findViewById(R.id.tv_car);
                if (info.getLength()==12){
                    tv_car.setTextColor(context.getColor(R.color.green56));
                    tv_car.setText(context.getString(R.string.next_train_car_12));
                    AccessibilityUtils.setAccessibilityText(tv_car, context.getString(R.string.next_train_car_12_vi), AccessibilityUtils.TextStyle.NORMAL,context);
                }else if (info.getLength()==9){
                    tv_car.setTextColor(context.getColor(R.color.blue0c));
                    tv_car.setText(context.getString(R.string.next_train_car_9));
                    AccessibilityUtils.setAccessibilityText(tv_car, context.getString(R.string.next_train_car_9_vi), AccessibilityUtils.TextStyle.NORMAL,context);
                }
                if (info.getLength()>0){
                    tv_car.setVisibility(View.VISIBLE);
                }else {
                    tv_car.setVisibility(View.INVISIBLE);
                }
            }
            // A train more than 59 minutes away is shown as a message: end-of-service text when
            // isEndOfService holds, otherwise the no-train text.
            if(info.ttnt > 59){
                TextView msgTV = view.findViewById(R.id.error_msg_tv);
                msgTV.setVisibility(View.VISIBLE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.GONE);
                view.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
                String msg = staticMsg.getStaticMsg().no_train_message();
                msgTV.setText(isEndOfService() ? staticMsg.getStaticMsg().end_of_service_message() : msg);
            }else{
                ((TextView)view.findViewById(R.id.error_msg_tv)).setVisibility(View.GONE);
                LinearLayout llData = view.findViewById(R.id.hr_data_layout);
                llData.setVisibility(View.VISIBLE);
                // Consumes touches on the data block so they are not passed on.
                llData.setOnTouchListener((viewtaget, motionEvent) -> {
                    //prevent event pass to listener
                    return true;
                });
                TextView destTV = view.findViewById(R.id.dest_tv);
                String destName = resolveStationName(info.dest);
                // Racecourse trains get a fixed row height of 64 scaled units and a second
                // destination line holding the CMS racecourse label.
                if(!TextUtils.isEmpty(info.route) && info.route.equals("RAC")){
                    LinearLayout.LayoutParams infoParms = (LinearLayout.LayoutParams) llData.getLayoutParams();
                    infoParms.height = AppUtils.scaleIntToPixels(64);

                    String racecourseString = destName +"\n" + staticMsg.getStaticMsg().racecourse_label();
                    destTV.setText(AppUtils.relativeSizeNewline(racecourseString));
                }else{
                    destTV.setText(destName);
                }
                // Screen-reader text is the field label followed by the visible destination. The
                // label is read from the current activity rather than from context.
                String destinationText = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_next_train_HR_station_detail_list_subheader1_vi) + " " + destTV.getText();
                AccessibilityUtils.setAccessibilityText(destTV, destinationText, AccessibilityUtils.TextStyle.NORMAL,context);
                TextView platTV = view.findViewById(R.id.platform_tv);
                platTV.setText(info.plat);
                String platformText = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_next_train_HR_station_detail_list_subheader2) + " " + info.plat;
                AccessibilityUtils.setAccessibilityText(platTV, platformText, AccessibilityUtils.TextStyle.NORMAL,context);
                TextView timeTV = view.findViewById(R.id.time_tv);
                TextView tvMin = view.findViewById(R.id.tvMin);
                String timeString;
                // ttnt of 0 or less reads as departing. A ttnt of 1 reads as departing in combined
                // mode or for an EAL train with timeType "D", and as arriving otherwise. Anything
                // larger reads as the number plus the minute1 string, e.g. 5 becomes "5" + " " +
                // minute1.
                if(info.ttnt<=0) {
                    timeString = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                }else if(info.ttnt == 1){
                    if(combinedDirection)
                        timeString = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                    else if("EAL".equals(lineCode) && "D".equals(info.timeType))
                        timeString = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                    else
                        timeString = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_arriving);
                }else{
                    timeString = String.valueOf(info.ttnt + " " + context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1));
                }
                timeTV.setText(timeString);
                String timeText = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_next_train_HR_station_detail_list_subheader3) + " " + timeString;
                AccessibilityUtils.setAccessibilityText(timeTV, timeText, AccessibilityUtils.TextStyle.NORMAL,context);
                // When the text holds the minute word, it is split on spaces: the number, with a
                // trailing space, stays in timeTV and the word moves to tvMin. Only the first word
                // of a minute string that contains spaces would reach tvMin.
                if(timeTV.getText().toString().contains(context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
                    String[] timeStringArr = timeTV.getText().toString().split(" ");
                    tvMin.setVisibility(View.VISIBLE);
                    timeTV.setText(timeStringArr[0] + " ");
                    tvMin.setText(timeStringArr[1]);
                }else{
                    // Departing and arriving texts get a fixed 16dip size unless they contain "-".
                    if(!timeTV.getText().toString().contains("-"))
                        timeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    tvMin.setVisibility(View.GONE);
                }
                // The divider is shown first and then hidden again if the next row is a header.
                view.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
                hideDividerAfter(view,i);
            }
            // rootView is the header view last passed to setHeaderLabels; once any EAL car label
            // has been shown, every train row drawn afterwards reveals that header's placeholder.
            if (carShown){
                rootView.findViewById(R.id.v_place_holder).setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
    /**
     * Returns the direction of the nearest header above position, as the header branch sets it.
     */
    private String headerDirection(int position){
        // Walks backward from the row above. If no header precedes the row, it falls back to the
        // current direction field.
        for (int i = position - 1; i >= 0; i--) {
            Object item = items.get(i);
            if ("UP".equals(item) || "DOWN".equals(item)) return (String) item;
            if ("UP/DOWN".equals(item)) return schedule != null ? schedule.getUpOrDownLine() : "UP/DOWN";
        }
        return direction;
    }
    /**
     * Reads the direction field, which a train row sets from its own header first. For a
     * combined header it holds the schedule's line direction instead. EAL and ERL give 4 for UP
     * and 6 for DOWN; anything else gives 0.
     */
    private int getDirectionOffset(String lineCode){
        // The result goes to LSHighSpeedTrain.bindData as its first argument.
        int y=0;
        if("EAL".equals(lineCode) || "ERL".equals(lineCode)){
            if(direction.equals("UP")){
                y=4;
            }else if (direction.equals("DOWN")){
                y=6;
            }
        }
        return y;
    }
    /**
     * Set only by setHeaderLabels, so it stays null until a header row has been drawn.
     */
    View rootView=null;
    /**
     * Rebuilds items from scratch and replaces staticMsg and response on each call; it does not
     * notify the list itself. Every path starts with a header marker and ends with
     * "remind_message" only when CMS supplies a non-null reminder.
     */
    public void populate(CmsResponse staticMsg,LSNextTrainHRApiResponse mHRResponse){
        this.staticMsg=staticMsg;
        this.response=mHRResponse;
        items = new ArrayList<String>();
        // A disabled station yields one "UP" header and its station message. schedule is left as
        // it was on this path.
        if(mHRResponse != null && !mHRResponse.enableStation){
            items.add("UP");
            items.add("not_enable_station");
            if(staticMsg != null && staticMsg.getStaticMsg().remind_message()!=null)
                items.add("remind_message");
            return;
        }
        ArrayList<LSNextTrainHRApiResponse.HeavyRailData> northPlatformTrainList = null;
        ArrayList<LSNextTrainHRApiResponse.HeavyRailData> southPlatformTrainList = null;
        // Only serverStatus 1 counts as success. Any other status, or a null response, falls
        // through to the system-error layout.
        if(mHRResponse != null && mHRResponse.serverStatus() == 1){
            // Reset so a missing scheduleKey does not leave the previous schedule in place.
            schedule = null;
            if(mHRResponse.data != null)
                schedule = mHRResponse.data.get(scheduleKey);
            if(schedule != null){
                // Only AEL passes true to the platform-list getters.
                if (lineCode.equals("AEL")) {
                    northPlatformTrainList = schedule.upPlatformList(true);
                    southPlatformTrainList = schedule.downPlatformList(true);
                } else {
                    northPlatformTrainList = schedule.upPlatformList(false);
                    southPlatformTrainList = schedule.downPlatformList(false);
                }
            }
            // Combined mode draws one header and at most one train list. A current time of "-"
            // means the whole route is in exception. The up list is used when it has trains and is
            // not in exception; otherwise the down list under the same conditions.
            if(combinedDirection){
                items.add("UP/DOWN");
                if("-".equals(mHRResponse.getCurrTime())){
                    items.add("all_route_exception_message");
                    if(staticMsg != null && staticMsg.getStaticMsg().remind_message()!=null)
                        items.add("remind_message");
                    return;
                }
                // Both lists come only from schedule, so a non-null list means schedule is
                // non-null when its flags are read.
                if(northPlatformTrainList != null && northPlatformTrainList.size() > 0 && !schedule.isUpListException){
                    addTrains(northPlatformTrainList);
                }else if(southPlatformTrainList != null && southPlatformTrainList.size() > 0 && !schedule.isDownListException){
                    addTrains(southPlatformTrainList);
                }else if(northPlatformTrainList != null && schedule.isUpListException && southPlatformTrainList != null && schedule.isDownListException){
                    // Inside the overnight window the row shows end-of-service or no-train text;
                    // outside it, the all-route exception. The next else branch gives the same
                    // result.
                    if(isOvernightService()){
                        if(isEndOfService())
                            items.add("end_of_service_message");
                        else
                            items.add("no_train_message");
                    }else{
                        items.add("all_route_exception_message");
                    }
                }else{
                    if(isOvernightService()){
                        if(isEndOfService())
                            items.add("end_of_service_message");
                        else
                            items.add("no_train_message");
                    }else{
                        items.add("all_route_exception_message");
                    }
                }
                if(staticMsg != null && staticMsg.getStaticMsg().remind_message()!=null)
                    items.add("remind_message");
                return;
            }else{
                // Separate mode with "-" as the current time gives both headers, each followed by
                // the all-route exception.
                if("-".equals(mHRResponse.getCurrTime())){
                    items.add("UP");
                    items.add("all_route_exception_message");
                    items.add("DOWN");
                    items.add("all_route_exception_message");
                    if(staticMsg != null && staticMsg.getStaticMsg().remind_message()!=null)
                        items.add("remind_message");
                    return;
                }
                // When both lists are in exception, the up section shows end-of-service for
                // station RAC, the time-based message inside the overnight window, or else the
                // all-route exception.
                if(northPlatformTrainList != null && schedule.isUpListException && southPlatformTrainList != null && schedule.isDownListException){
                    items.add("UP");
                    if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    } else if(isOvernightService()){
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else{
                        items.add("all_route_exception_message");
                    }
                }else if(northPlatformTrainList != null && schedule.isUpListException){
                    items.add("UP");
                    if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    } else if(isOvernightService()){
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else{
                        items.add("route_exception_message");
                    }
                }else{
                    // With up trains present, AEL's HKO case shows the warning instead of trains
                    // when showHkoWarning is false. With no up trains, the choice is RAC
                    // end-of-service, then the overnight message, then all-route exception if the
                    // down list is empty too, else route exception. Example: up list empty, down
                    // list holding 3 trains, outside the window, gives "route_exception_message".
                    items.add("UP");
                    if(northPlatformTrainList != null && northPlatformTrainList.size() > 0){
                        if(schedule.isUpToHKOCase() && lineCode.equals("AEL") && !showHkoWarning)
                            items.add("LB_TCLAEL_Warning_Message");
                        else
                            addTrains(northPlatformTrainList);
                    } else if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    }else if(isOvernightService()){
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else if (southPlatformTrainList != null && southPlatformTrainList.size() == 0){
                        items.add("all_route_exception_message");
                    } else{
                        items.add("route_exception_message");
                    }
                }
                // The down section mirrors the up section, using the down flags and the HKO down
                // case.
                if(northPlatformTrainList != null && schedule.isUpListException && southPlatformTrainList != null && schedule.isDownListException){
                    items.add("DOWN");
                    if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    } else if(isOvernightService()){
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else{
                        items.add("all_route_exception_message");
                    }
                }else if(southPlatformTrainList != null && schedule.isDownListException){
                    items.add("DOWN");
                    if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    } else if(isOvernightService()){
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else{
                        items.add("route_exception_message");
                    }
                }else{
                    items.add("DOWN");
                    if(southPlatformTrainList != null && southPlatformTrainList.size() > 0){
                        if(schedule.isDownToHKOCase() && lineCode.equals("AEL") && !showHkoWarning)
                            items.add("LB_TCLAEL_Warning_Message");
                        else
                            addTrains(southPlatformTrainList);
                    }else if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    }else if(isOvernightService()){
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    }else if(northPlatformTrainList != null && northPlatformTrainList.size() == 0){
                        items.add("all_route_exception_message");
                    }else{
                        items.add("route_exception_message");
                    }
                }
                if(staticMsg != null && staticMsg.getStaticMsg().remind_message()!=null)
                    items.add("remind_message");
                return;
            }
        }else{
            // Even on failure the schedule is looked up so the header can still show station
            // names; any exception is logged and ignored.
            if(mHRResponse != null){
                try{
                    if(mHRResponse.data != null)
                        schedule = mHRResponse.data.get(scheduleKey);
                }catch (Exception e){
                    LogUtil2.logError("NextTrainHrObjectAd","error on hrApiResponse");
                }
            }
            items.add("UP");
            items.add("system_error_message");
            // Combined mode shows a single error block under "UP".
            if(!combinedDirection){
                items.add("DOWN");
                items.add("system_error_message");
            }
            if(staticMsg != null && staticMsg.getStaticMsg().remind_message()!=null)
                items.add("remind_message");
            return;
        }
    }
    /**
     * True only when sys_time lies strictly between 00:00:00 and 06:00:00 on sys_time's own date.
     * Example: date D at 02:15:00 is inside; exactly 00:00:00 or 06:00:00 is outside. A parse
     * failure or null response is logged and gives false.
     */
    private boolean isOvernightService(){
        String systemTime = "";
        try{
            // Reads the sys_time field here, while the parse below calls sys_time(); a failure
            // leaves systemTime empty.
            systemTime = response.sys_time.split(" ")[0];
        }catch (Exception e){}
        // Used only as a fallback: an empty date part is replaced with today's date from the
        // device clock.
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if(TextUtils.isEmpty(systemTime))
            systemTime = pattern.format(new Date());
        String midNight =  String.format("%s 00:00:00", systemTime);
        String fivePM =  String.format("%s 06:00:00", systemTime);
        try {
            DateFormat df = DateFormatter.dateTimeDashFormat;
            Date respTime = df.parse(response.sys_time());
            Date midNightTime = df.parse(midNight);
            Date fivePMTime = df.parse(fivePM);
            return midNightTime.before(respTime) && fivePMTime.after(respTime);
        } catch (ParseException | NullPointerException e) {
            LogUtil2.logException("Error","", e);
        }
        return false;
    }
    /**
     * Shows the train-load block. Trains that qualify in isHighSpeedTrain get the car-by-car
     * widget with offset y; all others get a CMS mark message. It then collapses or restyles the
     * spacing below.
     */
    private void bindPaxLoad(View view, LSNextTrainHRApiResponse.HeavyRailData info, int y, String timeText) {
        int paxLoadSize = info.getPaxLoadSize();
        if (!paxLoadSeen && paxLoadSize > 0) {
            paxLoadSeen = true;
        }

        LinearLayout hrTrainLayout = view.findViewById(R.id.hr_train_layout);
        hrTrainLayout.setVisibility(View.VISIBLE);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        View tvEmpty = view.findViewById(R.id.tv_empty);
        View vBottomHolder = view.findViewById(R.id.v_bottom_holder);
        if (isHighSpeedTrain(info)) {
            LSHighSpeedTrain hsTrain = view.findViewById(R.id.high_speed_train);
            hsTrain.setVisibility(View.VISIBLE);
            hsTrain.bindData(y, info.paxLoad);
            // full only when there is at least one car and every car reports "H"
            boolean isPaxLoadFull = false;
            if(info.paxLoad != null){
                for (int j = 0; j < info.paxLoad.size(); j++) {
                    if (!"H".equals(info.paxLoad.get(j).getAvailability())){
                        isPaxLoadFull = false;
                        break;
                    }
                    isPaxLoadFull = true;
                }
            }
            if(isPaxLoadFull){
                tvMsg.setText(this.staticMsg.getStaticMsg().pax_load_full_message());
            }else{
                tvMsg.setText(this.staticMsg.getStaticMsg().pax_load_message());
            }

        } else {
            // A departing train that is not 12 cars shows tvEmpty. So does one with a single load
            // entry and a non-empty mark message.
            Boolean isDeparting = isDepartingNow(info);
            if ((info.getLength() != 12) && isDeparting) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else if ((info.getLength() != 12) && info.paxLoad.size() == 1 && this.staticMsg.getStaticMsg().getMarkMsg(info, isDeparting).length() > 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            tvMsg.setText(this.staticMsg.getStaticMsg().getMarkMsg(info, isDeparting));

        }
        // An empty message hides tvMsg. The bottom holder is also hidden only when tvEmpty is
        // hidden and the train is not drawn with the widget.
        if (TextUtils.isEmpty(tvMsg.getText().toString())) {
            tvMsg.setVisibility(View.GONE);
            if(tvEmpty.getVisibility() == View.GONE && !isHighSpeedTrain(info)){
                vBottomHolder.setVisibility(View.GONE);
            }
        }
        // While the bottom holder shows, the divider becomes a 7-unit gray band, and its negative
        // 16-unit side margins stretch it past the row's padding.
        if(vBottomHolder.getVisibility() != View.GONE){
            View vDivider = view.findViewById(R.id.vDivider);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vDivider.getLayoutParams();
            layoutParams.height = AppUtils.scaleIntToPixels(7);
            layoutParams.leftMargin = AppUtils.scaleIntToPixels(-16);
            layoutParams.rightMargin = AppUtils.scaleIntToPixels(-16);
            vDivider.setBackgroundResource(R.color.gray_e8);
        }
    }

    private boolean isDepartingNow(LSNextTrainHRApiResponse.HeavyRailData info){
        // ttnt of 0 or less, or ttnt of 1 in combined mode or with timeType "D", counts as
        // departing. This "D" rule applies to any line, whereas getView's label applies it only to
        // EAL.
        if((info.ttnt <= 0) || (info.ttnt == 1 && combinedDirection) || (info.ttnt == 1 && ("D".equals(info.timeType)))){
            return true;
        }
        return false;
    }

    private boolean isHighSpeedTrain(LSNextTrainHRApiResponse.HeavyRailData info){
        // A null train never uses the widget.
        if(info == null){
            return false;
        }
        // Example: ttnt 4, length 8 and eight load entries give true; length 12, a single entry,
        // or a departing train gives false.
        return !isDepartingNow(info) && info.getLength() != 12 && info.getPaxLoadSize() != 1;
    }
    /**
     * Besides filling the three localized column labels, this records the view as rootView, so
     * rootView always points at the most recently drawn header.
     */
    private void setHeaderLabels(View view){
        TextView destTV = view.findViewById(R.id.tvDestination);
        TextView platformTV = view.findViewById(R.id.tvPlatform);
        TextView nextTrainTV = view.findViewById(R.id.tvNextTrain);
        rootView = view;
        destTV.setText(AppUtils.isEnglish() ? "Destination" : "目的地");
        platformTV.setText(AppUtils.isEnglish() ? "Platform" : "月台");
        nextTrainTV.setText(AppUtils.isEnglish() ? "Next Train" : "下一班車");
    }
    private void hideDividerAfter(View view,int i) {
        // Only the header markers "UP/DOWN", "UP" and "DOWN" count. The bounds check leaves the
        // last row's divider untouched, and a train item never equals a marker string.
        if(i + 1 < items.size() && items.get(i + 1) != null && (items.get(i + 1).equals("UP/DOWN") || items.get(i + 1).equals("UP") || items.get(i + 1).equals("DOWN"))){
            view.findViewById(R.id.vDivider).setVisibility(View.GONE);
        }
    }
}
