/*
 * Renders one first/last train card as a LinearLayout: the two time rows, a remark, a vertical
 * list of stops with coloured line or walking segments, and spoken descriptions for the screen
 * reader. Callers pass the data through setData or setDataWithLines, which store it all in fields
 * and then call setup. setup inflates the layout, fills the time rows, picks which parts to hide,
 * and may call buildRouteRows. buildRouteRows reads the same fields plus the two containers that
 * setup has just looked up, so it only works after setup has run.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import utilV2.AccessibilityUtils;

/**
 * The constructors only build an empty LinearLayout. Nothing is inflated or shown until one of the
 * data setters runs.
 */
public class P2PJP_HR_FirstLastTrainItem extends LinearLayout {

    private HRStationsResponse stationsResponse;
    private HRRoutesResponse routesResponse;
    private HRRoutesResponse.Train firstTrain;
    private HRRoutesResponse.Train lastTrain;
    /**
     * remarks is shown as HTML only when the last train time has a value, and its raw string is
     * also appended to the spoken text.
     */
    private String originCode, destinationCode, remarks;
    /**
     * Untyped list of line alias strings. When it is non-null, it replaces both the interchange
     * codes and the train links in buildRouteRows.
     */
    private List lineAliases;

    /**
     * Both containers are set in setup. buildRouteRows adds exactly one row per stop to each, so
     * row n of one column lines up with row n of the other.
     */
    private LinearLayout routeContainer;
    private LinearLayout lineContainer;

    public P2PJP_HR_FirstLastTrainItem(Context context) {
        super(context);
    }

    public P2PJP_HR_FirstLastTrainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when two different codes form one of the fixed pairs checked below, in either
     * direction, or when both pass isCentralOrHongKong. For example ("888","45") gives true and
     * ("45","40") gives false. Equal codes give false even if both would pass isCentralOrHongKong.
     * buildRouteRows uses it to mark walking segments, and setup uses it to decide whether a route
     * touching 888 keeps its stop list.
     */
    private boolean isInterchangePair(String src, String dst) {
        if (src.equals(dst)) {
            return false;
        }
        if (P2PJP_LineInfo.isCentralOrHongKong(src) && P2PJP_LineInfo.isCentralOrHongKong(dst)) {
            return true;
        }
        if (src.equals("80") && dst.equals("3")) {
            return true;
        }
        if (src.equals("3") && dst.equals("80")) {
            return true;
        }
        if (src.equals("111") && dst.equals("888")) {
            return true;
        }
        if (src.equals("888") && dst.equals("111")) {
            return true;
        }
        if (src.equals("888") && (dst.equals("40") || dst.equals("45"))) {
            return true;
        }
        if ((src.equals("40") || src.equals("45")) && dst.equals("888")) {
            return true;
        }
        return false;
    }

    /**
     * Null, "" and "-" all count as no value. "-" is the placeholder that setup writes into the
     * time views.
     */
    private boolean hasValue(String value) {
        return !TextUtils.isEmpty(value) && !"-".equals(value);
    }

