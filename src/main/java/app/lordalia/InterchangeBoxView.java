/*
 * Builds one inflated row that shows a light-rail line marker, a destination in Chinese and
 * English, and an optional notice line. A caller constructs it with a Context, calls bind to fill
 * it, then attaches getRoot to a parent. RouteStationView.addStopView does this once per path
 * step.
 */
package app.lordalia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;

import app.line.LineResources;

class InterchangeBoxView {

    private ImageView lineMarker;
    private TextView stopZhText, stopEnText, noticeText;
    private View root;

    @SuppressLint("InflateParams")
    InterchangeBoxView(@NonNull Context context) {
        root =
                LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_interchange_box_line_marker, null);
        lineMarker = root.findViewById(R.id.imageViewLineMarker);
        stopZhText = root.findViewById(R.id.textViewToStopZh);
        stopEnText = root.findViewById(R.id.textViewToStopEn);
        noticeText = root.findViewById(R.id.textViewNotice);
    }

    /**
     * The marker image comes from the line id through LineResources. The destination texts are
     * prefixed with "往 " and "to ".
     */
    void bind(String lineId, LRStation station, String notice) {
        int lineMarkerRes = LineResources.getLrSmallMarkerDrawable(lineId);
        // A null or empty notice hides the notice line with GONE, so it takes no space in the row.
        // Any other text is shown.
        boolean isBlank = TextUtils.isEmpty(notice);
        // These placeholders stay when station is null, so the row still renders with " ? " in
        // both languages instead of failing.
        String zhTo = " ? ";
        String enTo = " ? ";
        if (station != null) {
            zhTo = "往 " + station.getNameTC();
            enTo = "to " + station.getNameEN();
        }
        stopZhText.setText(zhTo);
        stopEnText.setText(enTo);
        noticeText.setText(notice);
        noticeText.setVisibility(isBlank ? View.GONE : View.VISIBLE);
        lineMarker.setImageResource(lineMarkerRes);
    }

    View getRoot() {
        return root;
    }
}
