/*
 * Builds one light-rail interchange route row as a standalone view. The constructor inflates the
 * layout with no parent and caches its children, inflateView fills them, and getView hands the
 * root to the caller to add to a container.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

class P2PJP_LR_InterchangeRouteLineCell {
    private View view;
    private ImageView imageViewLineMarker;
    private TextView textViewPlatform;
    private TextView textViewToStopZh;
    private TextView textViewToStopEn;
    private TextView tv_toPlatformValue;

    @SuppressLint("InflateParams")
    P2PJP_LR_InterchangeRouteLineCell(Context context) {
        // With a null root, the layout's root params are not applied until the caller adds the
        // view to a parent; SuppressLint silences the lint warning about this.
        view = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_route_line, null);
        imageViewLineMarker = view.findViewById(R.id.imageViewLineMarker);
        textViewPlatform = view.findViewById(R.id.textViewPlatform);
        tv_toPlatformValue = view.findViewById(R.id.tv_toPlatformValue);
        textViewToStopEn = view.findViewById(R.id.textViewToStopEn);
        textViewToStopZh = view.findViewById(R.id.textViewToStopZh);
    }

    /**
     * Inflates nothing despite its name; it only fills the cached views. textColor applies to the
     * platform label and both stop names, while the platform value gets platformBg as its
     * background instead; both resource IDs must name drawables.
     */
    void inflateView(String toPlatform, String toStopEn, String toStopZh, int textColor, int platformBg, int lineMarkerRes) {
        tv_toPlatformValue.setText(toPlatform);

        textViewToStopZh.setText(toStopZh);
        textViewToStopEn.setText(toStopEn);

        textViewPlatform.setTextColor(textColor);
        textViewToStopEn.setTextColor(textColor);
        textViewToStopZh.setTextColor(textColor);

        tv_toPlatformValue.setBackgroundResource(platformBg);
        imageViewLineMarker.setImageResource(lineMarkerRes);
    }

    View getView() {
        return view;
    }
}
