/*
 * Builds the row for a station the route passes through: its names in two languages, plus vertical
 * line strips above and below the station point. All the work happens in the constructor, which
 * inflates the layout, sets the names and draws one colored strip per line id in each list.
 * getRoot then returns the finished view. The strip drawing is the same as
 * RouteStationView.addLineSegment, so a change to one should be matched in the other.
 */
package app.lordalia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;

import app.line.LineResources;

import java.util.List;

@SuppressLint("InflateParams")
public class MidwayStationView {

    private View root;
    private Context context;

    /**
     * station, topLines and bottomLines must be non-null. An empty list leaves that side with no
     * strips.
     */
    public MidwayStationView(Context ctx, LRStation station, List<String> topLines, List<String> bottomLines) {
        this.context = ctx;

        root = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_midway_station, null);

        LinearLayout topLine = root.findViewById(R.id.layoutTopLine);
        LinearLayout bottomLine = root.findViewById(R.id.layoutBottomLine);
        TextView STationNameZh = root.findViewById(R.id.tv_StationName_Zh);
        TextView STationNameEn = root.findViewById(R.id.tv_StationName_En);

        STationNameZh.setText(station.getNameTC());
        STationNameEn.setText(station.getNameEN());
        // The containers are cleared first, so any children from the layout do not sit beside the
        // generated strips.
        topLine.removeAllViews();
        bottomLine.removeAllViews();
        // Each line adds a black edge and then a colored strip. Only the last line also gets a
        // closing black edge. Two lines therefore give black, color, black, color, black.
        for (int j = 0; j < bottomLines.size(); j++) {
            int color = LineResources.getLrResultColor(bottomLines.get(j));
            boolean isEnd = (j == bottomLines.size() - 1);
            addLineSegment(bottomLine, color, isEnd);
        }

        for (int j = 0; j < topLines.size(); j++) {
            int color = LineResources.getLrResultColor(topLines.get(j));
            boolean isEnd = (j == topLines.size() - 1);
            addLineSegment(topLine, color, isEnd);
        }
    }

    /**
     * Both widths are read from dimension resources on each call. Each strip matches the parent's
     * height, so it spans the row.
     */
    private void addLineSegment(LinearLayout lineX, int lineColor, boolean isEnd) {
        int drawBlackHexWidth = context.getResources().getDimensionPixelSize(R.dimen.draw_line_black);
        int drawColorHexWidth = context.getResources().getDimensionPixelSize(R.dimen.draw_line_color);

        View drawLineBlack = new View(context);
        LinearLayout.LayoutParams drawLayoutParams0 =
                new LinearLayout.LayoutParams(drawBlackHexWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        drawLineBlack.setBackgroundResource(R.color.black);
        lineX.addView(drawLineBlack, drawLayoutParams0);

        View drawpLineColor = new View(context);
        LinearLayout.LayoutParams drawLayoutParams1 =
                new LinearLayout.LayoutParams(drawColorHexWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        drawpLineColor.setBackgroundResource(lineColor);
        lineX.addView(drawpLineColor, drawLayoutParams1);

        // The closing edge reuses drawLayoutParams0, so it has the same width as the leading black
        // edges.
        if (isEnd) {
            drawLineBlack = new View(context);
            drawLineBlack.setBackgroundResource(R.color.black);
            lineX.addView(drawLineBlack, drawLayoutParams0);
        }
    }

    public View getRoot() {
        return root;
    }
}