    /**
     * Builds the stop list: origin, then each interchange code, then destination. With two
     * interchanges that gives 4 stops and 3 segments. When lineAliases is set, interchanges are
     * ignored and only origin and destination remain. When it is null, firstTrain wins over
     * lastTrain; with neither, the route is just origin and destination.
     */
    private void buildRouteRows() {
        Context context = getContext();
        String[] interchange;
        if (lineAliases != null) {
            interchange = new String[0];
        } else if (firstTrain != null) {
            interchange = firstTrain.interchange != null ? firstTrain.interchange : new String[0];
        } else {
            interchange = lastTrain != null && lastTrain.interchange != null ? lastTrain.interchange : new String[0];
        }

        // Example: two interchange codes give stops [origin, c1, c2, destination]. With none,
        // stops is just [origin, destination].
        int lineCount = interchange.length;
        String[] stops = new String[lineCount + 2];
        for (int i = 0; i < stops.length; i++) {
            if (i == 0) {
                stops[i] = originCode;
            } else if (i == lineCount + 1) {
                stops[i] = destinationCode;
            } else {
                stops[i] = interchange[i - 1];
            }
        }

        // Links are taken in the same priority order as the interchange codes above.
        List links = lineAliases != null ? lineAliases : (firstTrain != null ? firstTrain.links : lastTrain != null ? lastTrain.links : null);
        // This fallback reads the first route and the first step of its path, so both must exist
        // whenever no links are supplied. The result is a one-entry list.
        if (links == null || links.size() == 0) {
            links = new ArrayList(1);
            links.add(stationsResponse.getLineByID(routesResponse.routes.get(0).getPath().get(0).getLineID()).getAlias());
        }

        // The index moves on only after a stop whose outgoing segment is not a walk, so walks use
        // up no alias. Example: stops A, B, C with A to B a walk. Row A draws a walk and the index
        // stays 0; row B then uses links[0].
        int currentLinkIndex = 0;
        // Lets the row that follows a walk be announced as the end of that walk.
        boolean previousIsWalk = false;
        for (int i = 0; i < stops.length; i++) {
            HRStation station = stationsResponse.getStation(stops[i]);
            // Describes the segment leaving this stop for the next one. It is always false on the
            // last stop.
            boolean currentIsWalk = isWalkBetween(stops, i);

            // The parents are passed with attachToRoot false so that LinearLayout params are
            // generated. This makes the cast below work; the rows are added explicitly further
            // down.
            RelativeLayout routeItemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.first_last_train_route_row, routeContainer, false);
            RelativeLayout lineItemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.first_last_train_line_row, lineContainer, false);

            TextView stationNameTc = routeItemLayout.findViewById(R.id.stationNameTextView);
            TextView stationNameEn = routeItemLayout.findViewById(R.id.stationNameTextViewEn);

            stationNameTc.setText(station.getNameTC());
            stationNameEn.setText(station.getNameEN());

            ImageView pointImg = lineItemLayout.findViewById(R.id.stationPointImageView);
            ImageView lineImg = lineItemLayout.findViewById(R.id.stationLineImageView);
            ImageView walkIcon = lineItemLayout.findViewById(R.id.iv_WalkIcon);

            // The last stop has no outgoing segment, so its line image is hidden.
            if (i != stops.length - 1) {
                if (currentIsWalk) {
                    lineImg.setBackgroundResource(R.drawable.first_last_train_route_walk_2);
                    walkIcon.setVisibility(View.VISIBLE);
                    // Walking segments are narrowed to a 2 dp wide image.
                    ViewGroup.LayoutParams params = lineImg.getLayoutParams();
                    params.width = AppUtils.dpToPx(2);
                    lineImg.setLayoutParams(params);
                } else {
                    // Segment colour comes from the alias at the current link index.
                    String alias = (String) links.get(currentLinkIndex);
                    lineImg.setBackgroundResource(P2PJP_LineInfo.getHRLineColor(alias));
                    walkIcon.setVisibility(View.GONE);
                }
            } else {
                lineImg.setVisibility(View.GONE);
            }

            // Every row after the first is pulled up by 3 dp so that it overlaps the row above.
            if (i != 0) {
                LinearLayout.LayoutParams lp = (LayoutParams) lineItemLayout.getLayoutParams();
                lp.topMargin = AppUtils.dpToPx(-3);
                lineItemLayout.setLayoutParams(lp);
            }

            lineContainer.addView(lineItemLayout);
            routeContainer.addView(routeItemLayout);

