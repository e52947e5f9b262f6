package app.cyrania;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

/**
 * Views of one segment of a route card (layout route_card_segment): a coloured line bar, or for a
 * walking interchange a walking line, and the station marker.
 */
public class RouteSegmentBinding {
    @NonNull
    private final View root;
    public final LinearLayout lineContainer;
    public final View stationMarker;
    public final View lineBar;
    public final LinearLayout walkSegment;
    public final View walkLine;

    private RouteSegmentBinding(@NonNull View root) {
        this.root = root;
        lineContainer = (LinearLayout) root;
        stationMarker = root.findViewById(R.id.route_segment_marker);
        lineBar = root.findViewById(R.id.route_segment_line);
        walkSegment = root.findViewById(R.id.route_segment_walk);
        walkLine = root.findViewById(R.id.route_segment_walk_line);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RouteSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.route_card_segment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RouteSegmentBinding(view);
    }
}
