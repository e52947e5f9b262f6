/*
 * Inflates one interchange row that shows a line marker, a platform badge and a destination in two
 * languages. RouteStationView.addLineView creates one row per path step, resolves the line's
 * resources, calls bind with them, then adds getRoot to the interchange layout.
 */
package app.lordalia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenbetec.mtrmobile.R;

class InterchangeLineView {
    private TextView platformText;
    private TextView toPlatformText;
    private TextView toStopEnText;
    private TextView toStopZhText;
    private ImageView lineMarker;
    private View root;

    @SuppressLint("InflateParams")
    InterchangeLineView(@NonNull Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_route_line, null);
        lineMarker = root.findViewById(R.id.imageViewLineMarker);
        platformText = root.findViewById(R.id.textViewPlatform);
        toPlatformText = root.findViewById(R.id.tv_toPlatformValue);
        toStopEnText = root.findViewById(R.id.textViewToStopEn);
        toStopZhText = root.findViewById(R.id.textViewToStopZh);
    }

    /**
     * textColorHex must be a resolved color value, not a resource id. inter is a drawable id used
     * as the platform badge background, and lineMarkerRes is the marker image id.
     */
    void bind(String platform, String toStopStationEn, String toStopStationZh,
              int textColorHex, int inter, int lineMarkerRes) {
        toPlatformText.setText(platform);
        toStopZhText.setText(toStopStationZh);
        toStopEnText.setText(toStopStationEn);
        // The platform label takes the line color, but its text comes from the layout. Only the
        // badge value next to it receives platform.
        platformText.setTextColor(textColorHex);
        toStopEnText.setTextColor(textColorHex);
        toStopZhText.setTextColor(textColorHex);
        toPlatformText.setBackgroundResource(inter);
        lineMarker.setImageResource(lineMarkerRes);
    }

    View getRoot() {
        return root;
    }
}
