/*
 * Builds one route summary card from a CyraNia route. The constructor sets the card margins, the
 * label and the background, and picks a status area from the route's messages, routeStatus and
 * time. It fills the info row through addInfoItems and createInfoItem. Unless compact mode is set,
 * it then draws one coloured or walking segment per kept stop and lays station names under them
 * with createStationName, which reads the stationNameWidth and contentWidth fields the constructor
 * sets just before. Card clicks pass the route to the RouteClickListener, and callers take the
 * finished view from getRootView.
 */
package app.cyrania;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.transit.ui.LineResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one route card view from an CyraNia. The view is created detached from parentView, so
 * callers add getRootView() to a container themselves.
 */
public class RouteCard {
    /**
     * Read by onRouteClick and by the add*Item helpers; when it is null the constructor skips all
     * route content and registers no click handler.
     */
    public CyraNia route;
    private RouteClickListener listener;
    private final RouteCardBinding binding;
    private final int goneVisibility = View.GONE;
    /**
     * Width in dp for station names, 50 by default and raised to 60 for English before any name is
     * built; createStationName uses it for the name width and the left-margin offset.
     */
    private int stationNameWidth = 50;
    /**
     * Width in pixels: screen width minus 80dp, set only when the full path is drawn; English
     * start and end names each take half of it.
     */
    private int contentWidth = 0;
    private boolean enabled = true;

    /**
     * The card of the route page: no label for a null pinnedIcon, white background, full line
     * segments, created detached.
     */
    public RouteCard(Context context, String pinnedIcon, CyraNia route, RouteClickListener listener) {
        // A null label becomes an empty string, so the isEmpty check in the main constructor hides
        // the label instead of dereferencing null.
        this(context, pinnedIcon == null ? "" : pinnedIcon, false, null, route, false, listener);
    }

