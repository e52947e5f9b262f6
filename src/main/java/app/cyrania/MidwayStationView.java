/*
 * Builds the row for one intermediate light-rail station: the station name in English or
 * Traditional Chinese, plus two strips of coloured bars above and below it. Each strip gets one
 * bar per line id in its list. The width of each bar and the gap between bars depend on how many
 * bars the strip has.
 */
package app.cyrania;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;

import app.transit.ui.LineResources;

import java.util.List;

public class MidwayStationView {
    private View rootView;
    private Context context;

    public MidwayStationView(Context context, LRStation station, List<String> topColorLines,List<String> bottomColorLines) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_route_lr_midway_station1, null);
        LinearLayout topLine = (LinearLayout) rootView.findViewById(R.id.layoutTopLine);
        LinearLayout bottomLine = (LinearLayout) rootView.findViewById(R.id.layoutBottomLine);
        TextView tvStationName = (TextView) rootView.findViewById(R.id.tv_StationName_Zh);
        String stationName = LanguageManager.isEnglish() ? station.getNameEN() : station.getNameTC();
        tvStationName.setText(stationName);
        topLine.removeAllViews();
        // Both strips are cleared before any bars are added, so only the bars built here appear.
        bottomLine.removeAllViews();

        // An empty list leaves that strip with no bars.
        for (int i = 0; i < bottomColorLines.size(); i++) {
            addLineSegment(bottomLine, LineResources.lrlResultLineColor(bottomColorLines.get(i)), i, bottomColorLines.size());
        }
        for (int i = 0; i < topColorLines.size(); i++) {
            addLineSegment(topLine, LineResources.lrlResultLineColor(topColorLines.get(i)), i, topColorLines.size());
        }
    }

    /**
     * A strip with one bar uses the draw_max_line_color width, and a strip with several bars uses
     * draw_line_color. Each bar fills the strip's height.
     */
    private void addLineSegment(LinearLayout container, int colorResId, int index, int total) {
        int width = context.getResources().getDimensionPixelSize(
                total == 1 ? R.dimen.draw_max_line_color : R.dimen.draw_line_color
        );
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Every bar except the last gets the draw_margin_line_color right margin. For example,
        // with three lines, bars 0 and 1 get the gap and bar 2 gets 0.
        if (total != 1 && index != total - 1) {
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.draw_margin_line_color);
        } else {
            params.rightMargin = 0;
        }
        view.setBackgroundResource(colorResId);
        container.addView(view, params);
    }

    public View getView() {
        return rootView;
    }
}
