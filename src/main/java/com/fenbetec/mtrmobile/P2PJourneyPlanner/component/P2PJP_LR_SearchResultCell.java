/*
 * Builds one light rail midway-station row: it inflates a layout, fills the Chinese and English
 * station names, and draws a strip of vertical line bars above and below the station marker from
 * two lists of line IDs. Each line ID becomes a black bar followed by a coloured bar, and the last
 * one also gets a closing black bar. All of the work happens in the constructor, so getView
 * returns a finished view.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;

import java.util.List;

@SuppressLint("InflateParams")
public class P2PJP_LR_SearchResultCell {

    private static final String TAG = "P2PJP_SearchResultCell";

    private View view;
    private Context mContext;

    public P2PJP_LR_SearchResultCell(Context mContext, LRStation station, List<String> topLineIdList, List<String> bottomLineIdList) {
        this.mContext = mContext;

        view = LayoutInflater.from(mContext).inflate(R.layout.p2pjp_cell_route_lr_midway_station, null);

        LinearLayout layoutTopLine = view.findViewById(R.id.layoutTopLine);
        LinearLayout layoutBottomLine = view.findViewById(R.id.layoutBottomLine);
        TextView tv_StationName_Zh = view.findViewById(R.id.tv_StationName_Zh);
        TextView tv_StationName_En = view.findViewById(R.id.tv_StationName_En);

        tv_StationName_Zh.setText(station.getNameTC());
        tv_StationName_En.setText(station.getNameEN());

        // Clearing both containers drops any child views the layout itself declares, so each strip
        // holds only the bars drawn below.
        layoutTopLine.removeAllViews();
        layoutBottomLine.removeAllViews();
        // The bottom list is drawn first, then the top list. An empty list leaves its strip with
        // no bars at all, not even a closing black bar.
        for (int j = 0; j < bottomLineIdList.size(); j++) {
            int viewResId = P2PJP_LineInfo.getLRLineColor(bottomLineIdList.get(j));
            drawLine(layoutBottomLine, viewResId, j == bottomLineIdList.size() - 1);
        }

        for (int j = 0; j < topLineIdList.size(); j++) {
            int viewResId = P2PJP_LineInfo.getLRLineColor(topLineIdList.get(j));
            drawLine(layoutTopLine, viewResId, j == topLineIdList.size() - 1);
        }
    }

    /**
     * Appends a black bar and then a bar coloured with resId, both at full height, with widths
     * taken from dimension resources. With isLast set, a trailing black bar is added. For two line
     * IDs the strip reads black, colour, black, colour, black.
     */
    private void drawLine(LinearLayout l, int resId, boolean isLast){
        int black_line_width, color_line_width;
        black_line_width = mContext.getResources().getDimensionPixelSize(R.dimen.lrl_black_line_width);
        color_line_width = mContext.getResources().getDimensionPixelSize(R.dimen.lrl_color_line_width);

        View blackLine = new View(mContext);
        LinearLayout.LayoutParams blackLineLayoutParams = new LinearLayout.LayoutParams(black_line_width, LinearLayout.LayoutParams.MATCH_PARENT);
        blackLine.setBackgroundResource(R.color.black);
        l.addView(blackLine, blackLineLayoutParams);

        View line = new View(mContext);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(color_line_width, LinearLayout.LayoutParams.MATCH_PARENT);
        line.setBackgroundResource(resId);
        l.addView(line, lineLayoutParams);

        if (isLast){
            View endBlackLine = new View(mContext);
            endBlackLine.setBackgroundResource(R.color.black);
            // The closing bar reuses blackLineLayoutParams, so it has the same width as the
            // leading black bar.
            l.addView(endBlackLine, blackLineLayoutParams);
        }
    }

    public View getView() {
        return view;
    }

}
