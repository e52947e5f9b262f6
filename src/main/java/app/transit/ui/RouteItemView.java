/*
 * Builds one route card from a CyraNia route by inflating a binding and filling its title, status
 * icon, interchange text and walking time. It also draws a diagram of line bars with station
 * labels under them. The constructor does all the work, in order: it reads message banners and
 * route status to pick the header, then formats the texts. It then either fills the simple
 * start/end layout or builds the segment diagram, and finally registers a one-time layout check
 * that may move the walking time to a wrapped row. Clicks on the root are forwarded with the route
 * to the given listener.
 */
package app.transit.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import d3.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.line.LineResources;

import utilV2.LogUtil2;

import static com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt.dpToPx;
import static com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt.viewDpToPx;

public class RouteItemView {
    private final RouteItemBinding binding;
    public CyraNia route;
    /**
     * Shared by hideWalkingTime for both the walking-time layout and its text, so both hidden
     * views use the same visibility.
     */
    private final int hiddenVisibility = View.GONE;
    private RouteClickListener listener;
    /**
     * Screen width minus 80dp, set in the constructor before any createStationView call. English
     * first and last labels each take half of it.
     */
    private int maxStationWidth = 0;
    /**
     * Base label width in dp. It becomes 60 for English before labels are built, and
     * createStationView also uses it to offset non-English labels.
     */
    private int stationTextWidthDp = 50;
    private boolean walkingTimeShown = true;

    public interface RouteClickListener {
        void onRouteClick(View view, CyraNia route);
    }

    /**
     * title must not be null, since isEmpty is called on it. The view is inflated with
     * attachToRoot false, so the caller must add getView() to a parent itself.
     */
    public RouteItemView(Context context, String title, boolean routeListFragment, ViewGroup viewGroup, CyraNia route, boolean esrtaUI, RouteClickListener listener) {
        this.route = route;
        this.listener = listener;
        binding = RouteItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.leftMargin = dpToPx(context, 24);
        llp.rightMargin = dpToPx(context, 24);
        llp.bottomMargin = dpToPx(context, 16);
        llp.topMargin = dpToPx(context, 4);
        binding.cardLayout.setLayoutParams(llp);
        binding.cardLayout.setPadding(2, 2, 2, 2);

        if (title.isEmpty()) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(title);
        }

        if (!routeListFragment) {
            binding.contentLayout.setBackgroundResource(R.color.white);
        }

