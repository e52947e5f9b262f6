/*
 * Builds an interchange box row. The constructor inflates the layout and finds its views. bind
 * sets the line marker, the platform circle's color and number, and the "towards" text in the app
 * language, and addCellView appends child rows into the box's container. A one-time layout
 * listener moves the towards text into a secondary view when it wraps past one line.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;

import app.line.LineResources;

/**
 * Package-private, so only classes in this package can create it.
 */
class InterchangeBoxCell {
    private ImageView lineMarker;
    private LinearLayout lineContainer;
    private TextView toStopTextZh;
    private View rootView;
    private CircleTextView platformCircle;
    private TextView toStopTextSecondary;

    @SuppressLint("InflateParams")
    InterchangeBoxCell(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_box_line_marker1, null);
        lineMarker = (ImageView) rootView.findViewById(R.id.imageViewLineMarker);
        lineContainer = (LinearLayout) rootView.findViewById(R.id.root);
        toStopTextZh = (TextView) rootView.findViewById(R.id.textViewToStopZh);
        toStopTextSecondary = (TextView) rootView.findViewById(R.id.textViewToStopZh1);
        platformCircle = (CircleTextView) rootView.findViewById(R.id.plat);
    }
    /**
     * A new listener is registered on every bind. Each one removes itself at the first global
     * layout, so the wrap is checked once per bind.
     */
    private void observeLineWrap() {
        toStopTextZh.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove the listener to prevent it from being called multiple times
                        toStopTextZh.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = toStopTextZh.getLayout();
                        // layout is null before measurement, and a single line keeps the primary
                        // view.
                        if (layout != null && layout.getLineCount() > 1) {

                            toStopTextZh.setVisibility(View.GONE);           // hide original
                            toStopTextSecondary.setVisibility(View.VISIBLE); // show secondary
                            // The secondary view gets the same text that wrapped.
                            toStopTextSecondary.setText(toStopTextZh.getText()); // show text again in secondary

                        }
                    }
                }
        );
    }

    void bind(String lineNameRes, String toPlatformValue,
              LRStation toStation, String directionNameZH) {
        int imgMarkerRes = LineResources.getLrSmallMarkerDrawable(lineNameRes);

        if (TextUtils.isEmpty(directionNameZH)) {

        }

        // If the station does not resolve, " ? " is shown in either language.
        String toStopNameZH = " ? ";
        String toStopNameEN = " ? ";
        if (toStation != null) {
            // The Chinese text is a fixed prefix plus the TC name; the English text is "to " plus
            // the EN name.
            toStopNameZH = "\u5F80 " + toStation.getNameTC();
            toStopNameEN = "to " + toStation.getNameEN();
        }

        // The listener is added before setText, so the layout pass caused by the new text is
        // observed.
        observeLineWrap();
        toStopTextZh.setText(LanguageManager.isEnglish() ? toStopNameEN:toStopNameZH);

        int colorRes = LineResources.getLrResultColor(lineNameRes);
        // lineNameRes picks both the marker drawable and the color resource, and getColor turns
        // that resource into a color int.
        int platformColor = platformCircle.getContext().getColor(colorRes);
        this.platformCircle.setCircleBackgroundColor(platformColor);
        this.platformCircle.setText(toPlatformValue);

        this.lineMarker.setBackgroundResource(imgMarkerRes);
    }

    /**
     * Child rows go into the view with id root.
     */
    public void addCellView(View v) {
        lineContainer.addView(v);
    }

    View getView() {
        return rootView;
    }
}