    public RouteCard(Context context, String pinnedIcon, boolean isHidden, ViewGroup parentView, CyraNia route, boolean isCompact, RouteClickListener listener) {
        this.route = route;
        this.listener = listener;
        // With attachToRoot false, parentView only shapes the inflated layout; the card is never
        // added to it.
        binding = RouteCardBinding.inflate(LayoutInflater.from(context), parentView, false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dpToPx(context, 24);
        layoutParams.rightMargin = ScreenUtils.dpToPx(context, 24);
        layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 16);
        layoutParams.topMargin = ScreenUtils.dpToPx(context, 4);
        binding.cardRoot.setLayoutParams(layoutParams);
        // setPadding takes raw pixels, so this is 2px on every side, unlike the dp margins above.
        binding.cardRoot.setPadding(2, 2, 2, 2);

        // Show the label text, or hide it when empty
        if (pinnedIcon.isEmpty()) {
            binding.pinnedLabel.setVisibility(View.GONE);
        } else {
            binding.pinnedLabel.setText(pinnedIcon);
        }

        // If isHidden is false, set a white background for the route card
        if (!isHidden) {
            binding.cardBackground.setBackgroundResource(R.color.white);
        }

        // Only fill in the card when a route is given
        if (this.route != null) {

            // News/Message/Traffic
            boolean hasNews = false;
            boolean hasWarning = false;
            // Every message is scanned: banner "2" sets hasNews and "1" sets hasWarning, while
            // other values, including null, set neither; both flags can end up true.
            if (this.route.getMessages() != null && this.route.getMessages().size() > 0) {
                for (CyraNia.TrafficMessage message : this.route.getMessages()) {
                    if ("2".equals(message.getBanner())) {
                        hasNews = true;
                    } else if ("1".equals(message.getBanner())) {
                        hasWarning = true;
                    }
                }
            }

            boolean hasRouteStatus = false;
            // News takes precedence, then route status or warning, and only a route with none of
            // these shows its time.
            if (hasNews) {
                binding.timeContainer.setVisibility(View.GONE);
                binding.trafficIcon.setVisibility(View.VISIBLE);
                binding.trafficIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_2);
                binding.cardBackground.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                // This check runs only without news, so hasRouteStatus stays false whenever
                // hasNews is true.
                if (this.route.routeStatus != null && !this.route.routeStatus.isEmpty()) {
                    hasRouteStatus = true;
                }

                if (hasRouteStatus || hasWarning) {
                    binding.pinnedLabel.setVisibility(View.GONE);
                    binding.timeContainer.setVisibility(View.GONE);
                    binding.trafficIcon.setVisibility(View.VISIBLE);
                    binding.trafficIcon.setBackgroundResource(R.drawable.rttp_route_trafficnew_3);
                    binding.cardBackground.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    binding.timeContainer.setVisibility(View.VISIBLE);
                    binding.timeText.setText(this.route.getTime()); // Display route time (only shown when there is no traffic issue)
                    binding.trafficIcon.setVisibility(View.GONE);
                }
            }

            // Together with the hide in the warning branch, this leaves the pinned label visible
            // only when the time is shown.
            if (hasRouteStatus || hasNews) {
                binding.pinnedLabel.setVisibility(View.GONE);
            }

            // Add the wait time, walking time and interchange items
            addInfoItems(context, this.route);
            // Station base info supplies the localized names in both compact and full modes.
            HRStationsResponse response = Repository.getStationBaseInfo().getHRStationsResponse();

            // Forward clicks on the card to the listener
            binding.getRoot().setOnClickListener(this::onRouteClick);

            // Compact mode: show only the first and last stations of the route
            if (isCompact) {
                binding.compactStations.setVisibility(View.VISIBLE);
                binding.lineSegments.setVisibility(View.GONE);
                binding.stationNames.setVisibility(View.GONE);
                // Compact mode reads the first and last path entries directly, so the path needs
                // at least one entry here.
                binding.startStationText.setText(LanguageManager.isEnglish() ?
                        this.route.path.get(0).getStationNameEN(response) :
                        this.route.path.get(0).getStationNameTC(response));
                binding.endStationText.setText(LanguageManager.isEnglish() ?
                        this.route.path.get(this.route.path.size() - 1).getStationNameEN(response) :
                        this.route.path.get(this.route.path.size() - 1).getStationNameTC(response));
                // Returning here skips segment drawing, so contentWidth keeps its initial 0.
                return;
            }

            // Keep the first stop and every interchange, then draw one line segment per kept stop
            // Walking interchanges get their own segment style
            if (response == null) return;
            List<CyraNia.CyraNiaPath> filteredPath = new ArrayList<>();
            if (this.route.path == null) return;
            for (CyraNia.CyraNiaPath path : this.route.path) {
                // The entry at position 0 is always kept as the starting stop; later entries are
                // kept only when their link type is WALKINTERCHANGE or INTERCHANGE.
                if (this.route.path.indexOf(path) == 0) {
                    filteredPath.add(path);
                    continue;
                }

                if (path.getLinkType().equals("WALKINTERCHANGE") || path.getLinkType().equals("INTERCHANGE")) {
                    filteredPath.add(path);
                    continue;
                }
            }

            if (!filteredPath.isEmpty()) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lineParams.gravity = Gravity.CENTER_VERTICAL;
                if (LanguageManager.isEnglish()) {
                    stationNameWidth = 60;
                }

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                contentWidth = metrics.widthPixels - ScreenUtils.dpToPx(context, 80);
                // Segment width shares the screen among the kept stops after a fixed 124dp inset
                // and an 8dp gap per stop plus one. Example with widthPixels 1080, where 124dp and
                // 8dp come to 248 and 16 px: 3 kept stops give (1080 - 248 - 4*16) / 3 = 256 px,
                // with integer division dropping any remainder.
                int segmentWidth = (metrics.widthPixels
                        - ScreenUtils.dpToPx(context, 124) - (filteredPath.size() + 1)
                        * ScreenUtils.dpToPx(context, 8)) / filteredPath.size();
                // Counts the segments drawn and is passed as the name position; after the loop it
                // equals filteredPath.size() for the destination name.
                int index = 0;
                for (CyraNia.CyraNiaPath path : filteredPath) {
                    Line line = response.getLineByID(path.getLineID());
                    RouteSegmentBinding segmentBinding = RouteSegmentBinding.inflate(LayoutInflater.from(context), null, false);
                    segmentBinding.lineContainer.setVisibility(View.VISIBLE);
                    segmentBinding.stationMarker.setVisibility(View.GONE);

                    if ("WALKINTERCHANGE".equals(path.getLinkType())) {
                        segmentBinding.walkSegment.setVisibility(View.VISIBLE);
                        segmentBinding.lineBar.setVisibility(View.GONE);
                        LinearLayout.LayoutParams walkingParams = new LinearLayout.LayoutParams(
                                segmentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                        walkingParams.gravity = Gravity.CENTER_VERTICAL;
                        segmentBinding.walkSegment.setLayoutParams(walkingParams);

                        LinearLayout.LayoutParams walkingLineParams = new LinearLayout.LayoutParams(
                                segmentWidth - ScreenUtils.dpToPx(context, 16), ScreenUtils.dpToPx(context, 4));
                        walkingLineParams.leftMargin = ScreenUtils.dpToPx(context, 2);
                        walkingLineParams.rightMargin = ScreenUtils.dpToPx(context, 1);
                        walkingLineParams.gravity = Gravity.CENTER_VERTICAL;
                        segmentBinding.walkLine.setLayoutParams(walkingLineParams);
                    } else {
                        segmentBinding.walkSegment.setVisibility(View.GONE);
                        // Other entries get a 4dp-high bar coloured from the alias of the line
                        // that response.getLineByID finds for the entry.
                        segmentBinding.lineBar.setBackgroundResource(LineResources.lineColor(line.alias));
                        LinearLayout.LayoutParams lineConnectParams = new LinearLayout.LayoutParams(
                                segmentWidth, ScreenUtils.dpToPx(context, 4));
                        lineConnectParams.gravity = Gravity.CENTER_VERTICAL;
                        segmentBinding.lineBar.setLayoutParams(lineConnectParams);
                        segmentBinding.lineBar.setVisibility(View.VISIBLE);
                    }
                    binding.lineSegments.addView(segmentBinding.getRoot(), lineParams);

                    // Display the station name below the corresponding index
                    binding.stationNames.addView(createStationName(
                            context,
                            AppUtils.isEnglish() ? path.getStationNameEN(response) : path.getStationNameTC(response),
                            segmentWidth,
                            index == 0,
                            false,
                            index,
                            filteredPath.size()));
                    index++;
                }
                // The closing name comes from the last entry of the full route.path, not
                // filteredPath, so the destination is shown even when it is not an interchange;
                // stationNames ends up with one more child than lineSegments.
                binding.stationNames.addView(createStationName(
                        context,
                        AppUtils.isEnglish() ? this.route.path.get(this.route.path.size() - 1).getStationNameEN(response) :
                                this.route.path.get(this.route.path.size() - 1).getStationNameTC(response),
                        segmentWidth,
                        false,
                        true,
                        index,
                        filteredPath.size()));
            }
        }
    }

    private void addInterchangeItem(Context context) {
        // An interchange count of exactly "1" selects rttp_interchange, any other count selects
        // rttp_interchange_2, and a route without a count gets rttp_no_interchange.
        String interchangeText = route.hasInterchangeStationNo() ?
                String.format(
                        context.getString("1".equals(route.getInterchangeStationsNo())
                                ? R.string.rttp_interchange
                                : R.string.rttp_interchange_2),
                        route.getInterchangeStationsNo()) :
                context.getText(R.string.rttp_no_interchange).toString();
        // Margin flag 0 keeps the icon size from the item layout.
        View rootView = createInfoItem(context, binding.infoContainer, R.drawable.v3_train_tranlate_icon, interchangeText, 0);
        binding.infoContainer.addView(rootView);
    }

    private void addWaitTimeItem(Context context, String waitTimeText) {
        View rootView = createInfoItem(context, binding.infoContainer, R.drawable.hr_wait_time_icon, waitTimeText, 0);
        binding.infoContainer.addView(rootView);
    }

    private void addWalkingTimeItem(Context context) {
        // A walking time of exactly "1" selects rttp_walking_time3, any other value
        // rttp_walking_time4.
        String distanceText = String.format(
                context.getString("1".equals(route.getWalkingTime())
                        ? R.string.rttp_walking_time3
                        : R.string.rttp_walking_time4),
                route.getWalkingTime());
        // Margin flag 1 gives the walking icon a fixed 8x12dp size with a 4dp left margin.
        View rootView = createInfoItem(context, binding.infoContainer, R.drawable.v3_train_people1, distanceText, 1);
        binding.infoContainer.addView(rootView);
    }

    private void addInfoItems(Context context, CyraNia route) {
        // Walking time only counts when it is non-empty and not "0".
        boolean hasDistanceInfo = !TextUtils.isEmpty(route.getWalkingTime()) && !"0".equals(route.getWalkingTime());
        // Three layouts result: wait, walking and interchange with the divider shown; wait and
        // interchange with the divider hidden; or, with no visible wait time, an optional walking
        // item plus interchange with the divider hidden. The interchange item is always added
        // last.
        if (route.waitingTime != null && route.waitingTime.visible == 1) {
            String waitTimeString = String.format(context.getString(R.string.v3_wait_time2), route.waitingTime.time);
            if (hasDistanceInfo) {
                addWaitTimeItem(context, waitTimeString);
                addWalkingTimeItem(context);
                addInterchangeItem(context);
            } else {
                // The same item addWaitTimeItem builds, added inline so the divider can be hidden
                // after it.
                View rootView = createInfoItem(context, binding.infoContainer, R.drawable.hr_wait_time_icon, waitTimeString, 0);
                binding.infoContainer.addView(rootView);
                binding.infoDivider.setVisibility(View.GONE);
                addInterchangeItem(context);
            }
        } else {
            binding.infoDivider.setVisibility(View.GONE);
            if (hasDistanceInfo) {
                addWalkingTimeItem(context);
            }
            addInterchangeItem(context);
        }
    }

    /**
     * Inflating against parent without attaching gives the item layout params from that container;
     * each caller then adds the item to the same container.
     */
    private View createInfoItem(Context context, ViewGroup parent, int iconResId, String text, int margin) {
        View item = LayoutInflater.from(context).inflate(
                R.layout.hr_flex_box_item, parent, false);

        ImageView icon = item.findViewById(R.id.icon);
        TextView textView = item.findViewById(R.id.text_data);

        icon.setBackgroundResource(iconResId);
        textView.setText(text);

        // Only the value 1 changes the icon size; any other value keeps the layout default.
        if (margin == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppUtils.dpToPx(8), AppUtils.dpToPx(12));
            layoutParams.leftMargin = AppUtils.dpToPx(4);
            icon.setLayoutParams(layoutParams);
        }

        // The cast relies on the params generated by the parent at inflate time; every item gets
        // an 8dp top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        params.topMargin = AppUtils.dpToPx(8);
        item.setLayoutParams(params);

        return item;
    }

    /**
     * The listener is called before the analytics click is recorded.
     */
    private void onRouteClick(View view) {
        listener.onRouteSelected(view, route);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Outside English, each name has a fixed stationNameWidth and, except the start, a left margin
     * of segmentWidth minus (stationNameWidth - 8 + 0.5 * position) dp; with width 50 at position
     * 2 that subtracts 43dp, which pulls later names slightly further left. In English only the
     * start and end names get text, each half of contentWidth aligned left or right, while middle
     * names get zero width and no text.
     */
    private View createStationName(Context context, String stationName, int segmentWidth, boolean isStart, boolean isEnd, int position, int totalPositions) {
        int stationWidth = ScreenUtils.dpToPx(context, stationNameWidth);

        if (LanguageManager.isEnglish()) {
            stationWidth = ScreenUtils.dpToPx(context, 120);
        }
        View item = LayoutInflater.from(context).inflate(
                R.layout.v3_hr_route_name, null);
        TextView textView = item.findViewById(R.id.station_name);

        LinearLayout.LayoutParams layoutParams;

        if (!LanguageManager.isEnglish()) {
            layoutParams = new LinearLayout.LayoutParams(stationWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (!isStart) {
                layoutParams.leftMargin = segmentWidth - ScreenUtils
                        .dpToPx(context, (stationNameWidth - 8 + 0.5f * position));
            }
            textView.setGravity(Gravity.CENTER);
        } else {
            if (isEnd || isStart) {
                layoutParams = new LinearLayout.LayoutParams(contentWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);

                if (isStart) {
                    textView.setGravity(Gravity.LEFT);
                } else {
                    textView.setGravity(Gravity.RIGHT);
                }
            } else {
                layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }

        item.setLayoutParams(layoutParams);
        if (LanguageManager.isEnglish()) {
            if (isEnd || isStart) textView.setText(stationName);
        } else {
            textView.setText(stationName);
        }

        return item;
    }

    public View getRootView() {
        return binding.getRoot();
    }

    /**
     * Receives the clicked card view together with the route it was built from.
     */
    public interface RouteClickListener {
        void onRouteSelected(View v, CyraNia info);
    }
}
