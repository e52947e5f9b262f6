/*
 * Builds one interchange route row. The constructor inflates the layout and finds its views, and
 * bind fills the platform circle, the towards text in the current language and the line marker.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;

class InterchangeRouteCell {
    private ImageView lineMarker;
    private TextView toStopText;
    private View rootView;
    private CircleTextView platformCircle;
    private TextView platformText;


    @SuppressLint("InflateParams")
    InterchangeRouteCell(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_route_line1, null);
        lineMarker = (ImageView) rootView.findViewById(R.id.imageViewLineMarker);
        platformText = (TextView) rootView.findViewById(R.id.textViewPlatform);
        platformCircle = (CircleTextView) rootView.findViewById(R.id.tv_toPlatformValue);
        toStopText = (TextView) rootView.findViewById(R.id.textViewToStopZh);
    }

    /**
     * Both stop names arrive already formatted, and only the one for the current language is
     * shown.
     */
    void bind(String toPlatformValue,
              String toStopNameEN, String toStopNameZH,
              int colorRes, int platformColor, int imgMarkerRes) {

        this.platformCircle.setText(toPlatformValue);


        if (LanguageManager.isEnglish()) {
            toStopText.setText(toStopNameEN);
        } else {
            toStopText.setText(toStopNameZH);
        }
        // platformColor is a color resource id, turned here into the circle's fill color.
        int targetColor = this.platformCircle.getContext().getColor(platformColor);
        this.platformCircle.setCircleBackgroundColor(targetColor);
        // Removes the font's extra top and bottom padding from the platform number.
        this.platformCircle.setIncludeFontPadding(false);
        this.lineMarker.setBackgroundResource(imgMarkerRes);
    }

    View getView() {
        return rootView;
    }
}
