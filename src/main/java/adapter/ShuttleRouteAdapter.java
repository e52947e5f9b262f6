package adapter;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.control.AESCaseController;
import com.fenbetec.mtrmobile.airportExpressV2.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus.AirportExpressShuttleExtraNotices;
import com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus.AirportExpressShuttleStatusNoticeRemarks;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Route list of the airportExpressV2 route page, over its Stop class; the same list as
 * AirportExpress.AirportExpressV2NearbyShuttleBus.NearbyRouteMapListAdapter, under the names that page calls.
 * Adapter for the list of stops on one airport shuttle route. Each row draws a piece of the route
 * line, the stop's names and number, and, when the stop is active and expanded, up to
 * maxBusSchedulesRow arrival rows. How a row looks depends on aesCase, routeSection, the selected
 * and nearby stops, and each Stop's expanded flag.
 */
public class ShuttleRouteAdapter extends BaseAdapter {
    final String TAG = "ShuttleRouteAdapter";

    public static final int HOTEL_DATA_TYPE = 1;


    private TextView stopEnNameView;
    private TextView stopCnNameView;
    private TextView stopDisplayNoView;
    private TextView stopRemarkView;
    private LinearLayout nearStopLayout;
    private ImageView topImg;
    private ImageView busIconTopImage;
    private ImageView middleImg;
    private ImageView bottomImg;
    private ImageView clockImg;
    private Context mCtx;
    private Stop nearStop;
    private Stop nearbyStop;
    private List<Stop> mStopData;

    /**
     * Scratch holder for the bus number and route section whose colour the current row uses.
     * setUpBusStopLineAndStopNameLayout overwrites it for every row, and
     * setBusStopNoHighlightedCircleLayout reads it later in the same row. Main stations take it
     * from a neighbouring stop.
     */
    private RouteNoSectionColor routeNoSectionColor= new RouteNoSectionColor();
    /**
     * Part of the route to draw in colour. 1 colours stops up to the middle main station and 2
     * colours stops from it onward. It is unboxed when compared, so it must be set before rows are
     * drawn whenever the route has a middle main station.
     */
    private Integer routeSection = null;
    private boolean isFetchByStop = false;
    private AESCaseController.AESCase aesCase = null;
    private AESStatusRemarks aesStatusRemarks;
    /**
     * Highest number of arrival rows shown under an expanded stop. Longer bus lists are cut to
     * this count.
     */
    private int maxBusSchedulesRow = 3;
    /**
     * Spoken text for the current row's stop name. It is rebuilt for each row in
     * setUpNearStopAndContentDescription and read by setUpRealTimeScheduleContentDescription, so
     * the first must run before the second.
     */
    private String generalStopNameViString = "";

    public ShuttleRouteAdapter(Context ctx) {
        mCtx = ctx;
        nearStop = null;
        nearbyStop = null;
        mStopData = null;
        initImgMap();
    }

    public AESCaseController.AESCase getStatusCase() {
        return aesCase;
    }

    public void setStatusCase(AESCaseController.AESCase aesCase) {
        this.aesCase = aesCase;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the layout methods that dereference getItem run only
        // when there is at least one stop.
        return mStopData == null ? 0 : mStopData.size();
    }

    @Override
    public Stop getItem(int position) {
        // Returns null when no list is set. The index is not range-checked here.
        return mStopData == null ? null : mStopData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores the recycled view. Because of this, layout
        // rules, listeners and visibilities never carry over from another row, and the helpers
        // below only set what differs from the layout defaults.
        convertView = View.inflate(mCtx, R.layout.airport_express_shuttle_nearby_route_list_item_normal, null);

        // The view fields are re-pointed at this row's children on each call. Every helper that
        // uses them must run inside this getView, after these lookups.
        topImg = (ImageView) convertView.findViewById(R.id.top_img);
        busIconTopImage = (ImageView) convertView.findViewById(R.id.bus_icon_top_img);
        middleImg = (ImageView) convertView.findViewById(R.id.middle_img);
        bottomImg = (ImageView) convertView.findViewById(R.id.bottom_img);
        stopEnNameView = (TextView) convertView.findViewById(R.id.stop_en_name);
        stopCnNameView = (TextView) convertView.findViewById(R.id.stop_cn_name);
        stopRemarkView = (TextView) convertView.findViewById(R.id.tv_stop_remark);
        stopDisplayNoView = (TextView) convertView.findViewById(R.id.stop_display_no);
        nearStopLayout = (LinearLayout) convertView.findViewById(R.id.near_stop_layout);
        clockImg = (ImageView) convertView.findViewById(R.id.clock_img);

        // The AES status case chooses how every row is drawn. A missing case uses the plain layout
        // without arrival data.
        if (null != aesCase) {
            switch (aesCase) {
                    case CASE_0_NORMAL:
                        normalCaseLayout(convertView,position);
                        break;
                    case CASE_1_404_NO_RESPONSE:
                        noResponse404Case(convertView,position);
                        break;
                    case CASE_2_SERVICE_ALL_SUSPENDED:
                        serviceAllSuspendedCase(convertView,position);
                        break;
                    case CASE_3_STATUS_OK_SUSPENDED:
                        statusOKSuspendedCase(convertView,position);
                        break;
                    case CASE_5_BUS_STOP_TRAFFIC_JAM:
                        busStopTrafficJamCase(convertView,position);
                        break;
                    case CASE_5_BUS_STOP_SUSPENDED:
                        busStopSuspendedCase(convertView,position);
                        break;
                    case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                        busStopSpecialArrangementCase(convertView,position);
                        break;
                    case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                        routeBusStopSpecialArrangementCase(convertView,position);
                        break;
                    case CASE_16_ROUTE_OFF:
                        routeOffCase(convertView,position);
                        break;
                    case CASE_FAILED:
                        failedCaseLayout(convertView,position);
                        break;

                    default:
                        defaultCaseLayout(convertView,position);
                        break;

                }
            } else {
                defaultCaseLayout(convertView,position);
            }


        return convertView;
    }