        if (route != null) {
            boolean newNews = false;
            boolean specialNews = false;
            boolean coolrun = false;
            // The flags are only ever set to true, so any single message with banner "2" sets
            // newNews, whatever the other messages hold.
            if (route.getMessages() != null && route.getMessages().size() > 0) {
                for (CyraNia.TrafficMessage message : route.getMessages()) {
                    if ("2".equals(message.getBanner())) {
                        newNews = true;
                    } else if ("1".equals(message.getBanner())) {
                        specialNews = true;
                    }
                }
            }
            // newNews outranks a route status or specialNews. In both non-default branches the
            // time row is hidden and the icon is shown instead of the time.
            if (newNews) {
                binding.timeLayout.setVisibility(View.GONE);
                binding.oblaLioIcon.setVisibility(View.VISIBLE);
                binding.oblaLioIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_2);
                binding.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if ((route.routeStatus != null && !route.routeStatus.isEmpty()) || specialNews) {
                coolrun = true;
                binding.titleText.setVisibility(View.GONE);
                binding.timeLayout.setVisibility(View.GONE);
                binding.oblaLioIcon.setVisibility(View.VISIBLE);
                binding.oblaLioIcon.setBackgroundResource(R.drawable.rttp_route_trafficnew_3);
                binding.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                binding.timeLayout.setVisibility(View.VISIBLE);
                binding.timeText.setText(route.getTime());
                binding.oblaLioIcon.setVisibility(View.GONE);
            }

            if (coolrun || newNews) {
                binding.titleText.setVisibility(View.GONE);
            }

            // A count of exactly "1" picks rttp_interchange, any other count picks
            // rttp_interchange_2, and the count string is formatted into the chosen text.
            if (route.hasInterchangeStationNo()) {
                binding.interchangeText.setText(String.format(context.getString("1".equals(
                        route.getInterchangeStationsNo()) ? R.string.rttp_interchange : R.string.rttp_interchange_2),
                        route.getInterchangeStationsNo()));
            } else {
                binding.interchangeText.setText(context.getText(R.string.rttp_no_interchange));
            }


            // Empty, null or "0" walking time hides the row. Any other value shows it through
            // showWalkingTime.
            if (TextUtils.isEmpty(route.getWalkingTime()) || "0".equals(route.getWalkingTime())) {
                hideWalkingTime();
            } else {
                showWalkingTime(context);
            }


            HRStationsResponse stationBaseInfo = Repository.getStationBaseInfo().getHRStationsResponse();
            ViewUtils.setOnClickListener(binding.getRoot(), this::onViewClick);
            // The simple layout uses only the first and last path entries and returns early.
            // Because of that return, the wrapping layout listener below is never registered in
            // this mode.
            if (esrtaUI) {
                binding.simpleRouteLayout.setVisibility(View.VISIBLE);
                binding.lineContainer.setVisibility(View.GONE);
                binding.stationNameContainer.setVisibility(View.GONE);
                binding.startStationText.setText(LanguageManager.isEnglish() ? route.path.get(0).getStationNameEN(stationBaseInfo) : route.path.get(0).getStationNameTC(stationBaseInfo));
                binding.endStationText.setText(LanguageManager.isEnglish() ? route.path.get(route.path.size() - 1).getStationNameEN(stationBaseInfo) : route.path.get(route.path.size() - 1).getStationNameTC(stationBaseInfo));
                return;
            } else if (stationBaseInfo != null) {
                List<CyraNia.CyraNiaPath> list = new ArrayList<>();
                List<CyraNia.CyraNiaPath> paths = route.path;
                if (paths == null) {
                    return;
                }
                // Keeps the first path entry plus each WALKINTERCHANGE or INTERCHANGE entry; each
                // kept entry becomes one bar and one label. For example, entries A, B(plain),
                // C(INTERCHANGE), D give list [A, C]: two bars, and labels A, C and then D from
                // the last entry.
                for (CyraNia.CyraNiaPath path : paths) {
                    if (route.path.indexOf(path) == 0) {
                        list.add(path);
                    } else if (path.getLinkType().equals("WALKINTERCHANGE") || path.getLinkType().equals("INTERCHANGE")) {
                        list.add(path);
                    }
                }
                if (!list.isEmpty()) {
                    LinearLayout.LayoutParams lineItemParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lineItemParams.gravity = Gravity.CENTER_VERTICAL;
                    if (LanguageManager.isEnglish()) {
                        stationTextWidthDp = 60;
                    }
                    DisplayMetrics d = context.getResources().getDisplayMetrics();
                    maxStationWidth = d.widthPixels - dpToPx(context, 80);
                    // Splits the free width evenly among the bars, leaving 124dp plus an 8dp gap
                    // per bar and one extra. At 1080px wide, where dpToPx(context, 8) is 16, three
                    // bars get (1080 - 248 - 4*16) / 3 = 256px each.
                    int lineItemMaxWidth = (d.widthPixels - dpToPx(context, 124) - ((list.size() + 1) * dpToPx(context, 8))) / list.size();
                    int cIndex = 0;
                    for (CyraNia.CyraNiaPath path : list) {
                        Line line = stationBaseInfo.getLineByID(path.getLineID());
                        RouteLineBinding lineBinding = RouteLineBinding.inflate(LayoutInflater.from(context), null, false);

                        lineBinding.segmentLayout.setVisibility(View.VISIBLE);
                        lineBinding.alternateLayout.setVisibility(View.GONE);
                        // A walking interchange shows its own layout, sized to the bar width,
                        // instead of the coloured bar. Its inner walk line is 16dp shorter and 4dp
                        // tall.
                        if (path.getLinkType().equals("WALKINTERCHANGE")) {
                            lineBinding.walkInterchangeLayout.setVisibility(View.VISIBLE);
                            lineBinding.lineBar.setVisibility(View.GONE);
                            LinearLayout.LayoutParams walkingIntLeftParams = new LinearLayout.LayoutParams(
                                    lineItemMaxWidth,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            walkingIntLeftParams.gravity = Gravity.CENTER_VERTICAL;
                            lineBinding.walkInterchangeLayout.setLayoutParams(walkingIntLeftParams);
                            walkingIntLeftParams = new LinearLayout.LayoutParams(
                                    lineItemMaxWidth - dpToPx(context, 16),
                                    dpToPx(context, 4));
                            walkingIntLeftParams.leftMargin = dpToPx(context, 2);
                            walkingIntLeftParams.rightMargin = dpToPx(context, 1);
                            walkingIntLeftParams.gravity = Gravity.CENTER_VERTICAL;
                            lineBinding.walkLine.setLayoutParams(walkingIntLeftParams);
                        } else {
                            // Ordinary segments take the drawable for the line's alias and get a
                            // 4dp bar spanning the full item width.
                            lineBinding.walkInterchangeLayout.setVisibility(View.GONE);
                            lineBinding.lineBar.setBackgroundResource(LineResources.getLineDrawable(line.alias));
                            LinearLayout.LayoutParams middleLineParams = new LinearLayout.LayoutParams(
                                    lineItemMaxWidth,
                                    dpToPx(context, 4));
                            middleLineParams.gravity = Gravity.CENTER_VERTICAL;
                            lineBinding.lineBar.setLayoutParams(middleLineParams);
                            lineBinding.lineBar.setVisibility(View.VISIBLE);
                        }
                        // Bars and labels are added in step to two separate rows, so label
                        // positions depend on the bar widths computed above.
                        binding.lineContainer.addView(lineBinding.getRoot(), lineItemParams);

                        binding.stationNameContainer.addView(createStationView(context, AppUtils.isEnglish() ? path.getStationNameEN(stationBaseInfo) : path.getStationNameTC(stationBaseInfo), lineItemMaxWidth, cIndex == 0, false, cIndex, list.size()));
                        cIndex++;
                    }
                    // The closing label comes from the last path entry, giving one more label than
                    // bars. It is flagged isLast, with cIndex equal to list.size().
                    binding.stationNameContainer.addView(createStationView(context, AppUtils.isEnglish() ? route.path.get(route.path.size() - 1).getStationNameEN(stationBaseInfo) : route.path.get(route.path.size() - 1).getStationNameTC(stationBaseInfo), lineItemMaxWidth, false, true, cIndex, list.size()));
                }

            }
            // Move the walking time to its own row when the estimated time row does not fit
            binding.estimatedTimeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The available width is the screen minus the 24dp card margins on each side,
                    // 16dp on each side and another 4dp.
                    int trafficWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(24 + 24) - AppUtils.dpToPx(16 + 16) - AppUtils.dpToPx(4);
                    View v = binding.estimatedTimeLayout;
                    // measure(0, 0) passes unspecified specs, so the measured width is the
                    // layout's natural width, not the width it was given.
                    v.measure(0, 0);
                    int candidateWidth = v.getMeasuredWidth();
                    LogUtil2.log("layoutEstimatedTime", "expectedWidth = " + trafficWidth + " width = " + candidateWidth);
                    // Only a visible walking-time row is swapped for the wrapped row, so a hidden
                    // walking time stays hidden.
                    if (candidateWidth > trafficWidth && binding.walkingTimeLayout.getVisibility() == View.VISIBLE) {
                        binding.walkingTimeLayout.setVisibility(View.GONE);
                        binding.walkingTimeWrappedLayout.setVisibility(View.VISIBLE);
                    }
                    // Removing itself makes this check run on the first global layout only.
                    binding.estimatedTimeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    public View getView() {
        return binding.getRoot();
    }

    private void hideWalkingTime() {
        binding.walkingTimeLayout.setVisibility(hiddenVisibility);
        binding.walkingTimeText.setVisibility(hiddenVisibility);
        binding.walkingTimeText.setText("");
    }

    /**
     * Returns one label view. Non-English labels have a fixed width and are shifted right to sit
     * under bar ends. English shows text only on the first and last labels, each half of
     * maxStationWidth wide, while middle labels get zero width.
     */
    private View createStationView(Context context, String name, int lineItemMaxWidth, boolean isFirst, boolean isLast, int cIndex, int size) {

        int stationTextWidthPx = dpToPx(context, stationTextWidthDp);
        if (LanguageManager.isEnglish()) {
            stationTextWidthPx = dpToPx(context, 100);
        }
        View cStation = LayoutInflater.from(context).inflate(R.layout.v3_hr_route_name, null);
        TextView v = cStation.findViewById(R.id.station_name);
        LinearLayout.LayoutParams widthParams;
        if (!LanguageManager.isEnglish()) {
            widthParams = new LinearLayout.LayoutParams(stationTextWidthPx,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (!isFirst) {
                // Shifts each later label by the bar width minus (stationTextWidthDp - 8 + cIndex
                // * 0.5) dp. With 50dp and cIndex 2 that is the bar width minus 43dp.
                widthParams.leftMargin = lineItemMaxWidth - viewDpToPx(context, stationTextWidthDp - 8 + cIndex * 0.5f);
            }
            v.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            if (isLast || isFirst) {
                widthParams = new LinearLayout.LayoutParams(maxStationWidth / 2,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (isFirst) {
                    v.setGravity(Gravity.LEFT);
                } else {
                    v.setGravity(Gravity.RIGHT);
                }
            } else {
                widthParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        cStation.setLayoutParams(widthParams);
        if (LanguageManager.isEnglish()) {
            if (isLast || isFirst) {
                v.setText(name);
            }
        } else {
            v.setText(name);
        }
        return cStation;
    }

    /**
     * Fills both the inline text and the wrapped text, so the layout listener can switch rows
     * without reformatting. A value of "1" picks rttp_walking_time3, anything else picks
     * rttp_walking_time4.
     */
    private void showWalkingTime(Context context) {
        binding.walkingTimeLayout.setVisibility(View.VISIBLE);
        binding.walkingTimeText.setVisibility(View.VISIBLE);
        binding.walkingTimeText.setText(String.format(context.getString("1".equals(route.getWalkingTime()) ? R.string.rttp_walking_time3 : R.string.rttp_walking_time4), route.getWalkingTime()));
        binding.walkingTimeWrappedText.setText(String.format(context.getString("1".equals(route.getWalkingTime()) ? R.string.rttp_walking_time3 : R.string.rttp_walking_time4), route.getWalkingTime()));
    }

    /**
     * Passes the current value of the public route field, so a route assigned after construction
     * is what the listener receives.
     */
    private void onViewClick(View it) {
        listener.onRouteClick(it, route);
    }
}
