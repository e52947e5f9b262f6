package app.cyrania;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

/**
 * Views of one route card (layout route_card): the pinned label, the travel time or traffic icon,
 * the line segments with the station names under them (or only the first and last station in
 * compact mode) and the row of wait, walking and interchange items.
 */
public class RouteCardBinding {
    @NonNull
    private final View root;
    public final LinearLayout cardRoot;
    public final View cardBackground;
    public final TextView pinnedLabel;
    public final View timeContainer;
    public final TextView timeText;
    public final ImageView trafficIcon;
    public final View compactStations;
    public final TextView startStationText;
    public final TextView endStationText;
    public final LinearLayout lineSegments;
    public final LinearLayout stationNames;
    public final LinearLayout infoContainer;
    public final View infoDivider;

    private RouteCardBinding(@NonNull View root) {
        this.root = root;
        cardRoot = (LinearLayout) root;
        cardBackground = root.findViewById(R.id.route_card_background);
        pinnedLabel = root.findViewById(R.id.route_card_pinned_label);
        timeContainer = root.findViewById(R.id.route_card_time_container);
        timeText = root.findViewById(R.id.route_card_time);
        trafficIcon = root.findViewById(R.id.route_card_traffic_icon);
        compactStations = root.findViewById(R.id.route_card_compact_stations);
        startStationText = root.findViewById(R.id.route_card_start_station);
        endStationText = root.findViewById(R.id.route_card_end_station);
        lineSegments = root.findViewById(R.id.route_card_line_segments);
        stationNames = root.findViewById(R.id.route_card_station_names);
        infoContainer = root.findViewById(R.id.route_card_info_container);
        infoDivider = root.findViewById(R.id.route_card_info_divider);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RouteCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.route_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RouteCardBinding(view);
    }
}