            // Spoken text uses getName, while the visible rows show the TC and EN names.
            String stationNameTcText = station.getName();
            // First stop: walk start or enter. Last stop: exit. Middle stops: walk start, walk end
            // after a walk, or otherwise the line name, the terminus and the station for an
            // interchange.
            if (i == 0) {
                if (currentIsWalk) {
                    HRStation nextStation = stationsResponse.getStation(stops[i + 1]);
                    String talkBackText = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_satrt), stationNameTcText, nextStation.getName());
                    AccessibilityUtils.setTalkback(routeItemLayout, talkBackText, AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else {
                    String talkBackText = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_enter_at), stationNameTcText);
                    AccessibilityUtils.setTalkback(routeItemLayout, talkBackText, AccessibilityUtils.AccessibilityRole.NORMAL, context);
                }
            } else if (i == stops.length - 1) {
                String talkBackText = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_exit_at), stationNameTcText);
                AccessibilityUtils.setTalkback(routeItemLayout, talkBackText, AccessibilityUtils.AccessibilityRole.NORMAL, context);
            } else {
                if (currentIsWalk) {
                    HRStation nextStation = stationsResponse.getStation(stops[i + 1]);
                    String talkBackText = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_start), stationNameTcText, nextStation.getName());
                    AccessibilityUtils.setTalkback(routeItemLayout, talkBackText, AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else if (previousIsWalk) {
                    String talkBackText = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_end), stationNameTcText);
                    AccessibilityUtils.setTalkback(routeItemLayout, talkBackText, AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else {
                    String currentAlias = (String) links.get(currentLinkIndex);
                    String lineName = stationsResponse.getLineByAlias(currentAlias).getName();

                    // If looking up the terminus or its name throws, the trace is printed, this
                    // row gets no custom talkback, and the loop continues.
                    try {
                        String currentCode = stops[i];
                        String nextCode = stops[i + 1];
                        HRStation terminus = stationsResponse.getTerminus(currentAlias, currentCode, nextCode);
                        String terminusName = terminus.getName();
                        String talkBackText = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_interchange_toward), lineName, terminusName, stationNameTcText);
                        AccessibilityUtils.setTalkback(routeItemLayout, talkBackText, AccessibilityUtils.AccessibilityRole.NORMAL, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!currentIsWalk) {
                currentLinkIndex++;
            }
            previousIsWalk = currentIsWalk;
        }
    }

    /**
     * Index n means the segment from stops[n] to stops[n + 1]. The last index has no segment and
     * returns false.
     */
    private boolean isWalkBetween(String[] stops, int currentIndex) {
        if (currentIndex == stops.length - 1) {
            return false;
        }
        return isInterchangePair(stops[currentIndex], stops[currentIndex + 1]);
    }

    /**
     * Splits on '-' or ':'. For example "05:30" gives hour 5 and minute 30, with -1 in the first
     * three arguments, and the last argument is true when the app is not in English. Any other
     * number of parts, such as "05:30:00", returns "". Non-numeric parts throw
     * NumberFormatException.
     */
    private String formatTime(String rawTime) {
        String[] split = rawTime.split("[-:]");
        if (split.length == 2) {
            return AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(split[0]), Integer.parseInt(split[1]), !AppUtils.isEnglish());
        }
        return "";
    }

    /**
     * Order matters. The time rows are written first, later steps read their displayed text back,
     * and the hiding rules at the end override earlier visibility choices, including rows that
     * buildRouteRows has already added.
     */
    private void setup(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.first_last_train_item, this, true);

        TextView routeTitleTextView = (TextView) findViewById(R.id.routeTitleTextView);
        LinearLayout firstLastTrainRemarksContainer = (LinearLayout) findViewById(R.id.firstLastTrainRemarksContainer);
        LinearLayout firstLastTrainContainer = (LinearLayout) findViewById(R.id.firstLastTrainContainer);
        LinearLayout firstTrainContainer = (LinearLayout) findViewById(R.id.firstTrainContainer);
        LinearLayout lastTrainContainer = (LinearLayout) findViewById(R.id.lastTrainContainer);
        View layLine = findViewById(R.id.lay_line);
        TextView tvFirstTrainText = (TextView) findViewById(R.id.tv_FirstTrain_Text);
        TextView tvFirstTrainTime = (TextView) findViewById(R.id.tv_FirstTrain_Time);
        TextView tvLastTrainText = (TextView) findViewById(R.id.tv_LastTrain_Text);
        TextView tvLastTrainTime = (TextView) findViewById(R.id.tv_LastTrain_Time);
        TextView routeTitleRemarkTextView = (TextView) findViewById(R.id.routeTitleRemarkTextView);
        TextView routeSubRemarkTextView = (TextView) findViewById(R.id.routeSubRemarkTextView);
        routeContainer = (LinearLayout) findViewById(R.id.firstLastTrainRouteContainer);
        lineContainer = (LinearLayout) findViewById(R.id.firstLastTrainLineContainer);

        String firstTrainTimeStr = this.firstTrain != null ? this.firstTrain.time : null;
        String lastTrainTimeStr = this.lastTrain != null ? this.lastTrain.time : null;
        // When either end is code "70", missing times skip the "-" branches below and go through
        // the else branches, which still display "-".
        boolean isHongKongLine = this.originCode.equals("70") || this.destinationCode.equals("70");
        boolean is888Line = this.originCode.equals("888") || this.destinationCode.equals("888");
        boolean isInterchangeRoute = isInterchangePair(this.originCode, this.destinationCode);
        String talkBackText = "";

        if ((firstTrainTimeStr == null || firstTrainTimeStr.isEmpty()) && !isHongKongLine) {
            tvFirstTrainTime.setText("-");
            talkBackText += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time), context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
        } else {
            // Title and sub remark start as first-only. The last train branch may replace them,
            // and the check after both branches replaces both when both times have values.
            routeTitleTextView.setText(R.string.FirstTrainRoute);
            tvFirstTrainText.setText(R.string.Label_First_Train);
            routeSubRemarkTextView.setText(R.string.SubRouteRemark_FirstOnly);
            String first = firstTrainTimeStr != null && !firstTrainTimeStr.isEmpty() ? firstTrainTimeStr : "-";
            tvFirstTrainTime.setText(first);
            if (first.equals("-")) {
                talkBackText += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time), context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
            } else {
                talkBackText += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time), formatTime(first));
            }
        }

        // Mirrors the first train branch.
        if ((lastTrainTimeStr == null || lastTrainTimeStr.isEmpty()) && !isHongKongLine) {
            tvLastTrainTime.setText("-");
            talkBackText += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time), context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
        } else {
            routeTitleTextView.setText(R.string.LastTrainRoute);
            tvLastTrainText.setText(R.string.Label_Last_Train);
            // The sub remark switches to last-only only when the last time has a real value.
            // Otherwise it keeps whatever text was set earlier.
            if (hasValue(lastTrainTimeStr)) {
                routeSubRemarkTextView.setText(R.string.SubRouteRemark_LastOnly);
            }
            String last = lastTrainTimeStr != null && !lastTrainTimeStr.isEmpty() ? lastTrainTimeStr : "-";
            tvLastTrainTime.setText(last);
            if (last.equals("-")) {
                talkBackText += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time), context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
            } else {
                talkBackText += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time), formatTime(last));
            }
        }

        // Read back from the views so the checks below see the "-" placeholders written above.
        String firstTrainTimeDisplay = tvFirstTrainTime.getText().toString();
        String lastTrainTimeDisplay = tvLastTrainTime.getText().toString();

        // Hides the empty half and the divider only when exactly one time is "-". When both are
        // "-", both rows stay.
        if (firstTrainTimeDisplay.equals("-") && !lastTrainTimeDisplay.equals("-")) {
            firstTrainContainer.setVisibility(View.GONE);
            layLine.setVisibility(View.GONE);
        } else if (lastTrainTimeDisplay.equals("-") && !firstTrainTimeDisplay.equals("-")) {
            lastTrainContainer.setVisibility(View.GONE);
            layLine.setVisibility(View.GONE);
        }

        if (hasValue(firstTrainTimeDisplay) && hasValue(lastTrainTimeDisplay)) {
            routeTitleTextView.setText(R.string.FLRoute);
            routeSubRemarkTextView.setText(R.string.SubRouteRemark);
        }

        // The remark appears only alongside a real last train time. FROM_HTML_MODE_LEGACY is used
        // on Android N and later, and the one-argument fromHtml before that.
        if (hasValue(lastTrainTimeDisplay)) {
            if (this.remarks != null && !this.remarks.isEmpty()) {
                routeTitleRemarkTextView.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    routeTitleRemarkTextView.setText(Html.fromHtml(this.remarks, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    routeTitleRemarkTextView.setText(Html.fromHtml(this.remarks));
                }
            } else {
                routeTitleRemarkTextView.setVisibility(View.GONE);
            }
        } else {
            routeTitleRemarkTextView.setVisibility(View.GONE);
        }

        if (!isHongKongLine && (hasValue(firstTrainTimeDisplay) || hasValue(lastTrainTimeDisplay))) {
            if (this.remarks != null && !this.remarks.isEmpty()) {
                talkBackText += this.remarks;
            }
        }
        // The route-follows phrase is added only outside code "70" and only when some text was
        // built. The sub remark text, in its latest state, is then appended.
        String prefix = !isHongKongLine && !TextUtils.isEmpty(talkBackText) ? talkBackText + context.getResources().getString(R.string.talkback_First_Last_Trains_detail_route_as_follow) : talkBackText;
        AccessibilityUtils.setGroupTalkback(firstLastTrainRemarksContainer, prefix + routeSubRemarkTextView.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, context, AccessibilityUtils.TalkbackJoin.OR);

        // Code "70" hides the title, remark and both columns. A route touching 888 does the same
        // unless its ends form an interchange pair. Every other route builds its stop rows.
        if (isHongKongLine) {
            routeTitleRemarkTextView.setVisibility(View.GONE);
            routeTitleTextView.setVisibility(View.GONE);
            lineContainer.setVisibility(View.GONE);
            routeContainer.setVisibility(View.GONE);
        } else if (is888Line && !isInterchangeRoute) {
            routeTitleRemarkTextView.setVisibility(View.GONE);
            routeTitleTextView.setVisibility(View.GONE);
            lineContainer.setVisibility(View.GONE);
            routeContainer.setVisibility(View.GONE);
        } else {
            // The remark keeps the visibility set with its text above. Made visible here, but the
            // checks below may hide this view again, so they must stay after this block.
            routeTitleTextView.setVisibility(View.VISIBLE);
            buildRouteRows();
        }

        // Outside code "70", when neither displayed time has a value, the title becomes the plain
        // route label and the remark is hidden, while the stop rows already built stay visible.
        if (!isHongKongLine && (TextUtils.isEmpty(firstTrainTimeDisplay) || firstTrainTimeDisplay.equals("-")) && (TextUtils.isEmpty(lastTrainTimeDisplay) || lastTrainTimeDisplay.equals("-"))) {
            routeTitleTextView.setText(R.string.Route);
            routeTitleRemarkTextView.setVisibility(View.GONE);
        }

        // Both trains exist but both show "-": the whole route section is hidden, including the
        // sub remark and the rows that buildRouteRows added.
        if (this.firstTrain != null && this.lastTrain != null && firstTrainTimeDisplay.equals("-") && lastTrainTimeDisplay.equals("-")) {
            routeTitleRemarkTextView.setVisibility(View.GONE);
            routeSubRemarkTextView.setVisibility(View.GONE);
            routeTitleTextView.setVisibility(View.GONE);
            lineContainer.setVisibility(View.GONE);
            routeContainer.setVisibility(View.GONE);
        }

        // Runs last, so it applies to each view's final text and visibility.
        AccessibilityUtils.applyAccessibility(routeTitleRemarkTextView);
        AccessibilityUtils.applyAccessibility(routeTitleTextView);
        AccessibilityUtils.applyAccessibility(tvFirstTrainText);
        AccessibilityUtils.applyAccessibility(tvFirstTrainTime);
        AccessibilityUtils.applyAccessibility(tvLastTrainText);
        AccessibilityUtils.applyAccessibility(tvLastTrainTime);
    }

    /**
     * Passes null line aliases, so buildRouteRows takes its stops and links from the train
     * objects.
     */
    public P2PJP_HR_FirstLastTrainItem setData(HRStationsResponse stationsResponse, HRRoutesResponse routesResponse, HRRoutesResponse.Train firstTrain, HRRoutesResponse.Train lastTrain, String originCode, String destinationCode, String remarks) {
        return setDataWithLines(stationsResponse, routesResponse, firstTrain, lastTrain, originCode, destinationCode, null, remarks);
    }

    /**
     * Fields are stored before setup because setup and buildRouteRows read them. originCode and
     * destinationCode must be non-null, since setup calls equals on them. Returns this so calls
     * can be chained.
     */
    public P2PJP_HR_FirstLastTrainItem setDataWithLines(HRStationsResponse stationsResponse, HRRoutesResponse routesResponse, HRRoutesResponse.Train firstTrain, HRRoutesResponse.Train lastTrain, String originCode, String destinationCode, List lineAliases, String remarks) {
        this.stationsResponse = stationsResponse;
        this.routesResponse = routesResponse;
        this.lineAliases = lineAliases;
        this.firstTrain = firstTrain;
        this.lastTrain = lastTrain;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.remarks = remarks;
        setup(getContext());
        return this;
    }
}
