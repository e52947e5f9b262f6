/*
 * Builds a row for an intermediate station: its name in the current language, with vertical
 * colored segments above and below it, one per line ID in each list. addLineSegment sizes and
 * spaces each segment by how many share its container. Callers get the row through getView.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;

import java.util.List;

import app.line.LineResources;

@SuppressLint("InflateParams")
public class MidwayStationCell {
    private Context context;
    private View rootView;

    /**
     * Both lists must be non-null. An empty list leaves its container empty.
     */
    public MidwayStationCell(Context context, LRStation station, List<String> topLineList, List<String> bottomLineList) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_midway_station1, null);

        LinearLayout layoutTopLine = rootView.findViewById(R.id.layoutTopLine);
        LinearLayout layoutBottomLine = rootView.findViewById(R.id.layoutBottomLine);
        TextView miniStation = rootView.findViewById(R.id.tv_StationName_Zh);
        miniStation.setText(LanguageManager.isEnglish()  ? station.getNameEN():station.getNameTC());
        // Clears any views the layout itself placed in the two containers.
        layoutTopLine.removeAllViews();
        layoutBottomLine.removeAllViews();

        for (int i = 0; i < bottomLineList.size(); i++) {
            int lineColor = LineResources.getLrResultColor(bottomLineList.get(i));
            addLineSegment(layoutBottomLine, lineColor, i, bottomLineList.size());
        }

        for (int i = 0; i < topLineList.size(); i++) {
            int lineColor = LineResources.getLrResultColor(topLineList.get(i));
            addLineSegment(layoutTopLine, lineColor, i, topLineList.size());
        }
    }

    /**
     * A lone segment uses the wider dimension; several segments use the narrower one, and all but
     * the last get a right margin. With 3 lines, segments 0 and 1 get the margin and segment 2
     * gets 0.
     */
    private void addLineSegment(LinearLayout container, int colorRes, int index, int total) {
        int lineWidth = context.getResources().getDimensionPixelSize(
                total == 1 ? R.dimen.draw_max_line_color : R.dimen.draw_line_color);

        View segment = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = (total == 1 || index == total - 1)
                ? 0
                : context.getResources().getDimensionPixelSize(R.dimen.draw_margin_line_color);

        // colorRes is a resource id, applied as the segment's background.
        segment.setBackgroundResource(colorRes);
        container.addView(segment, layoutParams);
    }

    public View getView() {
        return rootView;
    }
}