    /**
     * Normal service. The row is treated as empty, showing no arrivals and collapsed, when the
     * stop has no AES data or when a stop remark is shown in place of arrivals.
     */
    void normalCaseLayout(View convertView,int position) {
        // Work out active or dimmed first. Both the line drawing and the nearest-stop note depend
        // on it.
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        // This must come before setUpNearStopAndContentDescription, which reads the stop names
        // this call writes into the text views.
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);

        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);

        // Arrivals open only for a stop in the coloured section that the user or
        // assignExpandedStopData has expanded.
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        // A visible stop remark takes priority over arrival data, so the stop is handled as empty.
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            // With buses, the ETA box is built and the grey status line is hidden. With an empty
            // or null bus list, the ETA box is built with no rows and the grey status text
            // explains why.
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
                hideUpBusRouteStatusNormalView(stop.getAesBusStop(),convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
                displayBusRouteStatusAbnormalView(aesBusStops,convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            }
        } else {
            // Collapse the stop so later rows and later calls do not treat it as open while it has
            // nothing to show.
            isEmptyBusStop = true;
            stop.setExpanded(false);
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());

        }
        // The clock icon is set here, after constructEstimatedSchedule, because that method always
        // resets it to the "on" image.
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            // Uses isNeastStopExist as set for this row by setUpNearStopAndContentDescription
            // above.
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            // When open, the arrival list carries the spoken text, so the stop name is silenced.
            // When closed, the clock speaks as a button naming the stop.
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            // Redraws the stop point as a highlighted circle. This overrides the image set by
            // setUpBusStopLineAndStopNameLayout.
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }


        // The two end stops never show a clock, whatever the data.
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }

    /**
     * Only an open stop gets the highlighted circle. A closed stop keeps the point already drawn.
     */
    void setUpBusStopHighlightedCircle(boolean showEstimatedSchedule){
        if (showEstimatedSchedule){
            setBusStopNoHighlightedCircleLayout(stopDisplayNoView, middleImg);
        }
    }

    /**
     * Set for the current row by setUpNearStopAndContentDescription and read by
     * setAlignBottomLayout in the same getView.
     */
    boolean isNeastStopExist = false;

    /**
     * Stretches the lower line segment down to whichever block ends the row: the ETA box, the
     * nearest-stop note, or just the stop name. Only one ALIGN_BOTTOM rule is ever added, because
     * each row is freshly inflated.
     */
    void setAlignBottomLayout(View convertView, boolean showEstimatedSchedule, boolean isShowNeastStop){
        Log.i(TAG, "setAlignBottomLayout");
        RelativeLayout.LayoutParams bottomImgLayoutParams = (RelativeLayout.LayoutParams) bottomImg.getLayoutParams();

        if (showEstimatedSchedule) {
            Log.i(TAG, "when showing eta box");
            LinearLayout shuttleEstimatedArrivalTime = (LinearLayout) convertView.findViewById(R.id.ll_shuttle_estimated_arrival_time);
            bottomImgLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, shuttleEstimatedArrivalTime.getId());
        } else if (isShowNeastStop) {
            Log.i(TAG, "when showing nearest stop");
            bottomImgLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, nearStopLayout.getId());
        } else {
            Log.i(TAG, "when showing just only stop name");
            LinearLayout ll_stopName = (LinearLayout) convertView.findViewById(R.id.ll_stopName);
            bottomImgLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ll_stopName.getId());
        }

    }

    /**
     * No response from the status service. It draws the same way as the normal case, except that
     * the stop is collapsed after the empty schedule is built rather than before.
     */
    void noResponse404Case(View convertView,int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
                hideUpBusRouteStatusNormalView(stop.getAesBusStop(),convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
                displayBusRouteStatusAbnormalView(aesBusStops,convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            }
        } else {
            isEmptyBusStop = true;
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            stop.setExpanded(false);
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }
    /**
     * All services suspended. Drawn the same way as the normal case.
     */
    void serviceAllSuspendedCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
                hideUpBusRouteStatusNormalView(stop.getAesBusStop(),convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
                displayBusRouteStatusAbnormalView(aesBusStops,convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            }
        } else {
            isEmptyBusStop = true;
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            stop.setExpanded(false);
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }

        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }

    /**
     * Status received but service suspended. Drawn the same way as the normal case.
     */
    void statusOKSuspendedCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
                hideUpBusRouteStatusNormalView(stop.getAesBusStop(),convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
                displayBusRouteStatusAbnormalView(aesBusStops,convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            }
        } else {
            isEmptyBusStop = true;
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            stop.setExpanded(false);
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }

        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }

    /**
     * Traffic jam at stops. Unlike the normal case, when buses are present the grey status line is
     * not hidden here, so it keeps its layout default.
     */
    void busStopTrafficJamCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
                showHideBusIcon(stop.getAesBusStop(),convertView);
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
                displayBusRouteStatusAbnormalView(aesBusStops,convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            }
        } else {
            isEmptyBusStop = true;
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            stop.setExpanded(false);
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }

    /**
     * Some stops suspended. The red status bar decides from the stop's own suspended flag, not
     * from the bus list, so a suspended stop shows it even with arrivals.
     */
    void busStopSuspendedCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            }
            // The bus icon is drawn for every stop that has AES data, with or without buses.
            showHideBusIcon(aesBusStops,convertView);
            // A suspended stop shows a red status that opens the remark screen when tapped. Other
            // stops hide the status line.
            if (aesBusStops.isBusStopSuspended()) {
                displayRouteEstimiatedBusClickableStatusRed(convertView, aesBusStops);

            } else {
                hideUpBusRouteStatusNormalView(aesBusStops,convertView);
            }
        } else {
            isEmptyBusStop = true;
            stop.setExpanded(false);
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {
                setBusStopNoHighlightedCircleLayout(stopDisplayNoView, middleImg);
                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {
                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }

    /**
     * Special arrangements at some stops. The red status bar can be tapped to read the full
     * remark.
     */
    void busStopSpecialArrangementCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            }
            showHideBusIcon(aesBusStops,convertView);
            // Only stops flagged with special arrangements get the red status. The rest hide the
            // status line.
            if (aesBusStops.isBusStopSpecialArrangements()) {

                displayRouteEstimiatedBusClickableStatusRed(convertView, aesBusStops);

            } else {

                hideUpBusRouteStatusNormalView(aesBusStops,convertView);

            }
        } else {
            isEmptyBusStop = true;
            stop.setExpanded(false);
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);

        }

        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }

    /**
     * Special arrangements on the route and its stops. Same as busStopSpecialArrangementCase, but
     * the red status cannot be tapped and has no arrow.
     */
    void routeBusStopSpecialArrangementCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
            }
            showHideBusIcon(aesBusStops,convertView);
            if (aesBusStops.isBusStopSpecialArrangements()) {
                displayRouteEstimiatedBusUnclickableStatusRed(convertView, aesBusStops);
            } else {
                hideUpBusRouteStatusNormalView(aesBusStops,convertView);
            }
        } else {
            isEmptyBusStop = true;
            stop.setExpanded(false);
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }
    /**
     * Route off. Drawn the same way as the normal case.
     */
    void routeOffCase(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = false;
        if (stop.getAesBusStop() != null && !isDisplayStopRemark) {
            AESBusStop aesBusStops = stop.getAesBusStop();
            if (aesBusStops.getBus() != null && aesBusStops.getBus().size() > 0) {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, stop.getAesBusStop().getBus(), stop.getBusNumber(), stop.getStopNameEN());
                hideUpBusRouteStatusNormalView(stop.getAesBusStop(),convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            } else {
                constructEstimatedSchedule(showEstimatedSchedule, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
                displayBusRouteStatusAbnormalView(aesBusStops,convertView);
                showHideBusIcon(stop.getAesBusStop(),convertView);
            }
        } else {
            isEmptyBusStop = true;
            stop.setExpanded(false);
            constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
        }
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }
    }


    /**
     * Failure case. Every stop is drawn as one without data: collapsed, no ETA box, and a
     * schedule-off or attention clock.
     */
    void failedCaseLayout(View convertView, int position) {
        Boolean isActivieColor = isActivieColor(position);
        Stop stop = getItem(position);
        boolean isDisplayStopRemark = setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);
        boolean showEstimatedSchedule = (isActivieColor && stop.isExpanded()) ? true : false;
        boolean isEmptyBusStop = true;
        stop.setExpanded(false);
        constructEstimatedSchedule(!isEmptyBusStop, convertView, position == (getCount() - 1) ? true : false, new ArrayList<AESBus>(), stop.getBusNumber(), stop.getStopNameEN());
        if (isEmptyBusStop) {
            if (!isDisplayStopRemark) {
                clockImg.setBackgroundResource(R.drawable.aes_schedule_off);
            }else {
                clockImg.setBackgroundResource(R.drawable.lr_route_summary_attention_icon);
            }
            setUpRealTimeScheduleContentDescription(convertView, false, true);
            setAlignBottomLayout(convertView, false, isNeastStopExist);
        } else {
            if (showEstimatedSchedule) {

                setUpRealTimeScheduleContentDescription(convertView, false, false);
            } else {

                setUpRealTimeScheduleContentDescription(convertView, true, true);
            }
            setUpBusStopHighlightedCircle(showEstimatedSchedule);
            setAlignBottomLayout(convertView, showEstimatedSchedule, isNeastStopExist);
        }
        if (position == 0 || position == getCount() - 1) {
            clockImg.setVisibility(View.GONE);
        }


    }

    /**
     * No known case. Only the line, names and nearest-stop note are drawn. The ETA box is hidden,
     * and the clock and status views keep their layout defaults.
     */
    void defaultCaseLayout(View convertView, int position) {
        Stop stop = getItem(position);
        Boolean isActivieColor = isActivieColor(position);
        LinearLayout shuttleEstimatedArrivalTime = (LinearLayout) convertView.findViewById(R.id.ll_shuttle_estimated_arrival_time);
        shuttleEstimatedArrivalTime.setVisibility(View.GONE);
        setUpBusStopLineAndStopNameLayout(position, stop, isActivieColor);
        setUpNearStopAndContentDescription(convertView, stop, isActivieColor, position);

    }

    /**
     * Pair of bus number and route section used as the key into imgMap.
     */
    class RouteNoSectionColor{
        String busNumber;
        Integer routeSection;
        public RouteNoSectionColor(String busNumber, Integer routeSection) {
            this.busNumber = busNumber;
            this.routeSection = routeSection;
        }

        public RouteNoSectionColor() {
        }
    }

    /**
     * Keeps the caller's list itself. Rows later change the stops' expanded flags in place.
     */
    public void setStops(List<Stop> list) {
        mStopData = list;
        notifyDataSetChanged();
    }

    /**
     * Without initialisation nothing is changed. setSelectStop and setNearbyStop therefore only
     * store the stop and leave expansion as it was.
     */
    public void assignExpandedStopData() {
        assignExpandedStopData(false);
    }

    /**
     * @param isInitialize Set to true on initialization to expand the nearby/selected stops, or the second stop
     *                     when no stop got expanded
     */
    public void setDefaultPosition(boolean isInitialize) {
        assignExpandedStopData(isInitialize);
    }

    public void assignExpandedStopData(boolean isInitialize) {
        // This only ever sets flags to true. Call resetAllStopExpandedStates first to start from a
        // clean state.
        boolean isSomeStopExpanded = false;
        if (mStopData != null) {
            for (Stop mStop : mStopData) {
                // A nearby stop takes priority over a selected stop. The selected stop counts only
                // when data were fetched by stop. In both cases the stop itself and its nearest
                // stop are expanded.
                if (nearbyStop != null) {
                    if (isInitialize) {

                        if (nearbyStop.getStopID().equals(mStop.getStopID())) {
                            mStop.setExpanded(true);
                            isSomeStopExpanded = true;
                        }
                        if (mStop.getStopID().equals(nearbyStop.getNearestStopID())) {
                            mStop.setExpanded(true);
                            isSomeStopExpanded = true;
                        }
                    }

                } else if (nearStop != null) {
                    if (isInitialize) {
                        if (isFetchByStop && nearStop.getStopID().equals(mStop.getStopID())) {
                            mStop.setExpanded(true);
                            isSomeStopExpanded = true;
                        }
                        if (isFetchByStop && mStop.getStopID().equals(nearStop.getNearestStopID())) {
                            mStop.setExpanded(true);
                            isSomeStopExpanded = true;
                        }
                    }
                }
            }
            // Fallback when nothing matched: open the stop at index 1, the first one after the
            // starting point, but only if it has AES data. This needs the list to hold at least
            // two stops.
            if (isInitialize && !isSomeStopExpanded && mStopData.get(1).getAesBusStop() !=null)
                mStopData.get(1).setExpanded(true);
        }
    }

    /**
     * Set all the stop's expanded state to false.
     */
    public void resetExpandedStates() {
        // Requires setStopData to have been called with a list. A null list is not checked here.
        for (Stop stop : mStopData) {
            stop.setExpanded(false);
        }
    }

    /**
     * Stores the stop chosen by the user. Its nearest stop gets the nearest-stop note when
     * isFetchByStop is true.
     */
    public void setSelectedStop(Stop stop) {
        nearStop = stop;
        assignExpandedStopData();
    }

    public Stop getNearbyStop() {
        return nearbyStop;
    }

    /**
     * Stores the nearby stop, which assignExpandedStopData(true) prefers over the selected stop.
     */
    public void setNearestStop(Stop nearbyStop) {
        this.nearbyStop = nearbyStop;
        assignExpandedStopData();
    }

    public void setStopMode(boolean isFetchByStop) {
        this.isFetchByStop = isFetchByStop;
    }

    /**
     * Always opens index 1. Then, only when fetched by stop, it closes the selected stop and its
     * nearest stop from index 2 onward. Needs at least two stops, and a non-null nearStop when
     * isFetchByStop is true.
     */
    public void markNoNearbyStop() {
        if (mStopData != null) {
            mStopData.get(1).setExpanded(true);
            for (int i = 2; i < mStopData.size(); i++) {
                Stop mStop = mStopData.get(i);
                if (isFetchByStop) {
                    if (nearStop.getStopID().equals(mStop.getStopID())) {
                        mStop.setExpanded(false);
                    }
                    if (mStop.getStopID().equals(nearStop.getNearestStopID())) {
                        mStop.setExpanded(false);
                    }

                }

            }
        }
    }

    /**
     * Accepts 1 or 2 as used by isActivieColor and the main-station drawing. With any other value,
     * stops beyond the middle main station are dimmed.
     */
    public void setRouteSection(Integer sectionId) {
        routeSection = sectionId;
    }

    /**
     * Maps bus number plus route section to four drawables: highlighted point, large point, small
     * end point, and line.
     */
    private Map<String, int[]> imgMap = new HashMap<String, int[]>();

    public AESStatusRemarks getAesStatusRemarks() {
        return aesStatusRemarks;
    }

    public void setStatusRemarks(AESStatusRemarks aesStatusRemarks) {
        this.aesStatusRemarks = aesStatusRemarks;
    }

    /**
     * Key example: bus "K1" with section 1 gives "K11". The array order must stay highlighted,
     * large, small, line, because the getters below read by index.
     */
    private void initImgMap() {

        imgMap.clear();
        imgMap.put("H11", new int[]{R.drawable.aes_h1_1_stop_point_on, R.drawable.aes_h1_1_stop_point_off, R.drawable.aes_h1_1_start_point_off,
                R.drawable.trail_line_ae_h1a});
        imgMap.put("H21", new int[]{R.drawable.aes_h1_2_stop_point_on, R.drawable.aes_h1_2_stop_point_off, R.drawable.aes_h1_2_start_point_off,
                R.drawable.trail_line_ae_h1b});

        imgMap.put("H31", new int[]{R.drawable.aes_h2_1_stop_point_on, R.drawable.aes_h2_1_stop_point_off, R.drawable.aes_h2_1_start_point_off,
                R.drawable.trail_line_ae_h2a});
        imgMap.put("H41", new int[]{R.drawable.aes_h2_2_stop_point_on, R.drawable.aes_h2_2_stop_point_off, R.drawable.aes_h2_2_start_point_off,
                R.drawable.trail_line_ae_h2b});

        imgMap.put("K11", new int[]{R.drawable.aes_k1_1_stop_point_on, R.drawable.aes_k1_1_stop_point_off, R.drawable.aes_k1_1_start_point_off,
                R.drawable.trail_line_ae_k1});
        imgMap.put("K21", new int[]{R.drawable.aes_k2_1_stop_point_on, R.drawable.aes_k2_1_stop_point_off, R.drawable.aes_k2_1_start_point_off,
                R.drawable.trail_line_ae_k2});
        imgMap.put("K31", new int[]{R.drawable.aes_k3_1_stop_point_on, R.drawable.aes_k3_1_stop_point_off, R.drawable.aes_k3_1_start_point_off,
                R.drawable.trail_line_ae_k3});
        imgMap.put("K41", new int[]{R.drawable.aes_k4_1_stop_point_on, R.drawable.aes_k4_1_stop_point_off, R.drawable.aes_k4_1_start_point_off,
                R.drawable.trail_line_ae_k4});
        imgMap.put("K51", new int[]{R.drawable.aes_k5_1_stop_point_on, R.drawable.aes_k5_1_stop_point_off, R.drawable.aes_k5_1_start_point_off,
                R.drawable.trail_line_ae_k5});
    }

    /**
     * The key is built by string concatenation, so a null section gives "K1null". Any key not in
     * the map falls back to the transparent image.
     */
    private int getAesPointHightlightImg(String busNo, Integer routeSection) {
        String key = busNo + routeSection;
        int[] drawable = this.imgMap.get(key);
        return drawable != null ? drawable[0] : R.drawable.transparent;
    }

    private int getAesPointLargeImg(String busNo, Integer routeSection) {
        String key = busNo + routeSection;
        int[] drawable = this.imgMap.get(key);
        return drawable != null ? drawable[1] : R.drawable.transparent;
    }

    private int getAesPointSmallImg(String busNo, Integer routeSection) {
        String key = busNo + routeSection;
        int[] drawable = this.imgMap.get(key);
        return drawable != null ? drawable[2] : R.drawable.transparent;
    }

    private int getAesLineImg(String busNo, Integer routeSection) {
        String key = busNo + routeSection;
        int[] drawable = this.imgMap.get(key);
        return drawable != null ? drawable[3] : R.drawable.transparent;
    }

    /**
     * Finds the main station strictly between the first and last stop (the last one if there are
     * several). With none, every stop is active. Example: 7 stops with main stations at 0, 3 and 6
     * give middle 3. Section 1 colours positions 0 to 3, and section 2 colours 3 to 6. The middle
     * station is active in both.
     */
    private boolean isActivieColor(int position) {
        boolean isActive = true;
        // 0 means no middle station. Position 0 is excluded by the loop bounds, so it cannot be
        // confused with a real one.
        int middleStationPosition = 0;
        if (mStopData != null) {
            for (int i = 0; i < mStopData.size(); i++) {
                if (isMainStation(i)) {
                    if (i > 0 && i < mStopData.size() - 1) {
                        middleStationPosition = i;
                    }
                }
            }
            if (middleStationPosition != 0) {
                // routeSection is unboxed here, so a null value fails once a middle station
                // exists.
                if ((routeSection == 1) && (position <= middleStationPosition)) {
                    isActive = true;
                } else if ((routeSection == 2) && (position >= middleStationPosition)) {
                    isActive = true;
                } else {
                    isActive = false;
                }
            }
        } else {
            // With no data, every row counts as dimmed.
            isActive = false;
        }
        return isActive;
    }

    /**
     * A stop with route section or display number "0" is treated as a main station. Main stations
     * draw no stop number and borrow their colour from a neighbour.
     */
    private boolean isMainStation(int position) {
        Stop stop = getItem(position);
        return Integer.valueOf(0).equals(stop.getRouteSection()) || "0".equals(stop.getDisplayStopNo()) ? true : false;
    }

    /**
     * Uses routeNoSectionColor as left by setUpBusStopLineAndStopNameLayout for this row, so it
     * must be called after that method.
     */
    void setBusStopNoHighlightedCircleLayout(TextView stopDisplayNoView, ImageView middleImg){
        stopDisplayNoView.setTextColor(Color.WHITE);
        middleImg.setBackgroundResource(getAesPointHightlightImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
    }

    /**
     * Draws the line pieces, the point, the names and the number for one row. Returns true when a
     * stop remark is shown, which callers then treat as a stop without arrivals.
     */
    boolean setUpBusStopLineAndStopNameLayout(int position, Stop stop, Boolean isActivieColor) {

        // The number resets to black because the highlighted circle turns it white.
        stopDisplayNoView.setTextColor(Color.BLACK);
        stopEnNameView.setText(stop.getStopNameEN());
        stopCnNameView.setText(stop.getStopNameCN());
        int dimLineImg = R.drawable.trail_line_ae_dim;
        int dimSmallImg = R.drawable.aes_point_s_dim;
        int dimLargeImg = R.drawable.aes_point_l_dim;

        // Default colour key is the stop's own. The main-station branches below replace it with a
        // neighbour's.
        routeNoSectionColor.busNumber = stop.getBusNumber();
        routeNoSectionColor.routeSection = stop.getRouteSection();

        if (isMainStation(position)) {
            // Start of the route: no line above. INVISIBLE keeps the space, so the point stays
            // aligned. The colour is that of the next stop's route.
            if (position == 0) {
                topImg.setVisibility(View.INVISIBLE);
                middleImg.setVisibility(View.VISIBLE);
                bottomImg.setVisibility(View.VISIBLE);
                if (isActivieColor) {
                    // Needs a stop at position 1, so a route whose first stop is a main station
                    // must have at least two stops.
                    Stop nextStop = getItem(position + 1);
                    routeNoSectionColor.busNumber = nextStop.getBusNumber();
                    routeNoSectionColor.routeSection = nextStop.getRouteSection();
                    middleImg.setBackgroundResource(getAesPointSmallImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));

                    bottomImg.setBackgroundResource(getAesLineImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    stopEnNameView.setTextColor(Color.BLACK);
                    stopCnNameView.setTextColor(Color.BLACK);
                } else {
                    middleImg.setBackgroundResource(dimSmallImg);
                    bottomImg.setBackgroundResource(dimLineImg);
                    stopEnNameView.setTextColor(Color.GRAY);
                    stopCnNameView.setTextColor(Color.GRAY);
                }

            } else if (position == (getCount() - 1)) {
                // End of the route: no line below, and the colour is taken from the previous stop.
                topImg.setVisibility(View.VISIBLE);
                middleImg.setVisibility(View.VISIBLE);
                bottomImg.setVisibility(View.INVISIBLE);
                if (isActivieColor) {
                    Stop prevStop = getItem(position - 1);
                    routeNoSectionColor.busNumber = prevStop.getBusNumber();
                    routeNoSectionColor.routeSection = prevStop.getRouteSection();
                    topImg.setBackgroundResource(getAesLineImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    busIconTopImage.setBackgroundResource(
                            getAesLineImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    middleImg.setBackgroundResource(getAesPointSmallImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    stopEnNameView.setTextColor(Color.BLACK);
                    stopCnNameView.setTextColor(Color.BLACK);
                } else {
                    topImg.setBackgroundResource(dimLineImg);
                    busIconTopImage.setBackgroundResource(dimLineImg);
                    middleImg.setBackgroundResource(dimSmallImg);
                    stopEnNameView.setTextColor(Color.GRAY);
                    stopCnNameView.setTextColor(Color.GRAY);

                }
            } else {
                topImg.setVisibility(View.VISIBLE);
                middleImg.setVisibility(View.VISIBLE);
                bottomImg.setVisibility(View.VISIBLE);

                stopEnNameView.setTextColor(Color.BLACK);
                stopCnNameView.setTextColor(Color.BLACK);

                // Middle main station. For section 1 the line above is coloured and the line below
                // dimmed, and section 2 is the reverse. With any other section no images are set,
                // and the names stay black even when dimmed.
                if (routeSection == 1) {
                    Stop prevStop = getItem(position - 1);
                    routeNoSectionColor.busNumber = prevStop.getBusNumber();
                    routeNoSectionColor.routeSection = prevStop.getRouteSection();
                    topImg.setBackgroundResource(getAesLineImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    busIconTopImage.setBackgroundResource(
                            getAesLineImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    middleImg.setBackgroundResource(getAesPointSmallImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    bottomImg.setBackgroundResource(dimLineImg);
                } else if (routeSection == 2) {
                    Stop nextStop = getItem(position + 1);
                    routeNoSectionColor.busNumber = nextStop.getBusNumber();
                    routeNoSectionColor.routeSection = nextStop.getRouteSection();
                    topImg.setBackgroundResource(dimLineImg);
                    busIconTopImage.setBackgroundResource(dimLineImg);
                    middleImg.setBackgroundResource(getAesPointSmallImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                    bottomImg.setBackgroundResource(getAesLineImg(routeNoSectionColor.busNumber, routeNoSectionColor.routeSection));
                }
            }
            // Main stations carry no stop number.
            stopDisplayNoView.setVisibility(View.GONE);
        } else {

            if (isActivieColor) {
                topImg.setVisibility(View.VISIBLE);
                middleImg.setVisibility(View.VISIBLE);
                bottomImg.setVisibility(View.VISIBLE);

                // The highlighted circle goes only on the selected stop, when fetched by stop,
                // with data and expanded. nearStop must be set whenever isFetchByStop is true.
                if (isFetchByStop && nearStop.getStopID().equals(stop.getStopID()) && stop.getAesBusStop() != null && stop.isExpanded()) {
                    setBusStopNoHighlightedCircleLayout(stopDisplayNoView, middleImg);
                } else {
                    middleImg.setBackgroundResource(getAesPointLargeImg(stop.getBusNumber(), stop.getRouteSection()));
                }

                // The line above, the bus-icon line and the line below all use the stop's own
                // colour.
                int img = getAesLineImg(stop.getBusNumber(), stop.getRouteSection());
                topImg.setBackgroundResource(img);
                busIconTopImage.setBackgroundResource(img);
                bottomImg.setBackgroundResource(img);

                stopDisplayNoView.setVisibility(View.VISIBLE);
                stopDisplayNoView.setText(stop.getDisplayStopNo());
                stopEnNameView.setTextColor(Color.BLACK);
                stopCnNameView.setTextColor(Color.BLACK);
            } else {
                topImg.setVisibility(View.VISIBLE);
                middleImg.setVisibility(View.VISIBLE);
                bottomImg.setVisibility(View.VISIBLE);
                middleImg.setBackgroundResource(dimLargeImg);
                topImg.setBackgroundResource(dimLineImg);
                busIconTopImage.setBackgroundResource(dimLineImg);
                bottomImg.setBackgroundResource(dimLineImg);
                stopEnNameView.setTextColor(Color.GRAY);
                stopCnNameView.setTextColor(Color.GRAY);

                stopDisplayNoView.setVisibility(View.VISIBLE);
                stopDisplayNoView.setText(stop.getDisplayStopNo());
            }
        }
        // Stops without AES data leave the remark view as the layout defines it.
        if (stop.getAesBusStop() != null) {
            String busStopRemark = stop.getAesBusStop().getBusStopRemark();
            // A non-empty remark replaces the arrivals. Null and "" both count as empty.
            if (!TextUtils.isEmpty(busStopRemark)) {
                stopRemarkView.setText(busStopRemark);
                stopRemarkView.setVisibility(View.VISIBLE);
                return true;
            } else {
                stopRemarkView.setVisibility(View.GONE);
            }
        }
        return false;
    }

    /**
     * Builds the spoken stop name and, on the row that is the selected stop's nearest stop, shows
     * a note naming the selected stop. isNeastStopExist is set for setAlignBottomLayout.
     */
    void setUpNearStopAndContentDescription(View convertView, Stop stop, Boolean isActivieColor, int position){
        // Reads the text views filled by setUpBusStopLineAndStopNameLayout, in the app's current
        // language.
        generalStopNameViString = Tools.getIsEng()?stopEnNameView.getText().toString():stopCnNameView.getText().toString();
        // Only the nearest stop's row gets the note, not the selected stop's own row. nearStop
        // must be set whenever isFetchByStop is true.
        if (isFetchByStop && stop.getStopID().equals(nearStop.getNearestStopID())) {
            isNeastStopExist = true;
            nearStopLayout.setVisibility(View.VISIBLE);
            TextView nearStopView = (TextView) convertView.findViewById(R.id.near_stop_view);
            // The note names the selected stop in the current language. The template is parsed as
            // HTML after formatting.
            String nearStopName = Tools.getIsEng() ? nearStop.getStopNameEN() : nearStop.getStopNameCN();
            String formatMsg = mCtx.getString(R.string.Label_AES_RouteMap_NearStop_Msg);
            nearStopView.setText(Html.fromHtml(String.format(formatMsg, nearStopName)));
            // The note is spoken as part of the stop name, joined by a comma, and the note view
            // itself is silenced below.
            generalStopNameViString += ","+nearStopView.getText().toString();
            boolean showEstimatedSchedule = ((isActivieColor && stop.isExpanded()) ? true : false);
            boolean isEmptyBusStop = false;
            // The nearest stop without AES data is collapsed and gets no highlighted circle.
            if (stop.getAesBusStop() == null) {

                isEmptyBusStop = true;

                stop.setExpanded(false);
            }
            if (!isEmptyBusStop) {

                setUpBusStopHighlightedCircle(showEstimatedSchedule);
            }

            // The nearest stop's name stays black even in a dimmed section.
            stopEnNameView.setTextColor(Color.BLACK);
            stopCnNameView.setTextColor(Color.BLACK);

            AccessibilityTool.disableAccessibility(nearStopView,true);


        } else {
            isNeastStopExist = false;
            nearStopLayout.setVisibility(View.GONE);

        }

        // Dimmed stops get an extra spoken suffix saying the stop is dimmed.
        if (!isActivieColor) {
            generalStopNameViString +=mCtx.getResources().getString(R.string.talkback_aes_route_dimmed);
        }

        AccessibilityTool.disableAccessibility(stopDisplayNoView, true);
        AccessibilityTool.disableAccessibility(nearStopLayout, true);

    }
    /**
     * Rebuilds the arrival list from scratch. displayedRowsCount must not exceed the list size,
     * because rows are read by index. Example with 5 buses capped to 3: space, line, row, space,
     * line, row, space, line, row, with nothing after the last row.
     */
    public void addBusScheduleRow(View convertView, List<AESBus> busScheduleTime, int displayedRowsCount){

        // Spacing is in dp, converted with the screen density. 12 dp at density 2.0 is 24 px. The
        // divider is a fixed 2 px.
        float scale = mCtx.getResources().getDisplayMetrics().density;
        LinearLayout estimatedTimeList = (LinearLayout)convertView.findViewById(R.id.ll_estimated_time_list);
        estimatedTimeList.removeAllViews();
        View seperatedLine = new View(mCtx);
        View space;
        space = new View(mCtx);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (12 * scale)));

        // The leading space and divider appear only when there is at least one bus.
        if (busScheduleTime.size() > 0) {
            View space1 = new View(mCtx);
            space1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (12 * scale)));
            estimatedTimeList.addView(space1);
            seperatedLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            seperatedLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
            estimatedTimeList.addView(seperatedLine);
        }

        // Each row starts with all three row variants hidden. A bus with neither arrival text nor
        // a remark leaves an empty row.
        for (int i = 0; i < displayedRowsCount; i++) {
            View estimatedTimeView = View.inflate(mCtx, R.layout.airport_express_estimated_arrival_time_list_item, null);
            estimatedTimeList.addView(estimatedTimeView);
            initEstimatedTimeRow(estimatedTimeView);
            if (busScheduleTime.get(i).hasArrivalTimeText()){
                displayGeneralEstimatedTimeRow(estimatedTimeView, busScheduleTime.get(i));
            }

            // A remark row can show together with the arrival row for the same bus.
            if (busScheduleTime.get(i).hasBusRemarks())
            {
                displayBusErrorRow(estimatedTimeView, busScheduleTime.get(i));
            }
            // Space and divider go only between rows, not after the last one.
            if (i < displayedRowsCount - 1) {
                space = new View(mCtx);
                space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (12 * scale)));
                estimatedTimeList.addView(space);
                seperatedLine = new View(mCtx);
                seperatedLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                seperatedLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                estimatedTimeList.addView(seperatedLine);
            }

        }

        // The whole list gets one spoken description built from the same rows.
        setupGeneralEstimatedTimeContentDescription(estimatedTimeList, busScheduleTime, displayedRowsCount);
    }

    /**
     * Hides the three row variants and drops their listeners, so only the variants shown next
     * become visible or tappable.
     */
    void initEstimatedTimeRow(View estimatedTimeView) {
        removeClickListenerAndInvisibleView(estimatedTimeView.findViewById(R.id.rl_arriving_soon_row_estimated_time));
        removeClickListenerAndInvisibleView(estimatedTimeView.findViewById(R.id.rl_general_row_estimated_time));
        removeClickListenerAndInvisibleView(estimatedTimeView.findViewById(R.id.rl_failure_status_red_row));
    }

    void removeClickListenerAndInvisibleView(View target_view) {
        target_view.setVisibility(View.GONE);
        target_view.setOnClickListener(null);
    }

    /**
     * Shows the arrival time for one bus. Scheduled buses also show a "scheduled" label and an
     * arrow, and tapping opens the extra notes screen.
     */
    void displayGeneralEstimatedTimeRow(View estimatedTimeView, final AESBus aesBus) {
        RelativeLayout rlEstimatedLayout = (RelativeLayout) estimatedTimeView.findViewById(R.id.rl_general_row_estimated_time);
        rlEstimatedLayout.setVisibility(View.VISIBLE);
        TextView tv_bus_scheduled = (TextView) rlEstimatedLayout.findViewById(R.id.tv_bus_scheduled);
        TextView tv_estimated_time = (TextView) rlEstimatedLayout.findViewById(R.id.tv_estimated_time);
        ImageView iv_extraNoticesArrow = (ImageView) rlEstimatedLayout.findViewById(R.id.iv_extraNoticesArrow);
        iv_extraNoticesArrow.setVisibility(aesBus.isScheduled() ? View.VISIBLE : View.GONE);
        tv_estimated_time.setText(aesBus.getArrivalTimeText());
        tv_bus_scheduled.setVisibility(aesBus.isScheduled() ? View.VISIBLE : View.GONE);
        // Built from fixed string resources, so every scheduled row opens the same notes.
        final AESStatusRemarks remarks = new AESStatusRemarks(mCtx.getResources().getString(R.string.aes_extra_notes), mCtx.getResources().getString(R.string.aes_extra_notes_desc));
        // Non-scheduled rows stay without a listener, as initEstimatedTimeRow left them.
        if (aesBus.isScheduled()) {
            tv_bus_scheduled.setText(mCtx.getResources().getString(R.string.nearby_schedule_status_scheduled));
            rlEstimatedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCtx, AirportExpressShuttleExtraNotices.class);
                    intent.putExtra("STATUS_REMARKS", remarks);
                    mCtx.startActivity(intent);
                }
            });
        }
    }

    /**
     * Joins the spoken text of the shown rows with line breaks.
     */
    void setupGeneralEstimatedTimeContentDescription(LinearLayout estimatedTimeList, List<AESBus> busScheduleTime, int displayedRowsCount) {
        String desc = "";
        for (int i = 0; i < displayedRowsCount; i++) {
            desc+=getGeneralEstimatedTimeRowContentDescription(busScheduleTime.get(i), i);
            if (i < displayedRowsCount - 1){
                desc+="\n";
            }
        }
        AccessibilityTool.setContentDescription(estimatedTimeList, desc, AccessibilityTool.DescriptionType.NORMAL, mCtx);
    }

    /**
     * Spoken text for one arrival row. The row label comes from a string array indexed by row, so
     * that array needs at least maxBusSchedulesRow entries.
     */
    String getGeneralEstimatedTimeRowContentDescription(AESBus aesBus, int rowIndex){
        String scheduleBus = String.format(mCtx.getResources().getStringArray(R.array.talkback_nearby_shuttle_real_time_bus)[rowIndex], aesBus.isScheduled() ? mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_scheduled) : "");
        String arrivalTime = "";
        // "Arriving soon" text is spoken as is. Other times are wrapped in the "arriving in"
        // template.
        if (aesBus.isArrivingSoon()){
            arrivalTime = aesBus.getArrivalTimeText();
        }else{
            arrivalTime = String.format(mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_arriving_in), (aesBus.getArrivalTimeText()));
        }
        String estimatedTimeRowText = String.format(aesBus.isArrivingSoon() ? mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_arriving) : mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_estimiated_arriving), scheduleBus, arrivalTime);
        // Always starts with a space, so the remark, if present, is separated from the arrival
        // text. The first template argument is filled with "".
        String busRemarks = " " + (aesBus.hasBusRemarks() ? String.format(mCtx.getString(R.string.talkback_nearby_shuttle_special_notice), "", aesBus.getBusRemark()) : "");
        String desc = estimatedTimeRowText+busRemarks;
        Log.i("dev_test", "setupGeneralEstimatedTimeRowContentDescription: "+ desc);
        return desc;
    }

    /**
     * Same text as getGeneralEstimatedTimeRowContentDescription, but set directly on a single row
     * view.
     */
    void setupGeneralEstimatedTimeRowContentDescription(View estimatedTimeView, AESBus aesBus, int rowIndex) {
        String scheduleBus = String.format(mCtx.getResources().getStringArray(R.array.talkback_nearby_shuttle_real_time_bus)[rowIndex], aesBus.isScheduled() ? mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_scheduled) : "");
        String arrivalTime = "";
        if (aesBus.isArrivingSoon()){
            arrivalTime = aesBus.getArrivalTimeText();
        }else{
            arrivalTime = String.format(mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_arriving_in), (aesBus.getArrivalTimeText()));
        }
        String estimatedTimeRowText = String.format(aesBus.isArrivingSoon() ? mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_arriving) : mCtx.getString(R.string.talkback_nearby_shuttle_real_time_bus_estimiated_arriving), scheduleBus, arrivalTime);
        String busRemarks = " " + (aesBus.hasBusRemarks() ? String.format(mCtx.getString(R.string.talkback_nearby_shuttle_special_notice), "", aesBus.getBusRemark()) : "");
        String desc = estimatedTimeRowText+busRemarks;
        AccessibilityTool.setContentDescription(estimatedTimeView, desc, AccessibilityTool.DescriptionType.NORMAL, mCtx);
        Log.i("dev_test", "setupGeneralEstimatedTimeRowContentDescription: "+ desc);
    }
    /**
     * Red remark row for one bus. It is hidden when the remark is null or empty.
     */
    void displayBusErrorRow(View estimatedTimeView, final AESBus aesBus){
        String busRemark = aesBus.getBusRemark();
        RelativeLayout rlBusRemark =  (RelativeLayout) estimatedTimeView.findViewById(R.id.rl_failure_status_red_row);
        if (TextUtils.isEmpty(busRemark)) {
            rlBusRemark.setVisibility(View.GONE);
        } else {

            rlBusRemark.setVisibility(View.VISIBLE);
            TextView tv_schedule_failure_status_red_text = (TextView) rlBusRemark.findViewById(R.id.tv_schedule_failure_status_red_text);

            tv_schedule_failure_status_red_text.setText(busRemark);
        }
    }

    /**
     * Shows or hides the ETA box. isLastElement is only logged. The clock is set to "on" in both
     * branches, so callers set any other clock image afterwards.
     */
    @SuppressLint("NewApi")
    private void constructEstimatedSchedule(boolean visible, View convertView, boolean isLastElement, final List<AESBus> busScheduleTime, String busNo, String stopName) {
        Log.i(TAG, "constructEstimatedSchedule -> visible: " + (visible ? "yes" : "no") + " schedule size: " + busScheduleTime.size() + " is last one: " + (isLastElement ? "yes" : "no"));
        LinearLayout shuttleEstimatedArrivalTime = (LinearLayout) convertView.findViewById(R.id.ll_shuttle_estimated_arrival_time);

        if (visible) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("bus_no", busNo);
            params.put("stop", stopName);
            // An analytics event with bus number and stop name is sent every time an open row is
            // drawn, including redraws.
            UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Route Details > Error msg", params);

            shuttleEstimatedArrivalTime.setVisibility(View.VISIBLE);
            // Example: 5 buses with a limit of 3 show 3 rows. An empty list shows only the box.
            int busScheduleTimeRowsCount = busScheduleTime.size();
            if (busScheduleTimeRowsCount > maxBusSchedulesRow) {
                busScheduleTimeRowsCount = maxBusSchedulesRow;
            }


            AccessibilityTool.disableAccessibility(shuttleEstimatedArrivalTime.findViewById(R.id.tv_bus_schedule_estimateTime), true);
            addBusScheduleRow(convertView, busScheduleTime,  busScheduleTimeRowsCount);

            clockImg.setBackgroundResource(R.drawable.aes_schedule_on);
            // An open stop gets the highlighted row background, and a closed stop gets white.
            convertView.setBackgroundResource(R.drawable.aes_nearby_station_bg);
        } else {


            shuttleEstimatedArrivalTime.setVisibility(View.GONE);
            clockImg.setBackgroundResource(R.drawable.aes_schedule_on);
            convertView.setBackgroundColor(Color.WHITE);
        }
    }



    /**
     * Sets what accessibility services read for the stop name and clock. There are three modes.
     * (true, true) is a closed stop with data: the clock is described as a button naming the stop.
     * (false, true) is a stop without arrivals: the name block reads generalStopNameViString.
     * (false, false) is an open stop: the name block is silenced because the arrival list carries
     * the description.
     */
    void setUpRealTimeScheduleContentDescription(View convertView, boolean enableRealTimeSchedule, boolean requireStopName){


        if (requireStopName) {
            if (enableRealTimeSchedule) {
                LinearLayout shuttleEstimatedArrivalTime = (LinearLayout) convertView.findViewById(R.id.ll_shuttle_estimated_arrival_time);

                AccessibilityTool.disableGroupAccessibility(convertView.findViewById(R.id.ll_stopName), true);
                AccessibilityTool.disableAccessibility(convertView.findViewById(R.id.ll_stopName), false);
                // The stop name is read from the text views in the current language, not from
                // generalStopNameViString, so the nearest-stop note and dimmed suffix are left out
                // here.
                AccessibilityTool.setContentDescription(clockImg, String.format(mCtx.getString(R.string.talkback_nearby_shuttle_station), Tools.getIsEng()?stopEnNameView.getText().toString():stopCnNameView.getText().toString()), AccessibilityTool.DescriptionType.BUTTON, mCtx);
                AccessibilityTool.disableAccessibility(shuttleEstimatedArrivalTime.findViewById(R.id.tv_bus_schedule_estimateTime), true);
            }else{
                AccessibilityTool.disableGroupAccessibility(convertView.findViewById(R.id.ll_stopName), true);

                AccessibilityTool.disableAccessibility(convertView.findViewById(R.id.ll_stopName), false);
                AccessibilityTool.setContentDescription(convertView.findViewById(R.id.ll_stopName), generalStopNameViString, AccessibilityTool.DescriptionType.NORMAL, mCtx);

            }
        }else{
            AccessibilityTool.disableGroupAccessibility(convertView.findViewById(R.id.ll_stopName), true);
            AccessibilityTool.disableAccessibility(convertView.findViewById(R.id.ll_stopName), true);
        }
    }
    /**
     * Hides both the grey and the plain status lines. The red status bar keeps its layout default.
     */
    void hideUpBusRouteStatusNormalView(AESBusStop aesBusStop, View convertView){
        TextView tv_schedule_failure_status = (TextView) convertView.findViewById(R.id.tv_schedule_failure_status);
        tv_schedule_failure_status.setVisibility(View.GONE);
        TextView tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
        tv_schedule_status.setVisibility(View.GONE);

    }

    /**
     * Grey status for a stop with data but no buses. It shows the remark title, or the "no route
     * stop" text when there is no title.
     */
    void displayBusRouteStatusAbnormalView(AESBusStop aesBusStop, View convertView){
        TextView tv_schedule_failure_status = (TextView) convertView.findViewById(R.id.tv_schedule_failure_status);
        TextView tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
        RelativeLayout rl_schedule_failure_status_red = (RelativeLayout) convertView.findViewById(R.id.rl_schedule_failure_status_red);
        tv_schedule_status.setVisibility(View.GONE);
        rl_schedule_failure_status_red.setVisibility(View.GONE);
        tv_schedule_failure_status.setVisibility(View.VISIBLE);
        tv_schedule_failure_status.setTextColor(mCtx.getResources().getColor(R.color.status_grey_text));
        tv_schedule_failure_status.setText(getBusStopStatusDisplayText( aesBusStop));
    }

    /**
     * Returns the remark title when present, otherwise the "no route stop" string.
     */
    String getBusStopStatusDisplayText(AESBusStop aesBusStop){
        if (!TextUtils.isEmpty(aesBusStop.getBusStopStatusRemarkTitle())){
            return aesBusStop.getBusStopStatusRemarkTitle();
        }else{
            return mCtx.getResources().getString(R.string.nearby_shuttle_status_no_route_stop);
        }

    }

    /**
     * Fallback order: remark title, then the first bus's arrival text, then "-".
     */
    String getBusStopStatusText(AESBusStop aesBusStop){
        if (!TextUtils.isEmpty(aesBusStop.getBusStopStatusRemarkTitle())){
            return aesBusStop.getBusStopStatusRemarkTitle();
        }else if (aesBusStop.getBus() != null){
            // Takes the first bus, so a non-null bus list is expected to hold at least one entry.
            return aesBusStop.getBus().get(0).getArrivalTimeText();
        }else{
            return "-";
        }
    }

    /**
     * Grey status that always shows the "no route stop" text, whatever the stop data.
     */
    void displayNoRouteEstimiatedBusData(View convertView) {
        TextView tv_schedule_failure_status = (TextView) convertView.findViewById(R.id.tv_schedule_failure_status);
        TextView tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
        RelativeLayout rl_schedule_failure_status_red = (RelativeLayout) convertView.findViewById(R.id.rl_schedule_failure_status_red);
        tv_schedule_status.setVisibility(View.GONE);
        rl_schedule_failure_status_red.setVisibility(View.GONE);
        tv_schedule_failure_status.setVisibility(View.VISIBLE);
        tv_schedule_failure_status.setTextColor(mCtx.getResources().getColor(R.color.status_grey_text));
        tv_schedule_failure_status.setText(mCtx.getResources().getString(R.string.nearby_shuttle_status_no_route_stop));
    }

    /**
     * Red status without the arrow and without a click listener. Spoken as plain text, not as a
     * button.
     */
    void displayRouteEstimiatedBusUnclickableStatusRed(View convertView, AESBusStop busStop) {
        TextView tv_schedule_failure_status = (TextView) convertView.findViewById(R.id.tv_schedule_failure_status);
        TextView tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
        RelativeLayout rl_schedule_failure_status_red = (RelativeLayout) convertView.findViewById(R.id.rl_schedule_failure_status_red);
        ImageView iv_status_to = (ImageView) rl_schedule_failure_status_red.findViewById(R.id.iv_status_to);
        iv_status_to.setVisibility(View.GONE);
        tv_schedule_status.setVisibility(View.GONE);
        rl_schedule_failure_status_red.setVisibility(View.VISIBLE);
        tv_schedule_failure_status.setVisibility(View.GONE);
        TextView tv_schedule_failure_status_red_text = (TextView) rl_schedule_failure_status_red.findViewById(R.id.tv_schedule_failure_status_red_text);

        String status_text = getBusStopStatusRemarkTitleText(busStop);

        tv_schedule_failure_status_red_text.setText(status_text);
        AccessibilityTool.setContentDescription(rl_schedule_failure_status_red, String.format(mCtx.getString(R.string.talkback_nearby_shuttle_real_time_special_notice),tv_schedule_failure_status_red_text.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mCtx);
    }

    /**
     * Red status with an arrow. When aesStatusRemarks has been set, tapping it opens the remark
     * screen.
     */
    void displayRouteEstimiatedBusClickableStatusRed(View convertView, final AESBusStop busStop) {
        TextView tv_schedule_failure_status = (TextView) convertView.findViewById(R.id.tv_schedule_failure_status);
        TextView tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
        RelativeLayout rl_schedule_failure_status_red = (RelativeLayout) convertView.findViewById(R.id.rl_schedule_failure_status_red);
        ImageView iv_status_to = (ImageView) rl_schedule_failure_status_red.findViewById(R.id.iv_status_to);
        iv_status_to.setVisibility(View.VISIBLE);
        tv_schedule_status.setVisibility(View.GONE);
        rl_schedule_failure_status_red.setVisibility(View.VISIBLE);
        tv_schedule_failure_status.setVisibility(View.GONE);
        TextView tv_schedule_failure_status_red_text = (TextView) rl_schedule_failure_status_red.findViewById(R.id.tv_schedule_failure_status_red_text);
        final String status_text = getBusStopStatusRemarkTitleText(busStop);
        tv_schedule_failure_status_red_text.setText(status_text);
        // Without a remarks object the red bar shows but is neither tappable nor given a spoken
        // description.
        if (aesStatusRemarks != null) {
            // Writes into the single shared remarks object. The click handler writes this stop's
            // title and content into it again before sending it.
            aesStatusRemarks.setStatusRemarkTitle(status_text);
            aesStatusRemarks.setStatusRemarkContent(busStop.getBusStopStatusRemarkContent());
            AccessibilityTool.setContentDescription(rl_schedule_failure_status_red, String.format(mCtx.getString(R.string.talkback_nearby_shuttle_real_time_special_notice),(status_text+mCtx.getString(R.string.talkback_nearby_shuttle_special_notice_double_clicked))), AccessibilityTool.DescriptionType.BUTTON, mCtx);

            rl_schedule_failure_status_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aesStatusRemarks.setStatusRemarkTitle(status_text);
                    aesStatusRemarks.setStatusRemarkContent(busStop.getBusStopStatusRemarkContent());
                    Intent intent = new Intent(mCtx, AirportExpressShuttleStatusNoticeRemarks.class);
                    intent.putExtra("STATUS_REMARKS", aesStatusRemarks);
                    mCtx.startActivity(intent);
                }
            });
        }
    }

    /**
     * The title is stripped of HTML to plain text. "-" stands in for a null or empty title.
     */
    String getBusStopStatusRemarkTitleText(AESBusStop busStop){
        String status_text = "-";
        if (!TextUtils.isEmpty(busStop.getBusStopStatusRemarkTitle())) {
            status_text = Html.fromHtml(busStop.getBusStopStatusRemarkTitle()).toString();
        }
        return status_text;
    }

    /**
     * Places the bus icon above the stop or beside it, in red or normal colour. A null stop leaves
     * the icon row as inflated.
     */
    void showHideBusIcon(AESBusStop aesBusStop,View convertView){
        if (aesBusStop != null) {
            if (aesBusStop.showBusIcon()){
                LinearLayout ll_bus_icon_layout = (LinearLayout) convertView.findViewById(R.id.ll_bus_arrive_line);
                LinearLayout busIconLayout = (LinearLayout) ll_bus_icon_layout.findViewById(R.id.ll_bus_icon_above_stop);
                // Both variants are hidden first, so at most one shows.
                busIconLayout.setVisibility(View.GONE);
                busIconLayout = (LinearLayout) ll_bus_icon_layout.findViewById(R.id.ll_bus_icon_next_to_stop);
                busIconLayout.setVisibility(View.GONE);
                if (aesBusStop.isBusIconAbove()){
                    ll_bus_icon_layout.setVisibility(View.VISIBLE);
                    busIconLayout = (LinearLayout) ll_bus_icon_layout.findViewById(R.id.ll_bus_icon_above_stop);
                    ImageView busIconImage = (ImageView) busIconLayout.findViewById(R.id.busArrive_img);
                    busIconImage.setBackgroundResource(aesBusStop.shouldShowRedBusIcon()?R.drawable.aes_bus_oos_above:R.drawable.aes_bus_available_above);

                }else if (aesBusStop.isBusIconNextTo()){
                    ll_bus_icon_layout.setVisibility(View.VISIBLE);
                    busIconLayout = (LinearLayout) ll_bus_icon_layout.findViewById(R.id.ll_bus_icon_next_to_stop);
                    ImageView busIconImage = (ImageView) busIconLayout.findViewById(R.id.busArrive_img);
                    busIconImage.setBackgroundResource(aesBusStop.shouldShowRedBusIcon()?R.drawable.aes_bus_oos_2_stop:R.drawable.aes_bus_available_2_stop);
                }else{
                    // INVISIBLE rather than GONE keeps the row height, so the line stays aligned
                    // with rows that do show an icon.
                    ll_bus_icon_layout.setVisibility(View.INVISIBLE);
                }

                // Reveals the variant chosen above. busIconLayout points at it only when one of
                // the two branches ran.
                if (ll_bus_icon_layout.getVisibility() == View.VISIBLE) {
                    busIconLayout.setVisibility(View.VISIBLE);
                }

            }else{
                LinearLayout ll_bus_icon_layout = (LinearLayout) convertView.findViewById(R.id.ll_bus_arrive_line);
                ll_bus_icon_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the arrival text of the first delayed bus, or "" when none is delayed, the bus list
     * is null, or the stop is null.
     */
    String getBusStopStatusFromBus(AESBusStop aesBusStop){
       if (aesBusStop!= null){
           if (aesBusStop.getBus() != null) {
               List<AESBus> aesBusList = aesBusStop.getBus();
               for (AESBus aesBus : aesBusList) {


                   if (aesBus.isDelayed()) {
                       return aesBus.getArrivalTimeText();
                   }
               }
           }else{
               getBusStopStatusText(aesBusStop);
           }
       }
       return "";
    }

}
