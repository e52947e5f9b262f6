/*
 * Builds one light-rail route row as a detached view showing a line marker looked up from the line
 * alias, destination names in two languages and an optional notice. The caller constructs it,
 * calls inflateView with the data, and then adds getView's root to a container.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;

class P2PJP_LR_RouteLineCell {
    private View view;
    private ImageView imageViewLineMarker;
    private TextView textViewToStopZh;
    private TextView textViewToStopEn;
    private TextView textViewNotice;

    @SuppressLint("InflateParams")
    P2PJP_LR_RouteLineCell(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_box_line_marker, null);
        imageViewLineMarker = view.findViewById(R.id.imageViewLineMarker);
        textViewToStopZh = view.findViewById(R.id.textViewToStopZh);
        textViewToStopEn = view.findViewById(R.id.textViewToStopEn);
        textViewNotice = view.findViewById(R.id.textViewNotice);
        // Writes a verbose log entry each time a row is constructed.
        Log.v("P2PJP_Cell", "LR_RouteLineCell");
    }

    void inflateView(String lineAlias, LRStation station, String lineNotice) {
        int lineMarkerImgResId = P2PJP_LineInfo.getLRLineMarker(lineAlias);
        // TextUtils.isEmpty treats null as empty, so a null or empty notice hides the notice view.
        boolean showNotice = !TextUtils.isEmpty(lineNotice);

        // A null station shows " ? " on both lines; otherwise each name gets its language's
        // prefix, so an English name "X" becomes "to X".
        String toStopZh = station != null ? "往 " + station.getNameTC() : " ? ";
        String toStopEn = station != null ? "to " + station.getNameEN() : " ? ";

        textViewToStopZh.setText(toStopZh);
        textViewToStopEn.setText(toStopEn);
        textViewNotice.setText(lineNotice);
        textViewNotice.setVisibility(showNotice ? View.VISIBLE : View.GONE);

        imageViewLineMarker.setImageResource(lineMarkerImgResId);
    }

    View getView() {
        return view;
    }
}
