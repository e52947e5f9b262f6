/*
 * Builds one first-and-last-train card for a trip between two station ids. setRouteData stores the
 * station and route responses, the two trains, the ids, an optional alias list and a remark in
 * fields, then calls setup. setup inflates the card, fills both time columns (using "--:--" when a
 * time is missing), sets remark and separator visibility, and writes talkback text. Depending on
 * the ids, it then either hides the per-station line containers or fills them through
 * addFirstTrainRows and addLastTrainRows. Those two builders and refresh read the containers that
 * setup assigns, so setup must run before any of them.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.transit.ui.LineResources;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.TextViewHelper;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class P2PJP_HR_FirstLastTrainItem
        extends LinearLayout {
    /**
     * Copied from firstTrain.time in setup and replaced by placeholderTime when empty, so it is
     * non-null once setup has passed the time blocks. addFirstTrainRows reads it to choose the
     * segment color.
     */
    private String firstTrainTime;
    private String lastTrainTime;
    private HRStationsResponse stations;
    private HRRoutesResponse routes;
    /**
     * When non-null, this list replaces each train's own links in both row builders; bindRoute
     * always passes null, so only setRouteData callers can supply it.
     */
    private List lineAliases;
    private HRRoutesResponse.Train firstTrain;
    private HRRoutesResponse.Train lastTrain;
    private String originId;
    private String destinationId;
    private String routeRemark;
    /**
     * The string shown when no time is available; isValidTime, setup's visibility checks and the
     * row coloring all compare against it.
     */
    private String placeholderTime = "--:--";

    /**
     * Assigned only in setup; the row builders and refresh call addView or setVisibility on it, so
     * they need setup to have run first.
     */
    private LinearLayout firstLineContainer;
    private LinearLayout lastLineContainer;

    public P2PJP_HR_FirstLastTrainItem(Context context) {
        super(context);
    }

    public P2PJP_HR_FirstLastTrainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true only for differing ids that either both pass LineResources.isCommonCountryCode
     * or form one of the fixed pairs below in either direction, with "888" pairing with "40" or
     * "45". For example, ("888","45") gives true, while ("40","45") gives false unless both pass
     * isCommonCountryCode. A null origin throws on the first equals.
     */
    private boolean isTransferBetween(String origin, String destination) {
        // 如果起点和终点相同，不存在换乘
        if (origin.equals(destination)) {
            // Identical ids return false before the code check, so a pair whose code passes still
            // never counts when both ends are the same station.
            return false;
        }

        if (LineResources.isCommonCountryCode(origin) && LineResources.isCommonCountryCode(destination)) {
            return true;
        }
        if (origin.equals("80") && destination.equals("3")) {
            return true;
        }
        if (origin.equals("3") && destination.equals("80")) {
            return true;
        }

        if (origin.equals("111") && destination.equals("888")) {
            return true;
        }
        if (origin.equals("888") && destination.equals("111")) {
            return true;
        }

        if (origin.equals("888") && (destination.equals("40") || destination.equals("45"))) {
            return true;
        }
        if ((origin.equals("40") || origin.equals("45")) && destination.equals("888")) {
            return true;
        }

        // 其他情况默认不存在换乘
        return false;
    }

    /**
     * Null, empty, a single "-" and the "--:--" placeholder fail.
     */
    private boolean isValidTime(String time) {
        // The null-safe TextUtils.isEmpty runs first, so the two equals calls only ever see
        // non-empty strings.
        return !TextUtils.isEmpty(time) && !"-".equals(time) && !placeholderTime.equals(time);
    }


    /**
     * Appends one row per station (origin, each interchange, destination) to firstLineContainer,
     * coloring the segment under each row and setting its talkback text. It needs stations, routes
     * and firstLineContainer to be set.
     */
    private void addFirstTrainRows() {
        Context context = getContext();

        // 获取 interchange 数组并合并车站代码
        String[] interchange = (firstTrain != null && firstTrain.interchange != null)
                ? firstTrain.interchange
                : new String[0];
        int n = interchange.length;
        // For example, interchange {"A","B"} gives n = 2 and four stations. A null train or null
        // interchange gives n = 0, which leaves just the origin and destination.
        int totalStations = n + 2; // 起点 + 中转站 + 终点

        // 构建车站代码数组
        String[] stationCodes = new String[totalStations];
        // Index 0 takes the origin, index n+1 takes the destination and the rest take
        // interchange[i-1]. With n = 2 the codes become [origin, A, B, destination].
        for (int i = 0; i < totalStations; i++) {
            if (i == 0) {
                stationCodes[i] = this.originId; // 起点站
            } else if (i == n + 1) {
                stationCodes[i] = this.destinationId; // 终点站
            } else {
                stationCodes[i] = interchange[i - 1]; // 中转站
            }
        }

        // 确定线路列表（lineAliases 优先，其次 firstTrain.links）
        List links = Collections.emptyList();
        // A non-null lineAliases wins even when empty; an empty list then falls through to the
        // single-alias fallback below.
        if (this.lineAliases != null) {
            links = this.lineAliases;
        } else if (firstTrain != null) {
            links = firstTrain.links;
        }

        // 处理缺失的 links
        if (links == null || links.size() == 0) {
            links = new ArrayList(1);
            CyraNia.CyraNiaPath routePath = routes.routes.get(0).getPath().get(0);
            String lineId = routePath.getLineID();
            links.add(stations.getLineByID(lineId).getAlias());
        }

        // Advances only after a station that starts a train segment, so walk legs consume no
        // alias. For example, with codes [O,X,Y,D] and X to Y walked, O uses links[0], X shows the
        // walk image, and Y uses links[1].
        int currentLinkIndex = 0; // 当前线路链接索引

        for (int i = 0; i < totalStations; i++) {
            HRStation station = stations.getStation(stationCodes[i]);
            // Looks at this station and the next one, and is always false for the destination.
            boolean isWalkLeg = isWalkLeg(stationCodes, i);

            // 加载布局
            View line = LayoutInflater.from(context).inflate(R.layout.first_last_train_line_row1, null);
            AppCompatTextView stationNameTextView = line.findViewById(R.id.stationNameTextView);
            stationNameTextView.setText(LanguageManager.isEnglish() ?
                    station.getNameEN() : station.getNameTC());

            float size = TextViewHelper.getFontScale(context);
            LinearLayout.LayoutParams textViewLayoutParams = (LinearLayout.LayoutParams) stationNameTextView.getLayoutParams();
            ImageView stationLineImageView = line.findViewById(R.id.stationLineImageView);
            ImageView walkImageView = line.findViewById(R.id.walk_line);

            // The station name is pulled up by a negative top margin of size × 2.0 dp in English
            // or size × 1.8 dp otherwise. At a font scale of 1.0 in English that is 2.0 dp; at 1.5
            // otherwise it is 2.7 dp, each converted to pixels by dpToPx.
            float sg = (float) (size * (MtrUtils.isEnglish() ? 2.0 : 1.8));
            textViewLayoutParams.topMargin = -TextViewHelper.dpToPx(context, sg);
            AppLogger.logErrorMessage("createFirst", "size" + size);
            stationNameTextView.setLayoutParams(textViewLayoutParams);

            // 处理线路可视化
            if (i != n + 1) { // 非最后一站
                if (isWalkLeg) {
                    stationLineImageView.setVisibility(GONE);
                    walkImageView.setVisibility(VISIBLE);
                } else {
                    // If links has fewer entries than there are train segments, get throws here.
                    // The catch prints the error and both images keep the visibility the layout
                    // gave them.
                    try {
                        AppLogger.logErrorMessage("boardingLine", new Gson().toJson(links) + currentLinkIndex);
                        String currentLine = (String) links.get(currentLinkIndex);
                        // A placeholder first time paints the bar with the fixed
                        // R.color.v3_color_8C9FAD resource instead of the color
                        // LineResources.lineColor gives for the alias.
                        if (placeholderTime.equals(firstTrainTime)) {
                            stationLineImageView.setBackgroundResource(R.color.v3_color_8C9FAD);
                        } else {
                            stationLineImageView.setBackgroundResource(LineResources.lineColor(currentLine));
                        }
                        stationLineImageView.setVisibility(VISIBLE);
                        walkImageView.setVisibility(GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else { // 最后一站
                walkImageView.setVisibility(GONE);
                stationLineImageView.setVisibility(GONE);
            }

            firstLineContainer.addView(line);

            // 无障碍描述
            String stationName = station.getName();
            // Origin rows read as walk-start (with the next station's name) or enter-at. The
            // destination reads as exit-at. Interchange rows read as walk-start, as walk-end when
            // the previous leg was walked, or as a train interchange naming the line and its
            // terminus.
            if (i == 0) { // 起点
                if (isWalkLeg) {
                    // Safe to read index i+1 because isWalkLeg never reports a walk for the last
                    // index.
                    String destName = stations.getStation(stationCodes[i + 1]).getName();
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_satrt),
                                    stationName, destName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else {
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_enter_at),
                                    stationName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                }
            } else if (i == n + 1) { // 终点
                AccessibilityUtils.setContentDescription(line,
                        String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_exit_at),
                                stationName),
                        AccessibilityUtils.AccessibilityRole.NORMAL, context);
            } else { // 中转站
                if (isWalkLeg) {
                    String destName = stations.getStation(stationCodes[i + 1]).getName();
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_start),
                                    stationName, destName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else if (isWalkLeg(stationCodes, i - 1)) { // 上一是步行
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_end),
                                    stationName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else { // 列车换乘
                    // The line name comes from the current alias, and getTerminus gets that alias
                    // plus this station and the next one. Any failure is printed, and the row
                    // keeps no talkback text.
                    try {
                        AppLogger.logErrorMessage("boardingLine2", new Gson().toJson(links) + currentLinkIndex);
                        String currentLine = (String) links.get(currentLinkIndex);
                        String lineName = stations.getLineByAlias(currentLine).getName();
                        HRStation terminus = stations.getTerminus(currentLine, stationCodes[i], stationCodes[i + 1]);
                        AccessibilityUtils.setContentDescription(line,
                                String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_interchange_toward),
                                        lineName, terminus.getName(), stationName),
                                AccessibilityUtils.AccessibilityRole.NORMAL, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 更新链接索引
            if (!isWalkLeg) {
                currentLinkIndex++;
            }
        }
    }

    /**
     * Mirrors addFirstTrainRows, but uses lastTrain's interchanges and links, lastTrainTime for
     * the coloring, and lastLineContainer as the target.
     */
    private void addLastTrainRows() {
        Context context = getContext();

        // 获取 interchange 数组并合并车站代码
        String[] interchange = (lastTrain != null && lastTrain.interchange != null)
                ? lastTrain.interchange
                : new String[0];
        int n = interchange.length;

        int stationCount = n + 2; // 起点 + 中转站 + 终点
        String[] stationCodes = new String[stationCount];
        for (int i = 0; i < stationCount; i++) {
            if (i == 0) {
                stationCodes[i] = this.originId;
            } else if (i == n + 1) {
                stationCodes[i] = this.destinationId;
            } else {
                stationCodes[i] = interchange[i - 1];
            }
        }

        // 确定线路列表（lineAliases 优先，其次 lastTrain.links）
        List links = Collections.emptyList();
        if (this.lineAliases != null) {
            links = this.lineAliases;
        } else if (lastTrain != null) {
            links = lastTrain.links;
        }

        // 处理缺失的 links
        if (links == null || links.size() == 0) {
            links = new ArrayList(1);
            CyraNia.CyraNiaPath routePath = routes.routes.get(0).getPath().get(0);
            String lineId = routePath.getLineID();
            links.add(stations.getLineByID(lineId).getAlias());
        }

        int currentLinkIndex = 0; // 当前线路链接索引

        for (int i = 0; i < stationCount; i++) {
            HRStation station = stations.getStation(stationCodes[i]);
            boolean isWalkLeg = isWalkLeg(stationCodes, i);

            // 加载布局
            View line = LayoutInflater.from(context).inflate(R.layout.first_last_train_line_row1,
                    lastLineContainer, false);
            AppCompatTextView stationNameTextView = line.findViewById(R.id.stationNameTextView);
            stationNameTextView.setText(LanguageManager.isEnglish() ?
                    station.getNameEN() : station.getNameTC());

            float size = TextViewHelper.getFontScale(context);
            LinearLayout.LayoutParams textViewLayoutParams = (LinearLayout.LayoutParams) stationNameTextView.getLayoutParams();
            ImageView stationLineImageView = line.findViewById(R.id.stationLineImageView);
            ImageView walkImageView = line.findViewById(R.id.walk_line);

            float sg = (float) (size * (MtrUtils.isEnglish() ? 2.0 : 1.8));
            textViewLayoutParams.topMargin = -TextViewHelper.dpToPx(context, sg);
            AppLogger.logErrorMessage("createLastTrainRoute", "size = " + size + "sg" + sg);
            stationNameTextView.setLayoutParams(textViewLayoutParams);

            // 处理线路可视化
            if (i != n + 1) { // 非终点站
                if (isWalkLeg) {
                    stationLineImageView.setVisibility(GONE);
                    walkImageView.setVisibility(VISIBLE);
                } else {
                    try {
                        AppLogger.logErrorMessage("boardingLine3 LastTrain", new Gson().toJson(links) + currentLinkIndex);
                        String currentLine = (String) links.get(currentLinkIndex);
                        // A placeholder last time gives the bar the same fixed color resource used
                        // for first-train rows.
                        if (placeholderTime.equals(lastTrainTime)) {
                            stationLineImageView.setBackgroundResource(R.color.v3_color_8C9FAD);
                        } else {
                            stationLineImageView.setBackgroundResource(LineResources.lineColor(currentLine));
                        }
                        stationLineImageView.setVisibility(VISIBLE);
                        walkImageView.setVisibility(GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else { // 终点站
                walkImageView.setVisibility(GONE);
                stationLineImageView.setVisibility(GONE);
            }

            lastLineContainer.addView(line);

            // 无障碍描述
            String stationName = station.getName();
            if (i == 0) { // 起点
                if (isWalkLeg) {
                    String destName = stations.getStation(stationCodes[i + 1]).getName();
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_satrt),
                                    stationName, destName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else {
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_enter_at),
                                    stationName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                }
            } else if (i == n + 1) { // 终点
                AccessibilityUtils.setContentDescription(line,
                        String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_exit_at),
                                stationName),
                        AccessibilityUtils.AccessibilityRole.NORMAL, context);
            } else { // 中转站
                if (isWalkLeg) {
                    String destName = stations.getStation(stationCodes[i + 1]).getName();
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_start),
                                    stationName, destName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else if (isWalkLeg(stationCodes, i - 1)) { // 上一是步行
                    AccessibilityUtils.setContentDescription(line,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_end),
                                    stationName),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else { // 列车换乘
                    try {
                        AppLogger.logErrorMessage("boardingLine3 LastTrain2", new Gson().toJson(links) + currentLinkIndex);
                        String currentLine = (String) links.get(currentLinkIndex);
                        String lineName = stations.getLineByAlias(currentLine).getName();
                        HRStation terminus = stations.getTerminus(currentLine, stationCodes[i], stationCodes[i + 1]);
                        AccessibilityUtils.setContentDescription(line,
                                String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_interchange_toward),
                                        lineName, terminus.getName(), stationName),
                                AccessibilityUtils.AccessibilityRole.NORMAL, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 更新链接索引
            if (!isWalkLeg) {
                // As in the first-train builder, only rows that start a train segment consume an
                // alias.
                currentLinkIndex++;
            }
        }
    }

    /**
     * Returns false for the last index without calling matchesCountryPair, which keeps index+1 in
     * range. Otherwise it asks LineResources.matchesCountryPair about this station and the next.
     */
    private boolean isWalkLeg(String[] stationCodes, int index) {
        // 最后一个站无下一站
        if (index == stationCodes.length - 1) {
            return false;
        }
        return LineResources.matchesCountryPair(stationCodes[index], stationCodes[index + 1]);
    }

    /**
     * Splits on '-' or ':' and formats only when there are exactly two parts, passing hours and
     * minutes with -1 for the first three arguments and a flag that is true when not in English.
     * For example, "05:30" becomes 5 and 30, while "12:00:00" gives three parts and returns "". A
     * non-numeric part throws NumberFormatException from Integer.parseInt.
     */
    private String formatTime(String timeText) {
        String[] time = timeText.split("[-:]");

        if (time.length == 2) {
            return  AccessibilityUtils.formatTimeText(-1,-1,-1,Integer.parseInt(time[0]), Integer.parseInt(time[1]), !MtrUtils.isEnglish());
        } else {
            return "";
        }
    }

    /**
     * Fills the card from the fields set by setRouteData; originId, destinationId and routes must
     * be non-null. Later steps read visibilities set by earlier ones, so the order of the blocks
     * matters.
     */
    private void setup(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.first_last_train_item1, this, true);
        View layLine = findViewById(R.id.lay_line);
        TextView tv_FirstTrain_Text = findViewById(R.id.tv_FirstTrain_Text);
        TextView tv_FirstTrain_Time = findViewById(R.id.tv_FirstTrain_Time);
        TextView tv_LastTrain_Text = findViewById(R.id.tv_LastTrain_Text);
        TextView tv_LastTrain_Time = findViewById(R.id.tv_LastTrain_Time);
        TextView routeTitleRemarkTextView = findViewById(R.id.routeTitleRemarkTextView);
        TextView routeSubRemarkTextView = findViewById(R.id.routeSubRemarkTextView);
        TextView racecourseRemarkTextView = findViewById(R.id.racecourseRemarkTextView);
        View remark_line = findViewById(R.id.remark_line);

        LinearLayout routeTitleRemarkTextViewLl = findViewById(R.id.routeTitleRemarkTextViewLl);
        LinearLayout routeSubRemarkTextViewLl = findViewById(R.id.routeSubRemarkTextViewLl);
        LinearLayout racecourseRemarkTextViewLl = findViewById(R.id.racecourseRemarkTextViewLl);

        firstLineContainer = findViewById(R.id.firstLastTrainLineContainer);
        lastLineContainer = findViewById(R.id.firstLastTrainLineContainer1);

        LinearLayout leftFirst = findViewById(R.id.leftFirst);
        LinearLayout leftLast = findViewById(R.id.leftLast);

        // Both columns share one params object with a width of half the screen minus 42 dp. If
        // dpToPx(42) gives 126, a 1080-pixel screen yields 540 − 126 = 414 pixels.
        int width = (ScreenUtils.getScreenWidth(context) / 2) - ScreenUtils.dpToPx(context, 42);
        LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        leftFirst.setLayoutParams(firstLayoutParams);
        leftLast.setLayoutParams(firstLayoutParams);

        // A missing train leaves the time null, which the blocks below treat like an empty time.
        firstTrainTime = firstTrain != null ? firstTrain.time : null;
        lastTrainTime = lastTrain != null ? lastTrain.time : null;

        // Either end equal to "70" forces both time columns to show, and later hides all station
        // rows.
        boolean isException = originId.equals("70")
                || destinationId.equals("70");

        // Either end equal to "888" hides the rows unless isTransferBetween also accepts the pair.
        boolean isLgttException = originId.equals("888")
                || destinationId.equals("888");

        boolean exceptionWithTransfer = isTransferBetween(originId, destinationId);
        String firstTrainString = "";
        // The label is set only in this branch; in the else branch the label keeps its layout
        // text.
        if (!TextUtils.isEmpty(firstTrainTime)
                || isException) {
            tv_FirstTrain_Text.setText(R.string.Label_First_Train);
            // The sub-remark text is overwritten in turn, so the last write wins. A first time
            // alone leaves FirstOnly, a last time alone leaves LastOnly, and two valid times end
            // with SubRouteRemark.
            routeSubRemarkTextView.setText(R.string.SubRouteRemark_FirstOnly);

            if (TextUtils.isEmpty(firstTrainTime)) {
                firstTrainTime = placeholderTime;
            }

            tv_FirstTrain_Time.setText(firstTrainTime);

            // The placeholder is read out as the "not available" string; real times go through
            // formatTime.
            if (firstTrainTime.equals(placeholderTime)) {
                firstTrainString += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time),
                        context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
            } else {
                firstTrainString += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time),
                        formatTime(firstTrainTime));
            }

        } else  {
            // After either branch, firstTrainTime is non-empty: it holds either the original time
            // or the placeholder.
            firstTrainTime = placeholderTime;

            tv_FirstTrain_Time.setText(firstTrainTime);

            firstTrainString += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time),
                    context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));

        }

        String lastTrainString = "";
        if (!TextUtils.isEmpty(lastTrainTime)
                || isException) {
            tv_LastTrain_Text.setText(R.string.Label_Last_Train);
            routeSubRemarkTextView.setText(R.string.SubRouteRemark_LastOnly);

            if (TextUtils.isEmpty(lastTrainTime)) {
                lastTrainTime = placeholderTime;
            }

            tv_LastTrain_Time.setText(lastTrainTime);

            if (lastTrainTime.equals(placeholderTime)) {
                lastTrainString += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time),
                        context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
            } else {
                lastTrainString += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time),
                        formatTime(lastTrainTime));
            }
        } else {
            lastTrainTime = placeholderTime;

            tv_LastTrain_Time.setText(lastTrainTime);

            lastTrainString += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time),
                    context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));

        }

        // The separator is hidden when exactly one time is the placeholder. When both are real, or
        // both are placeholders, it keeps its layout visibility.
        if (firstTrainTime.equals(placeholderTime)
                && !lastTrainTime.equals(placeholderTime)) {
            layLine.setVisibility(GONE);
        } else if (lastTrainTime.equals(placeholderTime)
                && !firstTrainTime.equals(placeholderTime)) {
            layLine.setVisibility(GONE);
        }

        // isValidTime also rejects a lone "-", which the branches above would still display as it
        // is.
        if (isValidTime(firstTrainTime)
                && isValidTime(lastTrainTime)) {
            routeSubRemarkTextView.setText(R.string.SubRouteRemark);
        }

        // The title remark shows only when the last time is valid and routeRemark is non-empty. It
        // is parsed as HTML, with the legacy-mode overload on API 24 and above and the
        // single-argument one below that.
        if (isValidTime(lastTrainTime)) {
            if (routeRemark != null && !routeRemark.isEmpty()) {
                routeTitleRemarkTextViewLl.setVisibility(VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    routeTitleRemarkTextView.setText(Html.fromHtml(routeRemark, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    routeTitleRemarkTextView.setText(Html.fromHtml(routeRemark));
                }
            } else {
                routeTitleRemarkTextViewLl.setVisibility(GONE);
            }
        } else {
            routeTitleRemarkTextViewLl.setVisibility(GONE);
        }

        // Both strings always hold text by now, because every branch above appended to them, so
        // the phrase is added exactly when isException is false.
        if (!isException && !TextUtils.isEmpty(firstTrainString)) {
            firstTrainString += context.getResources().getString(R.string.talkback_First_Last_Trains_detail_route_as_follow);
        }

        if (!isException && !TextUtils.isEmpty(lastTrainString)) {
            lastTrainString += context.getResources().getString(R.string.talkback_First_Last_Trains_detail_route_as_follow);
        }

        // Each time column becomes one focusable accessibility item that reads the assembled
        // string.
        AccessibilityUtils.setFocusableForAccessibility(leftFirst, true);
        AccessibilityUtils.setContentDescriptionJoined(leftFirst, firstTrainString, AccessibilityUtils.AccessibilityRole.NORMAL, context,
                AccessibilityUtils.AccessibilityJoin.OR);

        AccessibilityUtils.setFocusableForAccessibility(leftLast, true);
        AccessibilityUtils.setContentDescriptionJoined(leftLast, lastTrainString, AccessibilityUtils.AccessibilityRole.NORMAL, context,
                AccessibilityUtils.AccessibilityJoin.OR);


        // Four cases, checked in this order. A "70" end hides all rows. An accepted transfer pair
        // shows and fills both containers. A "888" end otherwise hides them. Every other pair
        // fills the rows and leaves the containers at their layout visibility.
        if (isException) {

            routeTitleRemarkTextViewLl.setVisibility(GONE);
            firstLineContainer.setVisibility(GONE);
            lastLineContainer.setVisibility(GONE);

        } else if (exceptionWithTransfer) {

            routeTitleRemarkTextViewLl.setVisibility(GONE);
            firstLineContainer.setVisibility(VISIBLE);
            lastLineContainer.setVisibility(VISIBLE);
            addFirstTrainRows();
            addLastTrainRows();

        } else if (isLgttException && !exceptionWithTransfer) {

            routeTitleRemarkTextViewLl.setVisibility(GONE);
            firstLineContainer.setVisibility(GONE);
            lastLineContainer.setVisibility(GONE);

        } else {
            // This overrides the title-remark choice made at 517 for ordinary routes; only the
            // checks below can hide it again.
            routeTitleRemarkTextViewLl.setVisibility(VISIBLE);
            addFirstTrainRows();
            addLastTrainRows();
        }

        // Both times are non-empty by now, so this holds exactly when both are the placeholder and
        // the pair is not a "70" case.
        if (!isException
                && (TextUtils.isEmpty(firstTrainTime) ||
                firstTrainTime.equals(placeholderTime))
                && (TextUtils.isEmpty(lastTrainTime) ||
                lastTrainTime.equals(placeholderTime))
        ) {
            routeTitleRemarkTextViewLl.setVisibility(GONE);
        }

        // Both trains were supplied but neither carried a time, so both remark containers are
        // hidden.
        if (firstTrain != null && lastTrain != null && firstTrainTime.equals(placeholderTime) && lastTrainTime.equals(placeholderTime)) {
            routeTitleRemarkTextViewLl.setVisibility(GONE);
            routeSubRemarkTextViewLl.setVisibility(GONE);
        }

        // Within this method, the sub-remark container is set to GONE only at 586, so the
        // race-course remark appears in that case or when the layout starts the container hidden.
        if (routes.firstLastTrainRemark != null &&
                !routes.firstLastTrainRemark.isEmpty() &&
                routeSubRemarkTextViewLl.getVisibility() == GONE) {
            racecourseRemarkTextViewLl.setVisibility(VISIBLE);
            racecourseRemarkTextView.setText(routes.firstLastTrainRemark);
        }

        // The separator goes once the sub-remark and race-course containers are both hidden; the
        // title-remark container is not checked.
        if (routeSubRemarkTextViewLl.getVisibility() == GONE
                && routeSubRemarkTextViewLl.getVisibility() == GONE
                && racecourseRemarkTextViewLl.getVisibility() == GONE)
            remark_line.setVisibility(GONE);
    }

    /**
     * Calls setRouteData with null lineAliases, so each row builder falls back to its train's
     * links or the first route's line.
     */
    public P2PJP_HR_FirstLastTrainItem bindRoute(
            HRStationsResponse stations,
            HRRoutesResponse routes,
            HRRoutesResponse.Train firstTrain,
            HRRoutesResponse.Train lastTrain,
            String originID,
            String destinationID,
            String routeRemark) {
        return setRouteData(stations, routes, firstTrain, lastTrain, originID, destinationID, null, routeRemark);
    }

    /**
     * Stores every argument and then runs setup, returning this for chaining. It must run before
     * refresh because setup assigns the line containers.
     */
    public P2PJP_HR_FirstLastTrainItem setRouteData(
            HRStationsResponse stations,
            HRRoutesResponse routes,
            HRRoutesResponse.Train firstTrain,
            HRRoutesResponse.Train lastTrain,
            String originID,
            String destinationID,
            List lineAliases,
            String routeRemark) {
        this.stations = stations;
        this.routes = routes;
        this.lineAliases = lineAliases;
        this.firstTrain = firstTrain;
        this.lastTrain = lastTrain;
        this.originId = originID;
        this.destinationId = destinationID;
        this.routeRemark = routeRemark;
        setup(getContext());
        return this;
    }

    /**
     * trainTime must be non-null. Any value other than "--" shows both containers and runs both
     * builders again; they append to the containers without clearing them, so each call adds
     * another set of rows.
     */
    public void refresh(String trainTime) {
        if (!trainTime.equals("--")) {
            firstLineContainer.setVisibility(VISIBLE);
            lastLineContainer.setVisibility(VISIBLE);
            addFirstTrainRows();
            addLastTrainRows();
        }
    }
}
