/*
 * Builds a card that draws a train journey as a horizontal row of line segments with station
 * labels beneath. The constructor resolves the start station, each interchange id and the end
 * station through the repository's station list, then walks that list once. Each station but the
 * last adds a segment, coloured from the train's links or drawn dotted for a connecting pair, and
 * each station adds a label sized from the same per-segment width. English and non-English labels
 * are laid out differently, and a tap on the card is reported to the listener with a null route.
 */
package app.transit.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationCodeMapper;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import app.line.LineResources;
import views.ViewUtils;

public class RouteStationsView {

    public HRRoutesResponse.Train train;
    private OnStationClickListener listener;
    private final RttpLastTrainRouteBinding binding;
    private final int hiddenVisibility = View.GONE;
    /**
     * Label width in dp for non-English labels; the constructor raises it to 60 when the language
     * is English.
     */
    private int labelWidth = 50;

    /**
     * Screen width minus 88dp of margins; it is set in the constructor and is the width base for
     * English end labels.
     */
    private int totalWidth = 0;

    public interface OnStationClickListener {
        void onStationClick(View view, CyraNia route);
    }

    private boolean expanded = true;

    public RouteStationsView(Context ctx, ViewGroup parent, String startStationId, String endStationId, HRRoutesResponse.Train train, OnStationClickListener listener) {
        super();
        this.train = train;
        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        binding = RttpLastTrainRouteBinding.inflate(inflater, parent, false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayExtensionsKt.dpToPx(ctx, 24);
        layoutParams.rightMargin = DisplayExtensionsKt.dpToPx(ctx, 24);
        layoutParams.bottomMargin = DisplayExtensionsKt.dpToPx(ctx, 16);
        layoutParams.topMargin = DisplayExtensionsKt.dpToPx(ctx, 4);
        binding.getRoot().setLayoutParams(layoutParams);

        // When train is null the card keeps only its inflated layout: no tip, no stations and no
        // click handling.
        if (this.train != null) binding.lastTrainTip.setText(this.train.remark);

        if (this.train != null) {
            HRStationsResponse allStations = Repository.getStationBaseInfo().getHRStationsResponse(); // all system stations
            HRStation startStation = allStations.getStation(startStationId);
            HRStation currentStation = allStations.getStation(endStationId);

            List<HRStation> routeStations = new ArrayList<>();
            routeStations.add(startStation);

            // A null interchange list or a failing lookup ends the loop early, but the stations
            // already added stay and the end station is still appended, so the list always holds
            // at least two entries.
            try {
                for (String stationsId : train.interchange) {
                    HRStation hrStation = allStations.getStation(stationsId);
                    routeStations.add(hrStation);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            routeStations.add(currentStation);

            if (!routeStations.isEmpty()) {

                // station line
                var lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lineLayoutParams.gravity = Gravity.CENTER_VERTICAL;

                if (LanguageManager.isEnglish()) {
                    labelWidth = 60;
                }

                DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
                double allroutewidth = displayMetrics.widthPixels - DisplayExtensionsKt.dpToPx(ctx, 24 + 24 + 72 + 12); // width available for the route lines
                totalWidth = displayMetrics.widthPixels - DisplayExtensionsKt.dpToPx(ctx, 24 + 24 + 40); // total width
                // Example: on a 1080px screen where dpToPx(132) is 396 and dpToPx(8) is 24, three
                // stations give (684 - 72) / 2 = 306px per segment. The list always has at least
                // two entries, so the divisor is never zero.
                int stationRouteWidth = (int) ((allroutewidth - routeStations.size() * DisplayExtensionsKt.dpToPx(ctx, 8)) / (routeStations.size() - 1)); // line item width

                // linkIndex advances only for solid segments, so train.links holds one line code
                // per solid segment. With stations A, B, C, D and B–C a connecting pair, A–B takes
                // links[0] and C–D takes links[1].
                int linkIndex = 0;
                int stationIndex = 0;
                for (HRStation station : routeStations) {

                    // The last station has no following station, so it adds a label but no
                    // segment.
                    if (stationIndex != routeStations.size() - 1) {
                        RouteLineBinding lineBinding = RouteLineBinding.inflate(LayoutInflater.from(ctx), null, false);
                        lineBinding.fullLineView.setVisibility(View.VISIBLE);
                        lineBinding.halfLineView.setVisibility(View.GONE);

                        if (StationCodeMapper.isConnectingPair(routeStations.get(stationIndex).getID(), routeStations.get(stationIndex + 1).getID())) {

                            lineBinding.dotLineLayout.setVisibility(View.VISIBLE);
                            lineBinding.lineIcon.setVisibility(View.GONE);

                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(stationRouteWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                            lineBinding.dotLineLayout.setLayoutParams(layoutParams1);

                            LinearLayout.LayoutParams downLineParams = new LinearLayout.LayoutParams(stationRouteWidth - DisplayExtensionsKt.dpToPx(ctx, 16), DisplayExtensionsKt.dpToPx(ctx, 4));
                            downLineParams.leftMargin = DisplayExtensionsKt.dpToPx(ctx, 2);
                            downLineParams.rightMargin = DisplayExtensionsKt.dpToPx(ctx, 1);
                            downLineParams.gravity = Gravity.CENTER_VERTICAL;

                            lineBinding.downLine.setLayoutParams(downLineParams);
                        } else {

                            lineBinding.dotLineLayout.setVisibility(View.GONE);
                            lineBinding.lineIcon.setVisibility(View.VISIBLE);

                            // If links has no entry at linkIndex, get throws; the exception is
                            // caught and the segment keeps its layout background.
                            try {
                                String lineCode = train.links.get(linkIndex);
                                int color = LineResources.getLineColor(lineCode);
                                lineBinding.lineIcon.setBackgroundResource(color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(stationRouteWidth, DisplayExtensionsKt.dpToPx(ctx, 4));
                            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                            lineBinding.lineIcon.setLayoutParams(layoutParams1);

                            linkIndex++;
                        }

                        binding.displayRouteLayout.addView(lineBinding.getRoot(), lineLayoutParams);
                    }

                    String stationName = station.getNameTC();
                    if (AppUtils.isEnglish()) {
                        stationName = station.getNameEN();
                    }

                    // Every loop label passes lastStation as false; the right-aligned end label
                    // comes from the separate call after the loop.
                    binding.stationNameLayout.addView(createStationName(ctx, stationName, stationRouteWidth, stationIndex == 0, false, stationIndex, routeStations.size()));

                    stationIndex++;
                }

                String currentStationName = currentStation.getNameTC();
                if (AppUtils.isEnglish()) {
                    currentStationName = currentStation.getNameEN();
                }

                binding.stationNameLayout.addView(createStationName(ctx, currentStationName, stationRouteWidth, false, true, stationIndex, routeStations.size()));
            }

            ViewUtils.setClickListener(binding.getRoot(), this::onRootClick);
        }
    }

    /**
     * Builds one station label. Outside English, each label is labelWidth dp wide and centred, and
     * every label after the first gets a left margin of the segment width less an amount that
     * grows with position. In English only the first and last labels get text, each taking half of
     * totalWidth, while middle labels are zero width.
     */
    private View createStationName(Context ctx, String stationName, int stationRouteWidth, boolean firstStation, boolean lastStation, int stationPos, int stationSize) {

        int stationLabelWidth = DisplayExtensionsKt.dpToPx(ctx, labelWidth);

        if (LanguageManager.isEnglish()) {
            stationLabelWidth = DisplayExtensionsKt.dpToPx(ctx, 100);
        }

        View view = LayoutInflater.from(ctx).inflate(R.layout.v3_hr_route_name, null);
        TextView stationNameView = view.findViewById(R.id.station_name);

        LinearLayout.LayoutParams layoutParams;

        if (!LanguageManager.isEnglish()) {

            layoutParams = new LinearLayout.LayoutParams(stationLabelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (!firstStation) {
                // With labelWidth 50 and stationPos 2, the margin is stationRouteWidth minus
                // dpToPx(43), so each later label sits half a dp further left than the one before.
                layoutParams.leftMargin = stationRouteWidth - DisplayExtensionsKt.dpToPx(ctx, labelWidth - 8 + stationPos * 0.5f);
            }

            stationNameView.setGravity(Gravity.CENTER);

        } else {

            if (lastStation || firstStation) {
                // End labels take half of totalWidth each, aligned left for the start and right
                // for the end, so together they span the row.
                layoutParams = new LinearLayout.LayoutParams(totalWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);

                if (firstStation) {
                    stationNameView.setGravity(Gravity.LEFT);
                } else {
                    stationNameView.setGravity(Gravity.RIGHT);
                }
            } else {
                // Middle stations in English are zero width and get no text, so only the end names
                // show.
                layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }

        view.setLayoutParams(layoutParams);

        if (LanguageManager.isEnglish()) {
            if (lastStation || firstStation) {
                stationNameView.setText(stationName);
            }
        } else {
            stationNameView.setText(stationName);
        }

        return view;
    }

    private void onRootClick(View view) {
        // The route argument is always null; the listener learns only which view was tapped.
        listener.onStationClick(view, null);
    }

    public View getRoot() {
        return binding.getRoot();
    }
}
